package com.baidu.bdreader.eyeprotect;

import android.content.Context;

import com.baidu.bdreader.helper.BDReaderEyeProtectPreferenceHelper;

/**
 * Whether the reader's eye-protect mode is on; turning it on or off is seen by every screen
 * listening to the eye-protect preferences.
 */
public class BDReaderEyeProtectManager {

    private static final BDReaderEyeProtectManager INSTANCE = new BDReaderEyeProtectManager();

    public static BDReaderEyeProtectManager getInstance() {
        return INSTANCE;
    }

    public boolean getEyeProtectModeOpened(Context context) {
        return BDReaderEyeProtectPreferenceHelper.getInstance(context).isEyeProtectMode();
    }

    public void setEyeProtectMode(Context context, boolean open) {
        BDReaderEyeProtectPreferenceHelper.getInstance(context).setEyeProtectMode(open);
    }
}
