/*
 * Static access points that give the light browser its debug flag, a speed logger, the session
 * context and the application Context. Each value is read from a shared runtime or config holder
 * on demand rather than stored here.
 */
package com.baidu.searchbox.novel.lightbrowser;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.lightbrowser.LightBrowserContextProvider;
import com.baidu.searchbox.novel.lightbrowser.timelogger.ILightBrowserSpeedLogger;

public class BrowserSessionManager {
    /**
     * Read once when this class loads. The field is public and not final, so it can be reassigned
     * at run time.
     */
    public static boolean GLOBAL_DEBUG = AppConfig.isDebug();

    public static ILightBrowserSpeedLogger getSpeedLogger() {
        // Speed logging is switched off: every caller receives the shared NO_OP_LOGGER instance.
        return ILightBrowserSpeedLogger.NO_OP_LOGGER;
    }

    public static ILightBrowserContext getBrowserContext() {
        return LightBrowserContextProvider.getLightBrowserContext();
    }

    public static Context getAppContext() {
        return AppRuntime.getAppContext();
    }
}
