/*
 * Joins a folder and a file name with the platform separator, adding one only when the folder does
 * not already end with it.
 */
package com.baidu.netdisk.config;

import java.io.File;

public class PathUtils {

    public static String getFilePath(String folder, String fileName) {
        StringBuilder filePath = new StringBuilder();
        filePath.append(folder);
        if (!folder.endsWith(File.separator)) {
            filePath.append(File.separator);
        }
        filePath.append(fileName);
        return filePath.toString();
    }
}
