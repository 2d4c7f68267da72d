/*
 * Implements every activity callback as an empty method, so subclasses override only the lifecycle
 * events they need.
 */
package com.baidu.swan.apps.framework;

import android.view.KeyEvent;

/**
 * Empty default implementation of ISwanAppActivityCallback
 */
public class SwanAppActivityCallbackAdapter implements ISwanAppActivityCallback {

    @Override
    public void onActivityCreate() {}

    @Override
    public void onActivityStart() {}

    @Override
    public void onActivityResume() {}

    @Override
    public void onActivityPause() {}

    @Override
    public void onActivityStop() {}

    @Override
    public void onActivityDestroy() {}

    @Override
    public void onActivityRestart() {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default the key press is reported as not consumed.
        return false;
    }
}
