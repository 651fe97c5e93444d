package standin.offline;

import com.iflytek.voice.common.ParamMap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import standin.cloud.DebianTools;

/**
 * Stand-in (not part of the app): what the iFlytek offline SDK stand-ins share. They hand the
 * work to Debian's tools through {@link DebianTools}, and read the offline pack's resource files,
 * which hold the SDK's own "key=value,key=value" parameter text (see {@link ParamMap}).
 */
public final class OfflineTools {

    private OfflineTools() {
    }

    /** True when the command is an executable on the PATH. */
    public static boolean onPath(String command) {
        String path = System.getenv("PATH");
        for (String dir : (path == null ? "/usr/bin:/bin" : path).split(File.pathSeparator)) {
            if (new File(dir, command).canExecute()) {
                return true;
            }
        }
        return false;
    }

    /** The parameters a resource file of the pack holds; null when the file is missing. */
    public static ParamMap readResource(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            ParamMap map = new ParamMap();
            map.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replaceAll("[\\r\\n]+", ",").trim());
            return map;
        } catch (IOException e) {
            return null;
        }
    }

    /** Runs a command with the given stdin; its stdout, or an IOException when it fails. */
    public static byte[] run(byte[] stdin, String... command) throws IOException {
        return DebianTools.run(stdin, command);
    }

    /** The samples of a RIFF/WAVE file's data chunk. */
    public static byte[] pcmOf(byte[] wav) {
        for (int i = 12; i + 8 <= wav.length; ) {
            int len = (wav[i + 4] & 0xff) | (wav[i + 5] & 0xff) << 8 | (wav[i + 6] & 0xff) << 16 | (wav[i + 7] & 0xff) << 24;
            if (new String(wav, i, 4, StandardCharsets.US_ASCII).equals("data")) {
                return Arrays.copyOfRange(wav, i + 8, (int) Math.min(wav.length, (long) i + 8 + (len & 0xffffffffL)));
            }
            i += 8 + len;
        }
        return new byte[0];
    }
}
