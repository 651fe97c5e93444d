package com.solreto.jni;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.auth.oauth2.GoogleCredentials;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Properties;

/**
 * Stand-in for the maker's native key store (libsolreto's SecretKeyProvider). It holds no keys:
 * each value is read from a properties file, the one named by the system property
 * "solreto.keys.file", else "secret_keys.properties" in the app's files dir. The property name is
 * the getter's name without "get" and with a lower-case first letter (getOfflineAppId reads
 * "offlineAppId"). A missing file or key gives "".
 */
public class SecretKeyProvider {
    public static final String FILE_PROPERTY = "solreto.keys.file";
    public static final String FILE_NAME = "secret_keys.properties";

    private static final SecretKeyProvider INSTANCE = new SecretKeyProvider();

    public static SecretKeyProvider getInstance() {
        return INSTANCE;
    }

    private static String read(Context context, String key) {
        String path = System.getProperty(FILE_PROPERTY);
        File file = path != null ? new File(path)
                : context == null ? null : new File(context.getFilesDir(), FILE_NAME);
        Properties properties = new Properties();
        if (file != null && file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return properties.getProperty(key, "");
    }

    public String getSstKey(Context context) {
        return read(context, "sstKey");
    }

    public String getTtsKey(Context context) {
        return read(context, "ttsKey");
    }

    public String getMtCertificate(Context context) {
        return read(context, "mtCertificate");
    }

    public String getMicrosoftSstKey(Context context) {
        return read(context, "microsoftSstKey");
    }

    public String getMicrosoftTtsKey(Context context) {
        return read(context, "microsoftTtsKey");
    }

    public String getMicrosoftMtKey(Context context) {
        return read(context, "microsoftMtKey");
    }

    public String getMicrosoftConfig(Context context) {
        return read(context, "microsoftConfig");
    }

    public String getOfflineAppId(Context context) {
        return read(context, "offlineAppId");
    }

    public String getOfflineApiKey(Context context) {
        return read(context, "offlineApiKey");
    }

    public String getOfflineApiSecret(Context context) {
        return read(context, "offlineApiSecret");
    }

    public String getOfflineTtsAbility(Context context) {
        return read(context, "offlineTtsAbility");
    }

    public String getOfflineMtAbility(Context context) {
        return read(context, "offlineMtAbility");
    }

    /**
     * Credentials from a service-account JSON (the text of getMtCertificate); throws IOException
     * when the text is empty or not such a JSON.
     */
    public static GoogleCredentials toCredentials(String json) throws IOException {
        return GoogleCredentials.fromStream(new ByteArrayInputStream(
                (json == null ? "" : json).getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Upper-case hex SHA-1 of the app's signing certificate (the X-Android-Cert value); "" when
     * the package has no signature.
     */
    @SuppressWarnings("deprecation")
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCertSignature(Context context) {
        return getSignatureSha1(context);
    }
}
