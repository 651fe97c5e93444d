/*
 * Thin wrappers over commons-io FilenameUtils for names, plus a PNG writer; only getFileKey, which
 * reads the size, and saveBitmap touch the file system.
 */
package app.headset.base.utils;

import android.graphics.Bitmap;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File names and files of the pictures and videos that the profile and company screens upload.
 */
public class FileUtils {

    /**
     * The suffix without its dot: "clip.mp4" gives "mp4".
     */
    public static String getFileType(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }

    /**
     * The name without directory and suffix: "/a/clip.mp4" gives "clip".
     */
    public static String getBaseName(File file) {
        return FilenameUtils.getBaseName(file.getName());
    }

    /**
     * Same as getBaseName but takes a path string: "a/b.tar.gz" gives "b.tar".
     */
    public static String getFileNameNoSuffix(String fileName) {
        return FilenameUtils.getBaseName(fileName);
    }

    /**
     * A name that stays the same for the same file: its base name and size.
     */
    public static String getFileKey(File file) {
        // A 2048-byte /x/clip.mp4 gives "clip_2048"; a missing file has length 0 and gives
        // "clip_0".
        return getBaseName(file) + "_" + file.length();
    }

    /**
     * Writes the bitmap as PNG to dir/name and returns that path.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) throws IOException {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally so that a failing compress still frees the file; the file may then
            // be partly written.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
