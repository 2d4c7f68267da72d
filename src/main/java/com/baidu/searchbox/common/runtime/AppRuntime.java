package com.baidu.searchbox.common.runtime;

import android.content.Context;

import com.baidu.netdisk.kernel.architecture.AppInfo;

/**
 * The process's application context for the searchbox libraries.
 */
public class AppRuntime {

    public static Context getAppContext() {
        return AppInfo.getApplication();
    }
}
