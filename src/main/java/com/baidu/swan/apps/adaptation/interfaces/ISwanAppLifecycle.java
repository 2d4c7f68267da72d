/*
 * Lifecycle hooks for launch, with activity, launch id and launch info, plus foreground,
 * background and destroy.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.SwanAppActivity;
import com.baidu.swan.apps.launch.model.LaunchInfo;

public interface ISwanAppLifecycle {
    void onLaunch(SwanAppActivity swanAppActivity, int launchid, LaunchInfo launchInfo);

    void onAppForeground();

    void onAppBackground();

    void onAppDestroy();
}
