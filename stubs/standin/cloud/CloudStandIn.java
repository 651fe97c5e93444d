package standin.cloud;

import com.google.cloud.speech.v1p1beta1.RecognitionConfig;
import com.google.cloud.speech.v1p1beta1.SpeechGrpc;
import com.google.cloud.speech.v1p1beta1.SpeechRecognitionAlternative;
import com.google.cloud.speech.v1p1beta1.StreamingRecognitionResult;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeResponse;
import com.google.cloud.texttospeech.v1beta1.AudioEncoding;
import com.google.cloud.texttospeech.v1beta1.SynthesisInput;
import com.google.cloud.texttospeech.v1beta1.SynthesizeSpeechRequest;
import com.google.cloud.texttospeech.v1beta1.SynthesizeSpeechResponse;
import com.google.cloud.texttospeech.v1beta1.TextToSpeechGrpc;
import com.google.cloud.translate.v3beta1.TranslateTextRequest;
import com.google.cloud.translate.v3beta1.TranslateTextResponse;
import com.google.cloud.translate.v3beta1.Translation;
import com.google.cloud.translate.v3beta1.TranslationServiceGrpc;
import com.google.protobuf.ByteString;

import io.grpc.Server;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in (not part of the app) for Google's Cloud Speech (v1p1beta1 StreamingRecognize), Cloud
 * Translation (v3beta1 TranslateText) and Cloud Text-to-Speech (v1beta1 SynthesizeSpeech)
 * servers: one plaintext gRPC server on a free loopback port, built on the service bases of the
 * served grpc-google-cloud-* packages, doing the work with Debian's tools (see DebianTools). The
 * app's setting app.config.EngineEndpoints.CLOUD = {@link #endpoint()} points the app's clients
 * at it. It asks for no key.
 */
public final class CloudStandIn implements AutoCloseable {

    private final Server server;

    private CloudStandIn() throws IOException {
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0))
                .addService(new Speech())
                .addService(new TextToSpeech())
                .addService(new Translate())
                .build()
                .start();
    }

    public static CloudStandIn start() throws IOException {
        return new CloudStandIn();
    }

    /** host:port of the server. */
    public String endpoint() {
        return "127.0.0.1:" + server.getPort();
    }

    @Override
    public void close() throws InterruptedException {
        server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }

    private static io.grpc.StatusRuntimeException status(Exception e) {
        Status status = e instanceof IllegalArgumentException ? Status.INVALID_ARGUMENT : Status.INTERNAL;
        return status.withDescription(e.getMessage()).asRuntimeException();
    }

    /**
     * Collects the stream's audio and recognises it when the client half-closes, or, with
     * single_utterance, once about 800 ms of quiet follow speech (then END_OF_SINGLE_UTTERANCE
     * comes with the final result). Silence gives no result.
     */
    static final class Speech extends SpeechGrpc.SpeechImplBase {
        @Override
        public StreamObserver<StreamingRecognizeRequest> streamingRecognize(final StreamObserver<StreamingRecognizeResponse> responses) {
            return new StreamObserver<StreamingRecognizeRequest>() {
                final ByteArrayOutputStream audio = new ByteArrayOutputStream();
                RecognitionConfig config;
                boolean singleUtterance;
                boolean done;
                long speechMs;
                long quietMs;

                @Override
                public synchronized void onNext(StreamingRecognizeRequest request) {
                    if (done) {
                        return;
                    }
                    if (request.hasStreamingConfig()) {
                        config = request.getStreamingConfig().getConfig();
                        singleUtterance = request.getStreamingConfig().getSingleUtterance();
                    }
                    if (config == null) {
                        done = true;
                        responses.onError(Status.INVALID_ARGUMENT
                                .withDescription("the first request must carry streaming_config").asRuntimeException());
                        return;
                    }
                    byte[] chunk = request.getAudioContent().toByteArray();
                    audio.write(chunk, 0, chunk.length);
                    if (singleUtterance && utteranceEnded(chunk)) {
                        done = true;
                        answer(true);
                    }
                }

                @Override
                public synchronized void onCompleted() {
                    if (!done) {
                        done = true;
                        answer(false);
                    }
                }

                @Override
                public synchronized void onError(Throwable t) {
                    done = true;
                }

                private boolean utteranceEnded(byte[] chunk) {
                    int rate = config.getSampleRateHertz() > 0 ? config.getSampleRateHertz() : 16000;
                    long ms = chunk.length / 2 * 1000L / rate;
                    long sum = 0;
                    for (int i = 0; i + 1 < chunk.length; i += 2) {
                        int sample = (short) ((chunk[i] & 0xff) | (chunk[i + 1] << 8));
                        sum += (long) sample * sample;
                    }
                    double rms = chunk.length < 2 ? 0 : Math.sqrt(sum / (chunk.length / 2.0));
                    if (rms > 500) {
                        speechMs += ms;
                        quietMs = 0;
                    } else {
                        quietMs += ms;
                    }
                    return speechMs >= 200 && quietMs >= 800;
                }

                private void answer(boolean endOfUtterance) {
                    try {
                        int rate = config.getSampleRateHertz() > 0 ? config.getSampleRateHertz() : 16000;
                        String text = DebianTools.recognize(audio.toByteArray(), rate, config.getLanguageCode());
                        StreamingRecognizeResponse.Builder response = StreamingRecognizeResponse.newBuilder();
                        if (endOfUtterance) {
                            response.setSpeechEventType(StreamingRecognizeResponse.SpeechEventType.END_OF_SINGLE_UTTERANCE);
                        }
                        if (!text.isEmpty()) {
                            response.addResults(StreamingRecognitionResult.newBuilder()
                                    .setIsFinal(true)
                                    .setStability(1f)
                                    .setLanguageCode(config.getLanguageCode())
                                    .addAlternatives(SpeechRecognitionAlternative.newBuilder()
                                            .setTranscript(text)
                                            .setConfidence(0.5f)));
                        }
                        if (endOfUtterance || response.getResultsCount() > 0) {
                            responses.onNext(response.build());
                        }
                        responses.onCompleted();
                    } catch (Exception e) {
                        responses.onError(status(e));
                    }
                }
            };
        }
    }

    /** LINEAR16 (a WAV, as Google sends it) or MP3 of espeak-ng's voice for the language. */
    static final class TextToSpeech extends TextToSpeechGrpc.TextToSpeechImplBase {
        @Override
        public void synthesizeSpeech(SynthesizeSpeechRequest request, StreamObserver<SynthesizeSpeechResponse> out) {
            try {
                SynthesisInput input = request.getInput();
                String text = input.getInputSourceCase() == SynthesisInput.InputSourceCase.SSML
                        ? input.getSsml().replaceAll("<[^>]*>", " ").trim() : input.getText();
                if (text.isEmpty()) {
                    throw new IllegalArgumentException("no text to synthesize");
                }
                AudioEncoding encoding = request.getAudioConfig().getAudioEncoding();
                if (encoding != AudioEncoding.LINEAR16 && encoding != AudioEncoding.MP3) {
                    throw new IllegalArgumentException("unsupported audio encoding " + encoding);
                }
                byte[] audio = DebianTools.speak(text, request.getVoice().getLanguageCode(),
                        request.getAudioConfig().getSampleRateHertz(), encoding == AudioEncoding.MP3);
                out.onNext(SynthesizeSpeechResponse.newBuilder().setAudioContent(ByteString.copyFrom(audio)).build());
                out.onCompleted();
            } catch (Exception e) {
                out.onError(status(e));
            }
        }
    }

    /** apertium's translation of each text. */
    static final class Translate extends TranslationServiceGrpc.TranslationServiceImplBase {
        @Override
        public void translateText(TranslateTextRequest request, StreamObserver<TranslateTextResponse> out) {
            try {
                if (request.getSourceLanguageCode().isEmpty()) {
                    throw new IllegalArgumentException("source_language_code is required here");
                }
                TranslateTextResponse.Builder response = TranslateTextResponse.newBuilder();
                for (String text : request.getContentsList()) {
                    response.addTranslations(Translation.newBuilder().setTranslatedText(DebianTools.translate(
                            text, request.getSourceLanguageCode(), request.getTargetLanguageCode())));
                }
                out.onNext(response.build());
                out.onCompleted();
            } catch (Exception e) {
                out.onError(status(e));
            }
        }
    }
}
