/*
 * Extracts a zip archive into a destination folder, reports running byte totals to a listener, and
 * deletes the archive afterwards. unzip is synchronized on the class, so extractions run one at a
 * time. cancel stops the loop before its next entry by setting a static flag. resolveEntry keeps
 * each entry path inside the destination, and each file must also land under the internal files
 * directory.
 */
package app.headset.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public interface ExtractListener {
        void onComplete();
        void onProgress(long progress);
    }
    /**
     * Shared by all extractions; unzip resets it on entry, so a cancel issued before unzip starts
     * has no effect.
     */
    public static boolean isCancelled;
    public static synchronized void unzip(String zipFilePath, String destFilepPath, final ExtractListener listener) throws IOException {
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFilePath));
        ZipEntry entry = null;
        int count = 0;
        byte data[] = new byte[1024]; // 每次要写入的数据
        long progress = 0;
        isCancelled = false;
        while ((entry = zin.getNextEntry()) != null && !isCancelled) {
            String folderName = entry.getName();
            // 如果是文件夹
            if (entry.isDirectory()) {
                // Drops the trailing slash that marks a directory entry, e.g. "asr/" becomes
                // "asr".
                folderName = folderName.substring(0, folderName.length() - 1);
                resolveEntry(destFilepPath, folderName).mkdirs(); // 创建文件夹
            } else {
                // 进行写文件操作，形成文件夹的目录和文件
                String fileName = destFilepPath + File.separator + entry.getName();
                File files = resolveEntry(destFilepPath, entry.getName());
                // Beyond resolveEntry's check, a file outside FileUtils.INTERNAL_DIR is refused,
                // so a destination elsewhere fails on its first file.
                if (!files.getCanonicalPath().startsWith(new File(FileUtils.INTERNAL_DIR).getCanonicalPath() + File.separator)){
                    throw new SecurityException();
                }
                // Any existing file is removed so the entry is written into an empty file.
                files.delete();
                if (!files.exists()) {
                    files.getParentFile().mkdirs(); // 创建文件路径中存在的目录
                    boolean result = files.createNewFile(); // 建立文件
                    String log = "Create the file:" + destFilepPath + File.separator + entry.getName() + " ;createNewFile:" + result;
                }
                FileOutputStream fout = new FileOutputStream(files); // 创建文件流
                while ((count = zin.read(data)) != -1) {
                    fout.write(data, 0, count);
                    fout.flush();
                }
                fout.close(); // 关闭文件流
                // progress accumulates the bytes written so far, e.g. entries of 100 and 250 bytes
                // report 100 and then 350.
                progress += files.length();
                if (listener!=null){
                    listener.onProgress(progress);
                }
            }
        }
        // The archive is deleted whether or not extraction was cancelled; only onComplete depends
        // on the flag.
        app.device.FileUtils.deleteFile(new File(zipFilePath));
        if (!isCancelled && listener != null) {
            listener.onComplete();
        }
        zin.close();
    }

    public static void cancel() {
        isCancelled = true;
    }

    private static File resolveEntry(String destDir, String name) throws IOException {
        String basePath = new File(destDir).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File target = new File(destDir + File.separator + name);
        String targetPath = target.getCanonicalPath();
        // Canonical paths resolve ".." and links, so a name like "../x" that leaves the
        // destination throws SecurityException.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new SecurityException();
        }
        return target;
    }
}
