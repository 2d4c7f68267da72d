/*
 * Holds a public on/off flag that starts false and package-visible string constants for keys, a
 * package name and a logcat command, with no behavior of its own.
 */
package com.baidu.netdisk.kernel.log;

public class OfflineDebugMessenger {
    public static Boolean enabled = false;


    static String TAG = "OfflineDebugMessenger";

    static String CONTENT_KEY = "content";
    static String CRASH_HANDLER_PACKAGE = "com.baidu.netdisk.crashhandler";
    static String CONTENT_ARG = "content";
    static String MESSAGE_KEY = "message";
    static String LOG_KEY = "log";
    static String LOGCAT_COMMAND = "logcat -d";
}
