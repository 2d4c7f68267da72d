package com.baidu.netdisk.media.video.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.video.R;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * The player's long-press speed-up: while the finger stays down the video plays at twice its
 * speed, then at the rate chosen before. It is a privilege of SVIP accounts; others are told so.
 */
public class PressSpeedViewModel extends ViewModel {

    /** The long press's rate. */
    private static final float PRESS_SPEED = 2.0f;

    private final MutableLiveData<Object> mPressSpeedState = new MutableLiveData<Object>();

    private final MutableLiveData<Boolean> mPressSpeedEnabled = new MutableLiveData<Boolean>(false);

    /** The long press's rate in hundredths, the unit of the speed-up views (200: twice the speed). */
    public int getPressSpeedRate() {
        return Math.round(PRESS_SPEED * 100);
    }

    /** Whether a long press plays faster now. */
    public MutableLiveData<Boolean> getPressSpeedEnabled() {
        return mPressSpeedEnabled;
    }

    /** The tip shown while the long press plays faster. */
    public String getPressSpeedTip() {
        return BaseApplication.getAppContext().getString(R.string.press_speed_playing_tip, String.valueOf(PRESS_SPEED));
    }

    /** What follows the trial tips: the privilege the long press needs. */
    public String getTipSuffix(Activity activity) {
        return activity.getString(R.string.press_speed_tip_suffix);
    }

    /** The state changes (ViewState) reach the observer while the owner is active. */
    public void observePressSpeedState(LifecycleOwner owner, Observer<Object> observer) {
        mPressSpeedState.observe(owner, observer);
    }

    public void startPressSpeed(Activity activity) {
        IVideoViewPresent present = PresentManager.getVideoViewPresent(activity);
        if (present == null) {
            return;
        }
        if (!BooleanExtKt.isTrue(AccountContext.isSVip())) {
            mPressSpeedState.setValue(ViewState.PRESS_SPEED_SWITCH_ON_NO_TRIAL);
            return;
        }
        present.setPlaySpeed(PRESS_SPEED, present.getType(), null);
        mPressSpeedEnabled.setValue(true);
        mPressSpeedState.setValue(ViewState.PRESS_SPEED_SWITCH_ON_SUCCESS);
    }

    /** Ends a long press that plays faster: the rate chosen before plays again. */
    public void finishPressSpeed(Activity activity) {
        if (!BooleanExtKt.isTrue(mPressSpeedEnabled.getValue())) {
            return;
        }
        mPressSpeedEnabled.setValue(false);
        IVideoViewPresent present = PresentManager.getVideoViewPresent(activity);
        SpeedUpPresent speedUp = PresentManager.getSpeedUpView(activity);
        if (present != null && speedUp != null && speedUp.getCurrentSpeedRate() != null) {
            present.setPlaySpeed(speedUp.getCurrentSpeedRate().getSpeed(), present.getType(), null);
        }
        mPressSpeedState.setValue(ViewState.PRESS_SPEED_SWITCH_OFF);
    }
}
