package com.baidu.searchbox.config;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * Build settings of the searchbox libraries: debug follows the app's debug switch.
 */
public class AppConfig {

    public static boolean isDebug() {
        return KernelLog.isDebug();
    }
}
