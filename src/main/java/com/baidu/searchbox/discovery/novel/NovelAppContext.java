package com.baidu.searchbox.discovery.novel;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;

/**
 * The novel SDK's hold on its host: the host's application context and its debug switch.
 */
public final class NovelAppContext {

    public static final boolean DEBUG = AppConfig.isDebug();

    private NovelAppContext() {
    }

    public static Context getAppContext() {
        return AppRuntime.getAppContext();
    }
}
