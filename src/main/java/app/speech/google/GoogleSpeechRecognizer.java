/*
 * Streams microphone audio to the cloud Speech-to-Text service over gRPC and reports transcripts
 * to a SpeechListener with speechType 3. initClient must run before startRecognition, because
 * startRecognition opens its stream on speechClient. startRecognition opens a bidirectional stream
 * and then starts the recorder, whose chunks go through sendAudio; only the first request of each
 * stream carries the recognition config. Each response's first transcript is paired with a
 * language model by resolveLanguage and passed on. An end-of-utterance event or a manual
 * stopRecognition stops recording and closes the send side. The recorder, stream, config flag and
 * listener live on the singleton and are replaced for each session.
 */
package app.speech.google;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.text.TextUtils;

import com.google.api.gax.core.CredentialsProvider;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.GrpcTransportChannel;
import com.google.api.gax.rpc.ClientStream;
import com.google.api.gax.rpc.FixedTransportChannelProvider;
import com.google.api.gax.rpc.ResponseObserver;
import com.google.api.gax.rpc.StreamController;
import com.google.cloud.speech.v1p1beta1.RecognitionConfig;
import com.google.cloud.speech.v1p1beta1.SpeechClient;
import com.google.cloud.speech.v1p1beta1.SpeechSettings;
import com.google.cloud.speech.v1p1beta1.StreamingRecognitionConfig;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeRequest;
import com.google.cloud.speech.v1p1beta1.StreamingRecognizeResponse;
import com.google.protobuf.ByteString;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.jni.SecretKeyProvider;

import app.config.EngineEndpoints;
import app.headset.device.AudioRecorder;
import app.speech.core.SpeechListener;

import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GoogleSpeechRecognizer {


    public String tag = GoogleSpeechRecognizer.class.getSimpleName();
    public AudioRecorder recorder;
    public SpeechClient speechClient;
    public GrpcTransportChannel channel;

    /**
     * startRecognition replaces this flag with true for each session. The first sendAudio call
     * flips it to false, so only one request per stream carries the StreamingRecognitionConfig,
     * ahead of the audio.
     */
    public volatile AtomicBoolean needsConfig;
    public ClientStream<StreamingRecognizeRequest> requestStream;

    public SpeechListener listener;
    public static GoogleSpeechRecognizer instance = new GoogleSpeechRecognizer();

    public static GoogleSpeechRecognizer getInstance() {
        return instance;
    }

    /**
     * A shut-down client cannot open new streams, so initClient has to run again before the next
     * startRecognition.
     */
    public void closeClient(){
        if(speechClient!=null){
            speechClient.shutdown();
        }
    }
    public void initClient(){
        // An interceptor attaches these headers to every call on the channel, together with
        // package and certificate headers. Because the client below uses NoCredentialsProvider,
        // these headers are the only authentication the requests carry.
        Metadata.Key<String> header = Metadata.Key.of("X-Goog-Api-Key", Metadata.ASCII_STRING_MARSHALLER);
        Metadata m = new Metadata();
        m.put(header, SecretKeyProvider.getInstance().getSstKey(AskApplication.getContext()));
        Metadata.Key<String> header2 = Metadata.Key.of("X-Android-Package", Metadata.ASCII_STRING_MARSHALLER);
        m.put(header2, "com.solreto.zx");
        Metadata.Key<String> header3 = Metadata.Key.of("X-Android-Cert", Metadata.ASCII_STRING_MARSHALLER);
        m.put(header3, SecretKeyProvider.getCertSignature(AskApplication.getContext()));

        String serviceAddress = "speech.googleapis.com:443";
        // A location flag saved in shared preferences decides whether calls go to the direct
        // endpoint or to the proxy endpoint.
        if (isInChina()) { //国内环境使用代理地址
            serviceAddress = "speech-proxy.example:443";
        }
        channel = GrpcTransportChannel.create(EngineEndpoints.channelFor(serviceAddress)
                .intercept(MetadataUtils.newAttachHeadersInterceptor(m))
                .build());

        com.google.api.gax.rpc.TransportChannelProvider channelProvider = FixedTransportChannelProvider.create(channel);
        try {
            CredentialsProvider credentialsProvider = NoCredentialsProvider.create();
            SpeechSettings settings = SpeechSettings.newBuilder().setCredentialsProvider(credentialsProvider)
                    .setTransportChannelProvider(channelProvider)
                    .build();
            speechClient = SpeechClient.create(settings);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isInChina() {
        // Reads the boolean stored under this key and falls back to false when it was never saved.
        boolean isInChina = SharedPreferencesUtil.getBoolean("askSpName", "sp_save_ip_location", false);
        String logInfo = "当前国家是中国:" + isInChina;
        return isInChina;
    }
    /**
     * tran1 and tran2 are the language pair, and isModel1 picks which of them is primary.
     * isSignAuto or isThreeLang adds both as alternative languages, and isSingle asks the service
     * to end the stream after one utterance.
     */
    public void startRecognition(TranslateLanModel tran1, TranslateLanModel tran2,  boolean isModel1, boolean isSignAuto, boolean isSingle,boolean isThreeLang) {
        if(recorder==null){
            // The recorder is created lazily because stopRecognition sets it to null after each
            // session.
            recorder = new AudioRecorder();
        }
        needsConfig = new AtomicBoolean(true);
        // onError sets this flag. It is checked only once, right after splitCall, so it catches
        // only an error reported before that check runs.
        AtomicBoolean hasErrInConnecting = new AtomicBoolean(false);
        String threadInfo = "开始google asr 的线程 " + Thread.currentThread().getName();
        // splitCall opens the stream and returns the sending side. Responses arrive on this
        // observer on gRPC threads, not on the caller's thread.
        requestStream = speechClient.streamingRecognizeCallable().splitCall(new ResponseObserver<StreamingRecognizeResponse>() {
            @Override
            public void onStart(StreamController controller) {
                if (listener != null) {
                    listener.onStart2(3);
                }
            }

            @Override
            public void onResponse(StreamingRecognizeResponse response) {
                boolean isSpeechEnd = false;
                // At the end of a single utterance, recording stops and the send side closes. A
                // result in the same response is then forced to final, and handed on before the
                // stop is reported, so the stop's clearing of the shown text follows it.
                if (StreamingRecognizeResponse.SpeechEventType.END_OF_SINGLE_UTTERANCE.getNumber() == response.getSpeechEventType().getNumber()) {
                    //google 检测出了end
                    isSpeechEnd = true;
                }
                // Only the first result and its top alternative are read, and empty transcripts
                // are not forwarded.
                if (response.getResultsCount() > 0) {
                    String lang = response.getResults(0).getLanguageCode();
                    String result = response.getResults(0).getAlternatives(0).getTranscript();
                    boolean isFinal = response.getResults(0).getIsFinal();
                    String resultInfo = "asr 结果:"+result+" isFinal:"+isFinal+" languageCode:"+lang;
                    if (isSpeechEnd) {
                        isFinal = true;
                    }
                    //识别结果非空时才回调
                    if (!TextUtils.isEmpty(result)  && null != listener) {
                            // lang is the language code the service returned for this result. It
                            // decides which of the two models is reported with the text.
                            TranslateLanModel lanModel = resolveLanguage(tran1, tran2, isModel1, isSignAuto, isThreeLang, lang);
                            listener.onResult(3, isFinal, result, isSignAuto, lanModel);
                        }
                }
                if (isSpeechEnd) {
                    stopRecognition();
                }
            }

            @Override
            public void onComplete() {
                String completeInfo = "google asr onComplete " + " ;thread:" + Thread.currentThread().getName();
                if (listener != null) {
                    // In a single session, listeners can receive onStop(3) both here and from
                    // stopRecognition.
                    listener.onStop(3);
                }
            }

            @Override
            public void onError(Throwable t) {
                String errorInfo = "google asr报错 " + t + " ;" + t.getCause() + " ;" + t.getMessage()+" thread:"+Thread.currentThread().getName();
                hasErrInConnecting.set(true);
                if (listener != null) {
                    listener.onError(3, -1, t.getMessage());
                }
            }
        });
        // When an error was already reported, the recorder is not started and the session is
        // reported as stopped.
        if (hasErrInConnecting.get()) {
            if (listener != null) {
                listener.onStop(3);
            }
            return;
        }
        try {

            // The capture format (16-bit PCM, mono, 16000 Hz) must match the LINEAR16 encoding and
            // the sample rate set in sendAudio. Change them together.
            recorder.start(AudioFormat.ENCODING_PCM_16BIT, AudioFormat.CHANNEL_IN_MONO, 16000, new Function1<byte[], Unit>() {
                @Override
                public Unit invoke(byte[] chunk) {
                    // ByteString.copyFrom copies the bytes, so the request does not share the
                    // recorder's array.
                    ByteString o = ByteString.copyFrom(chunk);
                    sendAudio(o, tran1, tran2, isModel1, isSignAuto, isSingle,isThreeLang);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(3, -1, "google asr start error");
            }
        }
    }

    /**
     * In auto or three-language mode, the primary subtag of the returned code is compared with
     * tran1's. For example, a returned "cmn-Hans-CN" becomes "cmn" and then "zh", which matches a
     * tran1 code of "zh-CN", so tran1 is returned. A returned "en-US" against the same tran1
     * yields tran2, as does any code matching neither language. When any code is empty, or auto
     * modes are off, isModel1 alone chooses.
     */
    public final TranslateLanModel resolveLanguage(TranslateLanModel tran1, TranslateLanModel tran2, boolean isModel1, boolean isSignAuto, boolean isThreeLang, String lang) {
        //自动识别时按google返回的语种匹配
        if (isSignAuto||isThreeLang) {
            String lastLastLang = tran1.getGoogleAsrCode();
            String lastLang = tran2.getGoogleAsrCode();
            if (!TextUtils.isEmpty(lang)&&!TextUtils.isEmpty(lastLastLang)&&!TextUtils.isEmpty(lastLang)) {
                 String googleLang=  lang.split("-")[0].toLowerCase();
                 // Mandarin codes from the service start with "cmn", so they are mapped to "zh" to
                 // match the configured Chinese codes.
                 if(TextUtils.equals("cmn",googleLang)){
                     googleLang="zh";
                 }
                 String last2Lang=  lastLastLang.split("-")[0].toLowerCase();
                 String lastLang2=  lastLang.split("-")[0].toLowerCase();
                 if(TextUtils.equals(googleLang,last2Lang)){
                     return tran1;
                 }else{
                     return tran2;
                 }
            } else {
                if (isModel1) {
                    return tran1;
                } else {
                    return tran2;
                }
            }
        } else {
            if (isModel1) {
                return tran1;
            } else {
                return tran2;
            }
        }

    }
    //主动停止
    public void stopRecognition() {
        if (recorder != null) {
            // The state is read before stop(), because stopping changes it. The check below needs
            // the state the session was in.
            int recordStatus = recorder.getRecordingState();
            String statusInfo = "recordStatus " + recordStatus;
            recorder.stop();
            // Clearing the recorder makes repeated stop calls do nothing, for example an
            // end-of-utterance stop that arrives after a manual stop, and lets the next start
            // build a fresh recorder.
            recorder =null;
            if(recordStatus==AudioRecord.RECORDSTATE_RECORDING){ //录音处于录制状态时才关闭请求流
                if (requestStream != null) {
                    // closeSend ends the audio side. The service can still send remaining results
                    // before it calls onComplete.
                    requestStream.closeSend();
                    if (listener != null) {
                        listener.onStop(3);
                    }
                }
            }
        }
    }




    /**
     * Runs once for each recorded chunk. The primary language is tran1's code, or tran2's when
     * isModel1 is false.
     */
    public final void sendAudio(ByteString o, TranslateLanModel tran1, TranslateLanModel tran2, boolean isModel1, boolean isSignAuto, boolean isSingle,boolean isThreeLang) {
        String lang = tran1.getGoogleAsrCode();
        if (!isModel1) {
            lang = tran2.getGoogleAsrCode();
        }

        StreamingRecognizeRequest.Builder requestBuilder = StreamingRecognizeRequest
                .newBuilder().setAudioContent(o);
        ArrayList<String> alanguage = new ArrayList<>();
        if (isThreeLang) {
            // Three-language mode always uses single-utterance streams, whatever the caller
            // passed.
            isSingle = true;
        }
        // Both pair codes go into the alternatives list, so one of them repeats the primary
        // language.
        if (isSignAuto||isThreeLang) { //自动识别两个语言的时候 或者【选中了三语翻译】 如何设置单一语言，设置其他语言作为备选语言
            alanguage.add(tran1.getGoogleAsrCode());
            alanguage.add(tran2.getGoogleAsrCode());
        }
        // getAndSet swaps the flag atomically, so only one request per session gets the config,
        // even if chunks are delivered from different threads.
        if (needsConfig.getAndSet(false)) {
            String langInfo = "google asr lang code " + lang;
            requestBuilder.setStreamingConfig(
                    StreamingRecognitionConfig.newBuilder()
                            .setConfig(RecognitionConfig.newBuilder()
                                    .setLanguageCode(lang)
                                    .setEncoding(RecognitionConfig.AudioEncoding.LINEAR16)
                                    .setSampleRateHertz(16000)//16khz
                                    .setEnableAutomaticPunctuation(true)
                                    .addAllAlternativeLanguageCodes(alanguage)
                                    .build())
                            .setInterimResults(true)//获取中间结果
                            .setSingleUtterance(isSingle)//发现结束点，就返回消息。也就是一句话说完就返回
                            .build());
        }
        if (requestStream != null) {
            requestStream.send(requestBuilder.build());
        }
    }


    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }
}
