/*
 * Lowercase extension names, matching what MiscUtils.getExtension returns.
 */
package com.baidu.bdreader.bdnetdisk.util;

public class FileConstants {
    public static final String FILE_EXT_NAME_EPUB = "epub";
    public static final String FILE_EXT_NAME_TXT = "txt";
    public static final String FILE_EXT_NAME_JSON = "json";

    private FileConstants() {
    }

}
