/*
 * Holds a mutable global debug flag, set from AppConfig.isDebug() when the class loads.
 */
package com.baidu.searchbox.logsystem.util;

import com.baidu.searchbox.config.AppConfig;

public final class LogDebugConfig {

    /**
     * 是否开启 Debug 模式，外部可以动态修改
     */
    public static boolean sDebug = AppConfig.isDebug();

}
