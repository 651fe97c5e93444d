package standin.cloud;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in (not part of the app): the speech, translation and voice work behind the cloud
 * stand-ins, handed to Debian's packages: pocketsphinx with pocketsphinx-en-us (recognition),
 * apertium with its language pairs such as apertium-eng-spa (translation), espeak-ng and sox
 * (speech), lame (MP3).
 */
public final class DebianTools {

    private DebianTools() {
    }

    /** Runs a command, feeding it stdin (or nothing); returns its stdout, or throws on failure. */
    public static byte[] run(byte[] stdin, String... cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try {
            if (stdin != null) {
                p.getOutputStream().write(stdin);
            }
            p.getOutputStream().close();
            byte[] out;
            try (InputStream in = p.getInputStream()) {
                out = in.readAllBytes();
            }
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                throw new IOException("timeout: " + Arrays.toString(cmd));
            }
            if (p.exitValue() != 0) {
                throw new IOException("exit " + p.exitValue() + ": " + Arrays.toString(cmd));
            }
            return out;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            p.destroy();
        }
    }

    /** The words pocketsphinx hears in 16-bit mono PCM; "" for silence. English only. */
    public static String recognize(byte[] pcm, int sampleRate, String language) throws IOException {
        if (!primary(language).equals("en")) {
            throw new IllegalArgumentException("no recognition model for " + language);
        }
        File dir = Files.createTempDirectory("asr").toFile();
        try {
            File in = new File(dir, "in.wav");
            File in16 = new File(dir, "in16.wav");
            Files.write(in.toPath(), wav(pcm, sampleRate));
            run(null, "sox", in.getPath(), "-r", "16000", "-c", "1", "-b", "16", in16.getPath());
            String text = new String(run(null, "pocketsphinx_continuous", "-infile", in16.getPath(),
                    "-logfn", "/dev/null"), StandardCharsets.UTF_8);
            return text.replaceAll("\\s+", " ").trim();
        } finally {
            delete(dir);
        }
    }

    /**
     * espeak-ng's voice for the text: a WAV at the given rate (0: the voice's own), or MP3 when
     * mp3 is set.
     */
    public static byte[] speak(String text, String language, int sampleRate, boolean mp3) throws IOException {
        File dir = Files.createTempDirectory("tts").toFile();
        try {
            File raw = new File(dir, "raw.wav");
            String code = language == null ? "" : language.toLowerCase(Locale.ROOT);
            try {
                run(null, "espeak-ng", "-v", code, "-s", "140", "-w", raw.getPath(), text);
            } catch (IOException unknownVoice) {
                run(null, "espeak-ng", "-v", primary(language), "-s", "140", "-w", raw.getPath(), text);
            }
            File out = new File(dir, mp3 ? "out.mp3" : "out.wav");
            if (mp3) {
                run(null, "lame", "--quiet", raw.getPath(), out.getPath());
            } else if (sampleRate > 0) {
                run(null, "sox", raw.getPath(), "-r", String.valueOf(sampleRate), "-c", "1", "-b", "16", out.getPath());
            } else {
                out = raw;
            }
            return Files.readAllBytes(out.toPath());
        } finally {
            delete(dir);
        }
    }

    /**
     * apertium's translation between two language codes in any of the engines' forms ("es",
     * "es-ES", "zh-Hans", "spa"); throws IllegalArgumentException when no pair is installed.
     */
    public static String translate(String text, String from, String to) throws IOException {
        String mode = pair(iso3(from), iso3(to));
        if (mode == null) {
            mode = pair(primary(from), primary(to));
        }
        if (mode == null) {
            throw new IllegalArgumentException("no apertium pair for " + from + " -> " + to);
        }
        return new String(run(text.getBytes(StandardCharsets.UTF_8), "apertium", "-u", mode),
                StandardCharsets.UTF_8).trim();
    }

    private static String pair(String from, String to) throws IOException {
        String mode = from + "-" + to;
        String modes = new String(run(null, "apertium", "-l"), StandardCharsets.UTF_8);
        for (String line : modes.split("\\s+")) {
            if (line.equals(mode)) {
                return mode;
            }
        }
        return null;
    }

    static String primary(String code) {
        return code == null ? "" : code.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }

    private static String iso3(String code) {
        try {
            return new Locale(primary(code)).getISO3Language();
        } catch (RuntimeException e) {
            return primary(code);
        }
    }

    /** 16-bit mono PCM in a RIFF/WAVE file. */
    public static byte[] wav(byte[] pcm, int rate) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return b.array();
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
