package com.baidu.sapi2.utils;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) log: handed to android.util.Log.
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(Throwable e) {
        android.util.Log.e("sapi2", String.valueOf(e), e);
    }
}
