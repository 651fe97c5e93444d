/*
 * Builds the app's storage paths under the internal files directory and the first external files
 * directory, creating parent folders for the zip and TTS paths. It also deletes directories
 * recursively and reports free space on the data partition. Both base paths are computed once when
 * the class loads, so AskApplication's context must already be available then.
 */
package app.headset.device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import com.solreto.headset.AskApplication;

import java.io.File;

public class FileUtils {
    /**
     * Index 0 of getExternalFilesDirs is the primary external storage location.
     */
    public static final String EXTERNAL_DIR = ContextCompat.getExternalFilesDirs(AskApplication.getContext(), null)[0].getAbsolutePath();
    public static final String INTERNAL_DIR = AskApplication.getContext().getFilesDir().getAbsolutePath();

    /***
     * 递归删除目录及其内容
     * @param fileOrDirectory 要删除的目录
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            // Only a directory is removed here; a plain file passed in is left in place.
            if (fileOrDirectory.isDirectory()) {
                // Files are deleted directly and subdirectories by recursion, so each folder is
                // emptied before its own delete at the end; if a child cannot be deleted, its
                // parent stays non-empty and its delete fails too.
                for (File child : fileOrDirectory.listFiles()) {
                    if (child.isFile()) {
                        child.delete();
                    } else if (child.isDirectory()) {
                        deleteRecursively(child);
                    }
                }
                fileOrDirectory.delete();
            }
        }
    }
    public static long getAvailableStorageBytes(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Free space is the available block count times the block size, e.g. 1,000,000 blocks of
        // 4096 bytes give 4,096,000,000 bytes.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }
    /***
     *
     * @return /files/debug/
     */
    public static String getDebugDir() {
        return INTERNAL_DIR + File.separator + "debug" + File.separator;
    }

    /***
     *
     * @return /files/offline/asr/
     */
    public static String getOfflineAsrDir() {
        return INTERNAL_DIR + File.separator + "offline" + File.separator + "asr" + File.separator;
    }

    /***
     *
     * @return /files/offline/mt/resource
     */
    public static String getMtResourceDir() {
        // Unlike the other directory helpers, this path has no trailing separator.
        return getOfflineDir() + "mt" + File.separator + "resource";
    }

    /***
     *
     * @return /files/offline/
     */
    public static String getOfflineDir() {
        return INTERNAL_DIR + File.separator + "offline" + File.separator;
    }

    /***
     * 获取离线资源zip路径，并确保父目录存在
     * @param drwaCode zip文件名
     * @return /files/download/offline/{drwaCode}.zip
     */
    public static String getOfflineZipPath(String drwaCode) {
        String zipPath = INTERNAL_DIR + File.separator + "download" + File.separator + "offline" + File.separator + drwaCode + ".zip";
        File zipFile = new File(zipPath);
        // Creating the parent directory here lets callers write the zip straight to the returned
        // path.
        if (!zipFile.getParentFile().exists()) {
            zipFile.getParentFile().mkdirs();
        }
        return zipPath;
    }

    /***
     *获取Android/data/com.xxx.xxx/files/tts/，不存在时创建
     */
    public static String getTtsDir() {
        String ttsDir = EXTERNAL_DIR + File.separator + "tts" + File.separator;
        File ttsFile = new File(ttsDir);
        if (!ttsFile.exists()) {
            ttsFile.mkdirs();
        }
        return ttsDir;
    }
}
