/*
 * Fallback SwanContext whose overrides return fixed values: null from the PMS HTTP and
 * forbidden-handler factory hooks and for cores, messenger client and activity; false for running,
 * foreground and first-launch queries; an empty app id and property value; and -1 for the frame
 * type. Only process info and persistence return live objects: the current process info and a
 * SwanAppInfo built once with this context and an empty string. Lifecycle, release and
 * bundle-saving calls do nothing, so callers must null-check results.
 */
package com.baidu.swan.apps.runtime;

import android.os.Bundle;

import com.baidu.swan.apps.SwanAppActivity;
import com.baidu.swan.apps.extcore.cores.SwanAppCores;
import com.baidu.swan.apps.process.SwanAppProcessInfo;
import com.baidu.swan.apps.process.messaging.client.SwanAppMessengerClient;
import com.baidu.swan.apps.scheme.actions.forbidden.ForbiddenActionHandler;
import com.baidu.swan.pms.network.PmsHttp;

/**
 * Default swan context
 */
public class DefaultSwanContext extends SwanAppRuntimeHolder {

    // Storage
    public final SwanAppInfo storage = new SwanAppInfo(this,"");

    @Override
    protected PmsHttp createPmsHttp() {
        return null;
    }

    @Override
    protected ForbiddenActionHandler createForbiddenHandler() {
        return null;
    }

    @Override
    public SwanAppProcessInfo getProcessInfo() {
        return SwanAppProcessInfo.current();
    }

    /**
     * Returns the same instance on every call, so data written to it lasts as long as this
     * context.
     */
    @Override
    public SwanAppInfo getPersistence() {
        return storage;
    }

    @Override
    public String getPropertyValue(String... keys) {
        // 直接返回空字符
        return "";
    }

    @Override
    public void onActivityCreate(SwanAppActivity activity) {
        // NO OP
    }

    @Override
    public void onActivityDestroy(SwanAppActivity activity) {
        // NO OP
    }

    @Override
    public boolean isAppRunning() {
        return false;
    }

    @Override
    public boolean isAppInForeground() {
        return false;
    }

    @Override
    public SwanAppCores getCores() {
        // Always return null
        return null;
    }

    @Override
    public boolean isFirstLaunch() {
        return false;
    }

    @Override
    public SwanAppMessengerClient getMessengerClient() {
        // Always return null
        return null;
    }

    @Override
    public void release() {
        // NO OP
    }

    @Override
    public SwanAppActivity getActivity() {
        // Always return null
        return null;
    }

    @Override
    public void saveBundle(Bundle bundle, String key) {
        // NO OP
    }

    @Override
    public String getAppId() {
        // Always return empty app id
        return "";
    }

    @Override
    public int getFrameType() {
        return -1;
    }
}
