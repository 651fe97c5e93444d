package com.iflytek.voice.thirdparty;

import java.io.File;

/**
 * Stand-in for the iFlytek offline SDK's file helper.
 */
public class FileHelper {

    /** Creates the directory and its missing parents; true when it exists afterwards. */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
