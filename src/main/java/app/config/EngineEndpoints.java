/*
 * Reads each override from System properties on every call, so a property that is set or cleared
 * takes effect with the next client built. channelFor and toCloudEndpoint serve the gRPC clients,
 * and url serves the HTTP ones.
 */
package app.config;

import android.text.TextUtils;

import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.GrpcTransportChannel;
import com.google.api.gax.rpc.ClientSettings;
import com.google.api.gax.rpc.FixedTransportChannelProvider;

import io.grpc.ManagedChannelBuilder;

/**
 * Where the online engines connect. Each setting is a system property; unset, every engine uses the
 * host written in its code.
 * <ul>
 * <li>{@link #CLOUD} (host:port): the Google speech, translation and voice clients connect there
 * in plaintext and send no credentials, as to the loopback stand-in.</li>
 * <li>{@link #TRANSLATOR}: the Microsoft Translator URL, in place of HttpUtil.hostV3.</li>
 * <li>{@link #BAIDU}: the Baidu translate URL, in place of TransApi.transApiHost.</li>
 * </ul>
 */
public final class EngineEndpoints {

    /**
     * These are property keys; the values live in System properties.
     */
    public static final String CLOUD = "solreto.cloud.endpoint";
    public static final String TRANSLATOR = "solreto.translator.url";
    public static final String BAIDU = "solreto.baidu.url";

    private EngineEndpoints() {
    }

    public static boolean hasCloudEndpoint() {
        // An empty value counts as unset, the same as an absent one.
        return !TextUtils.isEmpty(System.getProperty(CLOUD));
    }

    /**
     * A channel builder for the given Google host, or for the set endpoint in plaintext.
     */
    public static ManagedChannelBuilder<?> channelFor(String target) {
        if (!hasCloudEndpoint()) {
            return ManagedChannelBuilder.forTarget(target);
        }
        // When an endpoint is set, the given target is ignored and the connection goes without
        // TLS.
        return ManagedChannelBuilder.forTarget(System.getProperty(CLOUD)).usePlaintext();
    }

    /**
     * Points a Google client's settings at the set endpoint, with no credentials.
     */
    public static <B extends ClientSettings.Builder<?, B>> B toCloudEndpoint(B builder) {
        // Passes null as the target, so this points somewhere only when an endpoint is set; check
        // hasCloudEndpoint first. The channel is built here and fixed, so the client creates no
        // channel of its own.
        return builder.setCredentialsProvider(NoCredentialsProvider.create())
                .setTransportChannelProvider(FixedTransportChannelProvider.create(
                        GrpcTransportChannel.create(channelFor(null).build())));
    }

    /**
     * The set URL for the given setting, else the one given.
     */
    public static String url(String setting, String url) {
        String value = System.getProperty(setting);
        return TextUtils.isEmpty(value) ? url : value;
    }
}
