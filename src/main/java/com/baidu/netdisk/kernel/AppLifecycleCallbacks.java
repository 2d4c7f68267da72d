package com.baidu.netdisk.kernel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.netdisk.util.state.LoginStateManager;

/**
 * Registered by BaseApplication on itself. The first activity created in the process runs the
 * modules' onFirstActivityCreated phase, once; each activity is shown to LoginStateManager, which
 * keeps exported activities behind the privacy agreement.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private boolean firstActivityCreated;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!firstActivityCreated) {
            firstActivityCreated = true;
            BaseApplication.getInstance().firstActivityCreatedComponents();
        }
        LoginStateManager.getInstance().onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
