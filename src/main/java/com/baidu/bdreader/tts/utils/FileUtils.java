package com.baidu.bdreader.tts.utils;

import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * The reader's file helpers: copying a book file to where the reader opens it.
 */
public class FileUtils {

    /** Copies the file at src to dest; true when the copy succeeded. */
    public static boolean copyFilePlus(String src, String dest) {
        return FileUtils2.copyFile(src, dest);
    }
}
