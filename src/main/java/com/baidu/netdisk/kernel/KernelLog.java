package com.baidu.netdisk.kernel;

/**
 * The kernel's log entry point. Every call goes to {@link com.baidu.netdisk.kernel.log.Logger2},
 * which prints nothing until {@code Logger2.setDebug(true)}; isDebug() is that switch.
 * The nested names let callers write {@code KernelLog.Logger2.d(...)} and {@code KernelLog.Logger.d(...)}.
 */
public class KernelLog {

    public static class Logger2 extends com.baidu.netdisk.kernel.log.Logger2 {
    }

    public static class Logger extends com.baidu.netdisk.kernel.log.Logger2 {
    }

    public static boolean isDebug() {
        return com.baidu.netdisk.kernel.log.Logger2.isDebug();
    }

    public static void v(String tag, String msg) {
        com.baidu.netdisk.kernel.log.Logger2.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable e) {
        com.baidu.netdisk.kernel.log.Logger2.v(tag, msg, e);
    }

    public static void d(String tag, String msg) {
        com.baidu.netdisk.kernel.log.Logger2.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable e) {
        com.baidu.netdisk.kernel.log.Logger2.d(tag, msg, e);
    }

    public static void i(String tag, String msg) {
        com.baidu.netdisk.kernel.log.Logger2.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable e) {
        com.baidu.netdisk.kernel.log.Logger2.i(tag, msg, e);
    }

    public static void w(String tag, String msg) {
        com.baidu.netdisk.kernel.log.Logger2.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable e) {
        com.baidu.netdisk.kernel.log.Logger2.w(tag, msg, e);
    }

    public static void e(String tag, String msg) {
        com.baidu.netdisk.kernel.log.Logger2.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        com.baidu.netdisk.kernel.log.Logger2.e(tag, msg, e);
    }
}
