/*
 * Lazily creates and hands out one process-wide CrashUploader; getInstance is synchronized, so
 * concurrent first calls still build only one instance.
 */
package com.baidu.searchbox.logsystem.uploadfile;

public class CrashUploaderHolder {
    private static volatile CrashUploader sInstance = null;

    private CrashUploaderHolder() {

    }

    synchronized public static CrashUploader getInstance() {
        if (sInstance == null) {
            sInstance = new CrashUploader();
        }
        return sInstance;
    }
}
