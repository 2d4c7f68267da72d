/*
 * Application base, built on MultiDexApplication, that sets up offline debug logging before the
 * base context is attached and brackets attach and onCreate with crash markers when that debug
 * flag is on. selfCreateOperation initialises the framework manager and the theme skin loader, and
 * points the loader's drawable lookups at DrawableManager. It is a separate public method, so a
 * subclass decides when it runs.
 */
package com.baidu.netdisk.kernel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.multidex.MultiDexApplication;

import com.baidu.netdisk.framework.DrawableManager;
import com.baidu.netdisk.framework.FrameworkManager;
import com.baidu.netdisk.kernel.log.OfflineDebugMessenger;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.log.OfflineLogger;
import com.bralatec.themeskin.listener.ISkinCustomDrawableLoader;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * application基类，负责初始化换肤加载
 */
public class SkinBaseApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before super.attachBaseContext so the crash handler and logcat capture are in place
        // during multidex install; it uses base because this application has no base context yet.
        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.showDebugModeWarning(base);
            OfflineLogger.INSTANCE.installCrashHandler();
            OfflineLogger.INSTANCE.saveLogcatOutput(base);
            OfflineLogger.INSTANCE.insertLogEntry("Application started =========", base);
            OfflineLogger.INSTANCE.insertLogEntry("SkinBaseApplication attachBaseContext 0", base);
        }

        super.attachBaseContext(base);

        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("SkinBaseApplication attachBaseContext 1");
        }
    }

    @Override
    public void onCreate() {
        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("SkinBaseApplication create 0");
        }

        super.onCreate();

        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("SkinBaseApplication create 1");
        }
    }

    public void selfCreateOperation() {
        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("SkinBaseApplication selfCreateOperation 0");
        }

        Logger2.d("SkinBaseApplication", "SkinBaseApplication selfCreateOperation");
        FrameworkManager.getInstance().init();
        // 初始化换肤
        ThemeSkinLoader.getInstance().init(this);
        // Skin drawable requests are served by DrawableManager, one call per resource id; the
        // loader is initialised with this application just before the hook is set.
        ThemeSkinLoader.getInstance().setCustomDrawableLoader(new ISkinCustomDrawableLoader() {
            @Override
            public Drawable getDrawable(int resId) {
                return DrawableManager.getInstance().getDrawable(resId);
            }
        });

        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("SkinBaseApplication selfCreateOperation 1");
        }
    }
}
