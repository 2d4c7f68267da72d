package com.baidu.netdisk.tts.speechsynthesizer.utils;

import java.io.File;

/**
 * Folders of the speech models.
 */
public class AssetUtil {

    /**
     * Creates the folder and its parents when missing; false when it can't be made.
     */
    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
