package com.baidu.netdisk.kernel.log;

/**
 * The app's log under the account module's name: handed to Logger2.
 */
public class NetDiskLog {

    public static void d(String tag, String msg) {
        Logger2.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger2.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Logger2.e(tag, msg, tr);
    }
}
