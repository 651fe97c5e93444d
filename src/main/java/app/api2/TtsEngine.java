/*
 * Turns a translation's target text into speech with either the Google Cloud or the Microsoft
 * speech engine, then plays it through AudioPromptPlayer. Results are cached in the TTS directory
 * under the model's uuid, so repeating the same uuid replays the file instead of calling a
 * service. Both synthesize methods are static synchronized, so they share the class lock and never
 * run at once. The Microsoft synthesizer is built lazily on first use, from a key and region that
 * a saved engine selection may override. saveAudio is the shared last step: it writes the bytes to
 * disk and then plays them.
 */
package app.api2;

import android.text.TextUtils;

import com.google.cloud.texttospeech.v1beta1.AudioConfig;
import com.google.cloud.texttospeech.v1beta1.AudioEncoding;
import com.google.cloud.texttospeech.v1beta1.SynthesisInput;
import com.google.cloud.texttospeech.v1beta1.SynthesizeSpeechRequest;
import com.google.cloud.texttospeech.v1beta1.SynthesizeSpeechResponse;
import com.google.cloud.texttospeech.v1beta1.TextToSpeechClient;
import com.google.cloud.texttospeech.v1beta1.VoiceSelectionParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.solreto.headset.AskApplication;
import com.solreto.headset.version1.model.MicrosoftConfigBean;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.ConfigEngineMode;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.jni.SecretKeyProvider;

import app.bluetooth.AudioPromptPlayer;
import app.headset.device.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TtsEngine {

    /**
     * Created together by initSynthesizer on the first Microsoft call and reused afterwards;
     * nothing here rebuilds them, so a later change of key or region is not picked up.
     */
    private static SpeechConfig speechConfig;
    private static SpeechSynthesizer synthesizer;

    /**
     * Default region, kept unless loadConfig finds a matching entry in the engine configuration.
     */
    private static String region = "southeastasia";//微软发音用的地区,不同的地区就需要不一样的key
    private static String apiKey = "";

    /**
     * Looks for a cached file first and plays it if found. Otherwise it asks the Google client for
     * MP3 audio, waits up to 5 seconds, then saves and plays the result.
     */
    public synchronized static void synthesizeGoogle(TransLateModel mTransLateModel, TextToSpeechClient mTextToSpeechClient, boolean need2PlayVoice) {
        //如果uuid相等，表示获取的tts音频又一次，直接播
        String dir = FileUtils.getTtsDir();
        File file = new File(dir + mTransLateModel.getUuid() + ".mp3");
        // File.length() returns 0 for a missing file, so offline models fall back to uuid.wav both
        // when the .mp3 is absent and when it is empty. Online models only ever look for the .mp3.
        if (mTransLateModel.isOffline() && file.length() <= 0) {
            file = new File(dir + mTransLateModel.getUuid() + ".wav");//创建文件
        }
        try {
            // A zero-length file counts as not cached, so an earlier failed write is synthesized
            // again.
            if (file.exists() && file.length() > 0) {
                AudioPromptPlayer.play(file,need2PlayVoice);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isAvailable()) {
            return;
        }
        String toLang = mTransLateModel.getToLang().getGoogleTtsCode();
        String toLangTtsFemale = mTransLateModel.getToLang().getGoogleTtsFemale();
        String toLangTtsMan = mTransLateModel.getToLang().getGoogleTtsMan();
        String langCodeMsg = "google tts lang code: " + toLang;

        // 设置文本
        SynthesisInput input = SynthesisInput.newBuilder()
                .setText(mTransLateModel.getTransContent())
                .build();
        String langCode = "";
        // When the preference has never been set it defaults to true, so the male voice is used.
        boolean isVoiceMale = SharedPreferencesUtil.getBoolean("askSpName", "sp_voice_sound_male", true);
        // If the chosen gender has no voice name, langCode stays empty and only the language code
        // is sent. Choosing the voice is then left to the service.
        if (isVoiceMale) {
            if (!TextUtils.isEmpty(toLangTtsMan)) {
                langCode = toLangTtsMan;
            }
        } else {
            if (!TextUtils.isEmpty(toLangTtsFemale)) {
                langCode = toLangTtsFemale;
            }
        }

        String voiceNameMsg = "google tts lang code: " + langCode;
        // 设置音色
        VoiceSelectionParams.Builder voiceSelectionParamsBuilder = VoiceSelectionParams.newBuilder()
                .setLanguageCode(toLang);
        //如果langCode不为空，才进行设置Name
        if (!TextUtils.isEmpty(langCode)) {
            voiceSelectionParamsBuilder.setName(langCode);
        }
        VoiceSelectionParams voice = voiceSelectionParamsBuilder.build();

        AudioConfig audioConfig = AudioConfig.newBuilder()
                .setAudioEncoding(AudioEncoding.MP3)
                .build();

        try {
            SynthesizeSpeechRequest request = SynthesizeSpeechRequest.newBuilder()
                    .setInput(input)
                    .setVoice(voice)
                    .setAudioConfig(audioConfig)
                    .build();

            // Blocks for at most 5 seconds. A timeout or a service error lands in the catch below,
            // and nothing is saved or played.
            SynthesizeSpeechResponse response = mTextToSpeechClient.synthesizeSpeechCallable().futureCall(request).get(5, TimeUnit.SECONDS);
            // Written as uuid.mp3, so the next call with the same uuid takes the cached branch.
            saveAudio(response.getAudioContent().toByteArray(), mTransLateModel, need2PlayVoice);
            String sizeMsg = "audioContents " + response.getAudioContent().toByteArray().length;

        } catch (Exception e) {
            e.printStackTrace();
            if (MainService.getInstance() != null) {
                // On any synthesis failure, the main service (if running) is asked to shut down
                // its TTS clients.
                MainService.getInstance().shutdownTtsClients();
            }
        }
    }

    /**
     * Starts from the key supplied by SecretKeyProvider and the default region. If both the saved
     * engine selection (JSON) and the config list exist, the first entry whose id equals the
     * selection's microUrl replaces the key and region. With no match, the defaults stay.
     */
    private static void loadConfig() {
        apiKey = SecretKeyProvider.getInstance().getMicrosoftTtsKey(AskApplication.getContext());
        String microsoftConfig = SecretKeyProvider.getInstance().getMicrosoftConfig(AskApplication.getContext());
        ConfigEngineMode model = null;
        String click = SharedPreferencesUtil.getString("askSpName", "sp_save_config_engine");
        if (!TextUtils.isEmpty(click)) {
            //获取选择引擎
            model = new Gson().fromJson(click, ConfigEngineMode.class);
        }
        if (!TextUtils.isEmpty(microsoftConfig) && model != null) {

            List<MicrosoftConfigBean> list = new Gson().fromJson(microsoftConfig, new TypeToken<List<MicrosoftConfigBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    MicrosoftConfigBean microBean = list.get(i);
                    if (microBean != null && microBean.getId() == model.getData().getOther().getMicroUrl()) {
                        apiKey = microBean.getKey();
                        region = microBean.getRegion();
                        String regionMsg = "使用" + region + "地区tts引擎";
                        return;
                    }
                }
            }
        }
    }

    private static void initSynthesizer() {
        loadConfig();
        // Must come after loadConfig, because apiKey and region are read here.
        speechConfig = SpeechConfig.fromSubscription(apiKey, region);
        // MP3 output, which matches the .mp3 name that saveAudio gives the file.
        speechConfig.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Audio16Khz32KBitRateMonoMp3);
        synthesizer = new SpeechSynthesizer(speechConfig);
    }


    /**
     * htmlEncode escapes characters such as < and & in the text, so it cannot break the SSML
     * markup. The voice name goes in unescaped. The voice element, not the fixed xml:lang, picks
     * the spoken voice.
     */
    private static String buildSsml(String voiceName, String transContent) {
        return "<speak xmlns=\"http://www.w3.org/2001/10/synthesis\" xmlns:mstts=\"http://www.w3.org/2001/mstts\" xmlns:emo=\"http://www.w3.org/2009/10/emotionml\" version=\"1.0\" xml:lang=\"en-US\">"
                + "<voice name=\"" + voiceName + "\">"
                + "<prosody rate=\"0%\" pitch=\"0%\">\n"
                + TextUtils.htmlEncode(transContent)
                + "\n</prosody>"
                + "</voice>"
                + "</speak>";
    }


    /**
     * Same caching and playback path as synthesizeGoogle, but it synthesizes with the Microsoft
     * synthesizer from SSML and has no timeout of its own.
     */
    public synchronized static void synthesizeMicrosoft(TransLateModel mTransLateModel, boolean need2PlayVoice) {
        //如果uuid相等，表示获取的tts音频又一次，直接播
        String dir = FileUtils.getTtsDir();
        File file = new File(dir + mTransLateModel.getUuid() + ".mp3");
        if (mTransLateModel.isOffline() && file.length() <= 0) {
            file = new File(dir + mTransLateModel.getUuid() + ".wav");//创建文件
        }
        try {
            if (file.exists() && file.length() > 0) {
                AudioPromptPlayer.play(file,need2PlayVoice);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isAvailable()) {
            return;
        }
        // Lazy initialisation. Being inside the synchronized method, it cannot run twice at the
        // same time.
        if (synthesizer == null) {
            initSynthesizer();
        }
        String voiceName = "";
        boolean isVoiceMale = SharedPreferencesUtil.getBoolean("askSpName", "sp_voice_sound_male", true);
        String toLangTtsMan = mTransLateModel.getToLang().getMicrosoftTtsMan();
        String toLangTtsFemale = mTransLateModel.getToLang().getMicrosoftTtsFemale();
        // Unlike the Google path, an empty voice name is passed into the SSML as it is.
        if (isVoiceMale) {
            voiceName = toLangTtsMan;
        } else {
            voiceName = toLangTtsFemale;
        }
        String transContent = mTransLateModel.getTransContent();
        SpeechSynthesisResult speechSynthesisResult = null;
        try {
            String ssml = buildSsml(voiceName, transContent);
            speechSynthesisResult = synthesizer.SpeakSsml(ssml);
            // Only a completed result is saved and played. A cancelled result only has its details
            // turned into a string.
            if (speechSynthesisResult.getReason() == ResultReason.SynthesizingAudioCompleted) {
                byte[] audioData = speechSynthesisResult.getAudioData();
                String audioMsg = "audioData:" + audioData.length;
                saveAudio(audioData, mTransLateModel, need2PlayVoice);
            } else if (speechSynthesisResult.getReason() == ResultReason.Canceled) {
                SpeechSynthesisCancellationDetails cancellation = SpeechSynthesisCancellationDetails.fromResult(speechSynthesisResult);
                String cancelMsg = "cancellationDetails:" + cancellation.toString();
            }
            // Releases the result. An exception thrown before this line skips it.
            speechSynthesisResult.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always writes uuid.mp3, even for offline models, overwriting any existing non-empty file,
     * and then plays it. Any exception is printed and swallowed.
     */
    public static void saveAudio(byte[] bytes, TransLateModel mTransLateModel, boolean need2PlayVoice) {
        try {
            String dir = FileUtils.getTtsDir();
            File fileDir = new File(dir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(dir + mTransLateModel.getUuid() + ".mp3");//创建文件
            // An existing empty file is deleted first. A failure in createNewFile is ignored,
            // because FileOutputStream creates the file or truncates it anyway.
            if (file.exists() && file.length() <= 0) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                //创建失败时忽略
            }

            FileOutputStream stream = null;
            stream = new FileOutputStream(file);
            stream.write(bytes, 0, bytes.length);
            stream.flush();
            stream.close();
            try {
                //播放语音
                if (file.exists() && file.length() > 0) {
                    AudioPromptPlayer.play(file,need2PlayVoice);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //停止tts播放
    public static void stopPlayer() {
        AudioPromptPlayer.stop();
    }

    public static boolean isAvailable() {
        return true;
    }
}
