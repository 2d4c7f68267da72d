package com.baidu.netdisk.test;

import com.baidu.abtest.ExperimentManager;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * The app's A/B test switches.
 */
public final class NetdiskTestCustom {

    private NetdiskTestCustom() {
    }

    /** Whether the switch key is on for this client; off unless an experiment turns it on. */
    public static boolean isABEnable(String key) {
        return ExperimentManager.getInstance(BaseApplication.getAppContext()).getBoolean(key, false);
    }
}
