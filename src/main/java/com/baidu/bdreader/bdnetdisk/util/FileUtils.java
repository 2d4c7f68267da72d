package com.baidu.bdreader.bdnetdisk.util;

import com.baidu.bdreader.utils.FileUtil;

import java.io.File;

/**
 * Files of the text reader's caches (chapters, sections).
 */
public class FileUtils {

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    /** Creates the folder and its parents when missing; false when it can't be made. */
    public static boolean makeDir(String path) {
        return FileUtil.makeDir(path);
    }

    /**
     * The text of the file, or null when it can't be read.
     */
    public static String readFile(File file) {
        return FileUtil.readStringFromFile(file.getPath(), false);
    }

    public static String readFile(String path) {
        return FileUtil.readStringFromFile(path, false);
    }

    public static boolean writeContentToFile(String content, String path, boolean compress) {
        return FileUtil.saveStringToFile(path, content, compress);
    }
}
