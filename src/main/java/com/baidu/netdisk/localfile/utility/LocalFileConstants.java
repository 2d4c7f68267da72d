/*
 * Holds the string key current_directory as a shared constant.
 */
package com.baidu.netdisk.localfile.utility;

public class LocalFileConstants {
    private static final String TAG = "Utility";

    public final static String CURRENT_DIRECTORY_KEY = "current_directory";
}
