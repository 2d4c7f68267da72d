/*
 * Compile-time switch read by Log2: while it is false, every Log2 call returns without logging.
 */
package com.baidu.netdisk.component.core.communication.util;

/** 存放调试开关的类，布尔跟整个module的调试相关 **/
public final class DebugConfig {
    /** 日志打印的总开关 **/
    public static final boolean DEBUG = false;

    private DebugConfig() {}
}
