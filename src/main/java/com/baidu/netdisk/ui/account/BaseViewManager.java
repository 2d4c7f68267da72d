/*
 * Abstract base that holds the hosting Activity, a statistics key read from the device CUID at
 * construction, and protected key/value constants for the force-set-password and
 * domestic-registration flags.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;

import com.baidu.android.common.util.CommonParam;

public abstract class BaseViewManager {

    private static final String TAG = "TitleViewManager";

    protected Activity mActivity;

    protected String statsKey;

    protected static final String KEY_FORCE_SET_PWD = "forcesetpwd";

    protected static final String VALUE_FORCE_SET_PWD = "1";

    protected static final String KEY_REG_DOMESTIC = "regdomestic";

    protected static final String VALUE_REG_DOMESTIC = "1";

    public BaseViewManager(Activity activity) {
        mActivity = activity;
        statsKey = CommonParam.getCUID(mActivity);
    }

}
