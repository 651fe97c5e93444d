/*
 * Helpers that take the part of a path after its last slash, delete a possibly null File, and
 * render a byte count in B, K, M or G.
 */
package app.device;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    public static String getFileName(String imgUrl) {
        if(TextUtils.isEmpty(imgUrl)) {
            return "";
        }

        // Example: a/b/c.png gives c.png; a string with no slash, or one ending in a slash, gives
        // an empty string.
        int lastSplash = imgUrl.lastIndexOf("/");
        if(lastSplash != -1) {
            String fileName = imgUrl.substring(lastSplash + 1);
            return fileName;
        }

        return "";
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        if (null != file) {
            return file.delete();
        }
        return false;
    }

    /**
     * 转换文件大小
     */
    public static String formatFileSize(long fileByte) {
        // Pattern #.00 always keeps two decimals but drops a zero integer part: 1536 gives 1.50K,
        // 500 gives 500.00B, 0 gives .00B. The unit thresholds are 1024, 1024² and 1024³.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileByte < 1024) {
            fileSizeString = df.format((double) fileByte) + "B";
        } else if (fileByte < 1048576) {
            fileSizeString = df.format((double) fileByte / 1024) + "K";
        } else if (fileByte < 1073741824) {
            fileSizeString = df.format((double) fileByte / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileByte / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
