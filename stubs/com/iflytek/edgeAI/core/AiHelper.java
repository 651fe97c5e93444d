package com.iflytek.edgeAI.core;

import com.iflytek.voice.common.ParamMap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.offline.OfflineTools;

/**
 * Stand-in for the iFlytek edge SDK's AiHelper, which runs the offline abilities. Results, events
 * and errors go to the AiResponseListeners registered with JLibrary, with the ability as handle.
 * <ul>
 * <li>Translation (engineInit with res_dir, then oneShot with the pair in "translateType" or
 * "params" type=..., text "txt"): the pack's file res_dir/&lt;pair&gt; names the apertium mode
 * (mode=eng-spa); apertium translates. onResult gets the text, then onEvent AEE_EVENT_END,
 * both before oneShot returns.</li>
 * <li>Synthesis (engineInitNoParams, start with vcn, speed, pitch and volume 0..100, write with
 * "text", end): the pack's file &lt;work dir&gt;/tts/&lt;vcn&gt; names the espeak-ng voice
 * (voice=es); espeak-ng and sox make 16 kHz 16-bit mono PCM, handed over in pieces by onResult on a
 * worker thread, then onEvent AEE_EVENT_END. end stops the delivery.</li>
 * </ul>
 * Codes: 0, ERROR_NO_ENGINE (tools or init missing), ERROR_NO_RESOURCE (pack file missing),
 * ERROR_INVALID_HANDLE, ERROR_ENGINE_FAILED (the tool failed).
 */
public class AiHelper {
    public static final int ERROR_NO_ENGINE = -1;
    public static final int ERROR_NO_RESOURCE = -2;
    public static final int ERROR_INVALID_HANDLE = -3;
    public static final int ERROR_ENGINE_FAILED = -5;

    private static final int PCM_PIECE = 6400;

    private static final AiHelper INSTANCE = new AiHelper();

    private final Map<String, File> mtResources = new ConcurrentHashMap<>();
    private final Map<AiHandle, TtsSession> ttsSessions = new ConcurrentHashMap<>();
    private final AtomicInteger sessionCount = new AtomicInteger();

    public static AiHelper getInst() {
        return INSTANCE;
    }

    /**
     * The ability named does not pick the engine in this stub: any ability readies apertium
     * translation from res_dir, while the SDK initialises the engine of the ability given.
     */
    public int engineInit(String ability, AiRequest request) {
        if (!OfflineTools.onPath("apertium")) {
            return ERROR_NO_ENGINE;
        }
        Object dir = request.getParams().get("res_dir");
        File resources = dir == null ? null : new File(dir.toString());
        if (resources == null || !resources.isDirectory()) {
            return ERROR_NO_RESOURCE;
        }
        mtResources.put(ability, resources);
        return 0;
    }

    /**
     * The ability is ignored here too: this stub only checks for espeak-ng and the work dir's tts
     * folder, unlike the SDK, which initialises the ability named.
     */
    public int engineInitNoParams(String ability) {
        String workDir = JLibrary.getInst().getWorkDir();
        if (workDir == null || !OfflineTools.onPath("espeak-ng")) {
            return ERROR_NO_ENGINE;
        }
        return new File(workDir, "tts").isDirectory() ? 0 : ERROR_NO_RESOURCE;
    }

    /**
     * Any ability starts an espeak-ng synthesis session in this stub, whatever engine the SDK
     * would start for it.
     */
    public AiHandle start(String ability, AiRequest request, Object usrContext) {
        String workDir = JLibrary.getInst().getWorkDir();
        if (workDir == null) {
            return new AiHandle(ERROR_NO_ENGINE, 0, ability);
        }
        Object vcn = request.getParams().get("vcn");
        ParamMap voice = OfflineTools.readResource(new File(new File(workDir, "tts"), String.valueOf(vcn)));
        if (voice == null || voice.get("voice") == null) {
            return new AiHandle(ERROR_NO_RESOURCE, 0, ability);
        }
        AiHandle handle = new AiHandle(0, sessionCount.incrementAndGet(), ability);
        ttsSessions.put(handle, new TtsSession(ability, voice.get("voice"), request.getParams(), usrContext));
        return handle;
    }

    public int write(AiRequest request, AiHandle handle) {
        final TtsSession session = handle == null ? null : ttsSessions.get(handle);
        if (session == null) {
            return ERROR_INVALID_HANDLE;
        }
        final String text = request.getTexts().get("text");
        new Thread(new Runnable() {
            @Override
            public void run() {
                session.speak(text == null ? "" : text);
            }
        }, "AiHelper-tts").start();
        return 0;
    }

    public int end(AiHandle handle) {
        TtsSession session = handle == null ? null : ttsSessions.remove(handle);
        if (session == null) {
            return ERROR_INVALID_HANDLE;
        }
        session.ended = true;
        return 0;
    }

    /**
     * Any ability runs an apertium translation here; the SDK would run the one-shot ability named.
     */
    public int oneShot(String ability, AiRequest request, Object usrContext) {
        File resources = mtResources.get(ability);
        if (resources == null) {
            return ERROR_NO_ENGINE;
        }
        Map<String, Object> params = request.getParams();
        Object type = params.get("translateType");
        if (type == null && params.get("params") != null) {
            ParamMap map = new ParamMap();
            map.parse(params.get("params").toString());
            type = map.get("type");
        }
        ParamMap pair = OfflineTools.readResource(type == null ? null : new File(resources, type.toString()));
        if (pair == null || pair.get("mode") == null) {
            return ERROR_NO_RESOURCE;
        }
        String text = request.getTexts().get("txt");
        String result;
        try {
            result = new String(OfflineTools.run((text == null ? "" : text).getBytes(StandardCharsets.UTF_8),
                    "apertium", "-u", pair.get("mode")), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            for (AiResponseListener listener : JLibrary.getInst().getResponseListeners()) {
                listener.onError(ability, 0, ERROR_ENGINE_FAILED, e.getMessage(), usrContext);
            }
            return ERROR_ENGINE_FAILED;
        }
        List<AiResponse> responses = Collections.singletonList(new AiResponse("result", result.getBytes(StandardCharsets.UTF_8)));
        for (AiResponseListener listener : JLibrary.getInst().getResponseListeners()) {
            listener.onResult(ability, 2, responses, usrContext);
        }
        for (AiResponseListener listener : JLibrary.getInst().getResponseListeners()) {
            listener.onEvent(ability, 0, AeeEvent.AEE_EVENT_END.getValue(), Collections.<AiResponse>emptyList(), usrContext);
        }
        return 0;
    }

    /** One synthesis: its voice and settings, and whether end() has stopped it. */
    private static final class TtsSession {
        final String ability;
        final String voice;
        final Map<String, Object> params;
        final Object usrContext;
        volatile boolean ended;

        TtsSession(String ability, String voice, Map<String, Object> params, Object usrContext) {
            this.ability = ability;
            this.voice = voice;
            this.params = params;
            this.usrContext = usrContext;
        }

        void speak(String text) {
            byte[] pcm;
            try {
                pcm = synthesize(text);
            } catch (IOException e) {
                for (AiResponseListener listener : JLibrary.getInst().getResponseListeners()) {
                    listener.onError(ability, 0, ERROR_ENGINE_FAILED, e.getMessage(), usrContext);
                }
                return;
            }
            for (int pos = 0; pos < pcm.length && !ended; pos += PCM_PIECE) {
                List<AiResponse> piece = Collections.singletonList(new AiResponse("audio",
                        Arrays.copyOfRange(pcm, pos, Math.min(pcm.length, pos + PCM_PIECE))));
                for (AiResponseListener listener : JLibrary.getInst().getResponseListeners()) {
                    listener.onResult(ability, pos + PCM_PIECE >= pcm.length ? 2 : 1, piece, usrContext);
                }
            }
            if (!ended) {
                for (AiResponseListener listener : JLibrary.getInst().getResponseListeners()) {
                    listener.onEvent(ability, 0, AeeEvent.AEE_EVENT_END.getValue(), Collections.<AiResponse>emptyList(), usrContext);
                }
            }
        }

        /** espeak-ng's speech at the session's speed, pitch and volume, as 16 kHz 16-bit mono PCM. */
        private byte[] synthesize(String text) throws IOException {
            File raw = File.createTempFile("tts", ".wav");
            File wav = File.createTempFile("tts16", ".wav");
            try {
                OfflineTools.run(null, "espeak-ng", "-v", voice,
                        "-s", String.valueOf(80 + setting("speed") * 19 / 10),
                        "-p", String.valueOf(Math.min(99, setting("pitch"))),
                        "-a", String.valueOf(setting("volume") * 2),
                        "-w", raw.getPath(), text);
                OfflineTools.run(null, "sox", raw.getPath(), "-r", "16000", "-c", "1", "-b", "16", wav.getPath());
                return OfflineTools.pcmOf(Files.readAllBytes(wav.toPath()));
            } finally {
                raw.delete();
                wav.delete();
            }
        }

        /** A 0..100 setting, 50 when not given. */
        private int setting(String key) {
            Object value = params.get(key);
            return value instanceof Integer ? Math.max(0, Math.min(100, (Integer) value)) : 50;
        }
    }
}
