/*
 * Holds the eye-protect flag in memory, loaded once from FBReaderEyeProtectPreferenceHelper.
 * setEyeProtectMode updates the flag, saves it, then notifies the one registered listener.
 */
package com.baidu.searchbox.reader.eyeprotect;

import android.content.Context;

public class FBReaderEyeProtectManager {

    private static FBReaderEyeProtectManager instance;

    private boolean eyeProtectMode;

    private OnEyeProtectModeChangedListener eyeProtectModeListener;

    private Context context;

    private FBReaderEyeProtectManager(Context context) {
        this.context = context;
        // Defaults to off when nothing has been saved yet.
        eyeProtectMode = FBReaderEyeProtectPreferenceHelper.getInstance(context).
                getBoolean(FBReaderEyeProtectPreferenceHelper.KEY_EYE_PROTECT_MODE, false);
    }

    public static FBReaderEyeProtectManager getInstance(Context context) {
        // Lazy singleton created under the class lock; later calls ignore their context and keep
        // the first one.
        synchronized (FBReaderEyeProtectManager.class) {
            if (instance == null) {
                instance = new FBReaderEyeProtectManager(context);
            }
            return instance;
        }
    }

    public boolean getEyeProtectModeOpened() {
        return eyeProtectMode;
    }


    public void setEyeProtectMode(boolean opened) {
        // With no context the flag stays unchanged and no listener fires.
        if (context == null) {
            return;
        }
        eyeProtectMode = opened;
        FBReaderEyeProtectPreferenceHelper.getInstance(context).
                putBoolean(FBReaderEyeProtectPreferenceHelper.KEY_EYE_PROTECT_MODE, eyeProtectMode);
        // Fires even when the new value equals the old one.
        if (eyeProtectModeListener != null) {
            eyeProtectModeListener.onEyeProtectModeChanged(eyeProtectMode);
        }
    }

    /**
     * Setting a second listener replaces the first; passing null stops notifications.
     */
    public void setOnEyeProtectModeChangedListener(OnEyeProtectModeChangedListener eyeProtectModeListener) {
        this.eyeProtectModeListener = eyeProtectModeListener;
    }

    public interface OnEyeProtectModeChangedListener {
        void onEyeProtectModeChanged(boolean eyeProtectMode);
    }

}
