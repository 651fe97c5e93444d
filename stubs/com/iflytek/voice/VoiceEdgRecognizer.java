package com.iflytek.voice;

import android.content.Context;

import com.iflytek.voice.common.EsrSessionInfo;
import com.iflytek.voice.common.ParamMap;
import com.iflytek.voice.common.VoiceError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.cloud.DebianTools;
import standin.offline.OfflineTools;

/**
 * Stand-in for the iFlytek offline recogniser (edge ESR), handing the recognition to Debian's
 * pocketsphinx_continuous.
 * <ul>
 * <li>Engine parameters (setEdgeProParameter): pWorkDir and the three resource files of the
 * offline pack, word_res_path, yn_res_path and vad_res_path. loadResource reads them; each holds
 * pocketsphinx options as "key=value" pairs (dict=..., hmm=..., lm=...), passed on as -key value,
 * and may name the one lan_type its model hears (lan_type=1). A language whose pack has no such
 * files cannot load.</li>
 * <li>Session parameters (setEdgeParameter): lan_type, wesr_param_bVadOn, wvad_param_vad_speechend
 * (ms of quiet that end an utterance), wesr_param_result_separator. The key "params" resets them
 * (null) or parses a whole "k=v,k=v" string.</li>
 * <li>Audio (16 kHz, 16-bit mono) is written in pieces; with VAD on, the utterance ends after
 * vad_speechend ms of quiet following speech, else at ESR_AUDIO_END. Then it is recognised at once
 * and the instance stops listening.</li>
 * <li>getInstResult hands over the text not yet fetched; rsltStatus is 2 from the end of the
 * utterance until the next startInst, 1 while fetched text is partial, else 0. For lan_type 0 and 1
 * the text comes as the SDK's JSON ({"ws":[{"w":...}]}) in GB2312, else as UTF-8 words joined by the
 * separator.</li>
 * </ul>
 */
public class VoiceEdgRecognizer {
    private static final int RATE = 16000;
    /** 10 ms frames of 16-bit mono samples. */
    private static final int FRAME = RATE / 100 * 2;
    /** Mean absolute amplitude above which a frame counts as speech. */
    private static final int SPEECH_LEVEL = 300;
    /** Audio kept from before the first speech frame. */
    private static final int PRE_SPEECH = RATE / 5 * 2;

    private final ParamMap edgeParams = new ParamMap();
    private final ParamMap proParams = new ParamMap();

    private boolean created;
    private List<String> modelOptions;
    /** The lan_type values the loaded resources serve ("lan_type=1" in a resource file), or null for any. */
    private String servedLanTypes;
    private volatile boolean listening;

    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private final byte[] frame = new byte[FRAME];
    private int frameFill;
    private boolean speechHeard;
    private int quietBytes;

    private byte[] pendingResult;
    private int resultStatus;

    public static VoiceEdgRecognizer createRecognizer(Context context) {
        return new VoiceEdgRecognizer();
    }

    public void setEdgeParameter(String key, String value) {
        setParameter(edgeParams, key, value);
    }

    public void setEdgeProParameter(String key, String value) {
        setParameter(proParams, key, value);
    }

    private static void setParameter(ParamMap map, String key, String value) {
        if ("params".equals(key)) {
            if (value == null) {
                map.clear();
            } else {
                map.parse(value);
            }
        } else if (value == null) {
            map.removeKey(key);
        } else {
            map.put(key, value);
        }
    }

    /** 0, or ERROR_NO_ENGINE when pocketsphinx is not installed. */
    public synchronized int createEngine() {
        if (!OfflineTools.onPath("pocketsphinx_continuous")) {
            return VoiceError.ERROR_NO_ENGINE;
        }
        created = true;
        return 0;
    }

    public synchronized void destroyEngine() {
        created = false;
        modelOptions = null;
        listening = false;
    }

    /** 0, ERROR_NO_ENGINE before createEngine, ERROR_NO_RESOURCE when a resource file is missing. */
    public synchronized int loadResource() {
        if (!created) {
            return VoiceError.ERROR_NO_ENGINE;
        }
        List<String> options = new ArrayList<>();
        servedLanTypes = null;
        for (String key : new String[]{"word_res_path", "yn_res_path", "vad_res_path"}) {
            String path = proParams.get(key);
            ParamMap resource = OfflineTools.readResource(path == null ? null : new File(path));
            if (resource == null) {
                modelOptions = null;
                return VoiceError.ERROR_NO_RESOURCE;
            }
            String served = resource.removeValue("lan_type");
            if (served != null) {
                servedLanTypes = served;
            }
            for (Map.Entry<String, String> e : resource.entries.entrySet()) {
                options.add("-" + e.getKey());
                options.add(e.getValue());
            }
        }
        modelOptions = options;
        return 0;
    }

    /**
     * Starts listening: 0, ERROR_NOT_LISTENING when no resource is loaded, ERROR_NO_RESOURCE when
     * the loaded resources do not serve the lan_type set.
     */
    public synchronized int startInst() {
        if (!created || modelOptions == null) {
            return VoiceError.ERROR_NOT_LISTENING;
        }
        if (servedLanTypes != null && !servedLanTypes.equals(edgeParams.get("lan_type"))) {
            return VoiceError.ERROR_NO_RESOURCE;
        }
        audio.reset();
        frameFill = 0;
        speechHeard = false;
        quietBytes = 0;
        pendingResult = null;
        resultStatus = 0;
        listening = true;
        return 0;
    }

    public synchronized void stopInst() {
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * 0 when taken; ERROR_NO_ENGINE with no engine or resource, ERROR_NOT_LISTENING once the
     * utterance has ended.
     */
    public synchronized int writeAudio(byte[] data, int length, int audioStatus) {
        if (!created || modelOptions == null) {
            return VoiceError.ERROR_NO_ENGINE;
        }
        if (!listening) {
            return VoiceError.ERROR_NOT_LISTENING;
        }
        boolean vad = edgeParams.getBoolean("wesr_param_bVadOn", true);
        int speechEnd = edgeParams.getInt("wvad_param_vad_speechend", 2000) * RATE / 1000 * 2;
        for (int i = 0; i < length && data != null; i++) {
            frame[frameFill++] = data[i];
            if (frameFill < FRAME) {
                continue;
            }
            frameFill = 0;
            boolean speech = level(frame) > SPEECH_LEVEL;
            if (!speechHeard && !speech) {
                keepPreSpeech();
                audio.write(frame, 0, FRAME);
                continue;
            }
            speechHeard = true;
            audio.write(frame, 0, FRAME);
            quietBytes = speech ? 0 : quietBytes + FRAME;
            if (vad && quietBytes >= speechEnd) {
                finishUtterance();
                return 0;
            }
        }
        if ((audioStatus & Constant.AudioStatus.ESR_AUDIO_END) != 0) {
            finishUtterance();
        }
        return 0;
    }

    /** Hands over the text not fetched yet; see the class comment. */
    public synchronized byte[] getInstResult(EsrSessionInfo sessionInfo, String params) {
        sessionInfo.errorCode = created ? 0 : VoiceError.ERROR_NO_ENGINE;
        sessionInfo.rsltStatus = resultStatus;
        byte[] result = pendingResult;
        pendingResult = null;
        return result;
    }

    private void keepPreSpeech() {
        if (audio.size() >= PRE_SPEECH) {
            byte[] kept = audio.toByteArray();
            audio.reset();
            audio.write(kept, kept.length - PRE_SPEECH + FRAME, PRE_SPEECH - FRAME);
        }
    }

    private void finishUtterance() {
        listening = false;
        String text = "";
        if (speechHeard) {
            try {
                text = recognize(audio.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        audio.reset();
        pendingResult = text.isEmpty() ? null : format(text);
        resultStatus = 2;
    }

    private String recognize(byte[] pcm) throws IOException {
        File wav = File.createTempFile("esr", ".wav");
        try {
            Files.write(wav.toPath(), DebianTools.wav(pcm, RATE));
            List<String> command = new ArrayList<>();
            command.add("pocketsphinx_continuous");
            command.addAll(modelOptions);
            command.add("-infile");
            command.add(wav.getPath());
            command.add("-logfn");
            command.add("/dev/null");
            byte[] out = OfflineTools.run(null, command.toArray(new String[0]));
            return new String(out, StandardCharsets.UTF_8).replaceAll("\\s+", " ").trim();
        } finally {
            wav.delete();
        }
    }

    private byte[] format(String text) {
        String lanType = edgeParams.get("lan_type");
        if ("0".equals(lanType) || "1".equals(lanType)) {
            try {
                JSONArray ws = new JSONArray();
                String[] words = text.split(" ");
                for (int i = 0; i < words.length; i++) {
                    ws.put(new JSONObject().put("w", i < words.length - 1 ? words[i] + " " : words[i]));
                }
                return new JSONObject().put("sc", text).put("ws", ws).toString().getBytes(Charset.forName("gb2312"));
            } catch (JSONException e) {
                return new byte[0];
            }
        }
        String separator = edgeParams.get("wesr_param_result_separator");
        return text.replace(" ", separator == null ? "" : separator).getBytes(StandardCharsets.UTF_8);
    }

    private static int level(byte[] pcm) {
        long sum = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        }
        return (int) (sum / (pcm.length / 2));
    }
}
