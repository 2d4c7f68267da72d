/*
 * Static path helpers: one creates any missing parent directories of a path, and the other deletes
 * a file and reports whether that worked.
 */
package com.baidu.mario.recorder.util;

import java.io.File;

public class FileUtils2 {
    private static final String TAG = FileUtils2.class.getSimpleName();

    public static void createParentDirs(String pathName) {
        File file = new File(pathName);
        File parentDirFile = file.getParentFile();
        // A bare file name has no parent, so nothing is created for it.
        if (parentDirFile != null && !parentDirFile.exists()) {
            parentDirFile.mkdirs();
        }
    }

    public static boolean deleteFile(String pathName) {
        File file = new File(pathName);
        return file.delete();
    }
}
