package com.baidu.netdisk.media.speedup;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.media.common.IPresent;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.utils.common.BooleanExtKt;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * The speed-up (play rate) presenter between a speed-up view (video or audio) and the player
 * presenter of the same screen. Rates up to 1.0 are open to everyone, and so is any rate for a file
 * played from the device; a faster rate on an online play needs SVIP or a free trial chance that the
 * server granted for this file (SpeedUpModle); otherwise the view is asked to show its VIP guide.
 * Status codes as the views read them: 1001 normal, 1002 SVIP, 1003 on a free trial.
 */
public class SpeedUpPresent implements IPresent {

    public static final int STATUS_NORMAL = 1001;
    public static final int STATUS_SVIP = 1002;
    public static final int STATUS_FREE_TRIAL = 1003;

    private final ISpeedUpView mView;
    private final Activity mActivity;
    private final SpeedUpModle mSpeedUpModel;

    /** Whether the account holds the speed-up privilege (SVIP); read again on each refresh. */
    public boolean hasSpeedPrivilegeFlag;

    private SpeedUpRate mCurrentRate = SpeedUpRate.NORMAL;
    private SpeedUpRate mPendingRate;
    private boolean mCustomSpeedEnabled;
    private boolean mSpeedUpShowing;
    private boolean mSwitching;
    private boolean mOnFreeTrial;

    public SpeedUpPresent(ISpeedUpView view, Activity activity, String sourceType) {
        mView = view;
        mActivity = activity;
        mSpeedUpModel = new SpeedUpModle(activity, sourceType);
        mSpeedUpModel.initSpeedUp();
        hasSpeedPrivilegeFlag = isSVip();
    }

    public SpeedUpModle getSpeedUpModel() {
        return mSpeedUpModel;
    }

    private static boolean isSVip() {
        return BooleanExtKt.isTrue(AccountContext.isSVip());
    }

    private IVideoViewPresent getVideoViewPresent() {
        return PresentManager.getVideoViewPresent(mActivity);
    }

    public boolean isPlaying() {
        IVideoViewPresent present = getVideoViewPresent();
        return present != null && present.isPlaying();
    }

    public boolean isOfflineVideo() {
        IVideoViewPresent present = getVideoViewPresent();
        return present != null && present.isOfflineVideo();
    }

    public boolean isNetworkUnavailable() {
        return !IpAddressUtils.isConnectedToAnyNetwork(mActivity);
    }

    public SpeedUpRate getCurrentSpeedRate() {
        return mCurrentRate;
    }

    public boolean getCustomSpeedEnabled() {
        return mCustomSpeedEnabled;
    }

    public void setCustomSpeedEnabled(boolean enabled) {
        mCustomSpeedEnabled = enabled;
    }

    public boolean isSpeedUpShowing() {
        return mSpeedUpShowing;
    }

    public void setSpeedUpShowing(boolean showing) {
        mSpeedUpShowing = showing;
        mView.showSpeedContentShow(showing);
    }

    public void showSpeedUpView() {
        setSpeedUpShowing(true);
    }

    public void cancelSpeedUpDialog() {
        setSpeedUpShowing(false);
    }

    public void hideGuide() {
        mView.showSpeedNewTag(false);
    }

    public int getFreeSpeedChanceCount() {
        return mSpeedUpModel.getFreeChanceCount();
    }

    public boolean hasFreeChance() {
        return getFreeSpeedChanceCount() > 0;
    }

    public int getSpeedUpStatusCode() {
        if (hasSpeedPrivilegeFlag) {
            return STATUS_SVIP;
        }
        return mOnFreeTrial ? STATUS_FREE_TRIAL : STATUS_NORMAL;
    }

    private boolean isRateAllowed(SpeedUpRate rate) {
        return rate.getSpeed() <= SpeedUpRate.NORMAL.getSpeed() || hasSpeedPrivilegeFlag || mOnFreeTrial
                || isOfflineVideo();
    }

    /**
     * Plays at rate when it is open to this account; else keeps it pending and offers the free
     * trial when one is left, or the VIP guide.
     */
    public void applySpeedUp(SpeedUpRate rate) {
        if (rate == null) {
            return;
        }
        if (!isRateAllowed(rate)) {
            mPendingRate = rate;
            if (hasFreeChance()) {
                mView.showHasFreeChanceView();
            } else {
                mView.showAllFreeUsedView();
            }
            return;
        }
        mView.speedUpSwitchBegin(mView.getType());
        IVideoViewPresent present = getVideoViewPresent();
        if (present == null) {
            mView.speedUpSwitchFail(mView.getType());
            return;
        }
        mCurrentRate = rate;
        if (!mSwitching) {
            present.setPlaySpeed(rate.getSpeed(), mView.getType(), null);
        }
        mView.onUpdateSpeed(rate);
        mView.speedUpSwitchSuccess(mView.getType());
    }

    /** Applies the rate chosen before (after a switch of video); true when it is faster than normal. */
    public boolean applySpeedUpDefault() {
        applySpeedUp(mCurrentRate);
        return mCurrentRate != SpeedUpRate.NORMAL;
    }

    /** A rate that waited for the free trial or the membership is applied once it is allowed. */
    public void handlePendingSpeedUp() {
        if (mPendingRate != null && isRateAllowed(mPendingRate)) {
            SpeedUpRate rate = mPendingRate;
            mPendingRate = null;
            applySpeedUp(rate);
        }
    }

    /** Starts a free trial when a rate waits for one and a chance is left. */
    public void useFreeChance() {
        if (mPendingRate != null && !hasSpeedPrivilegeFlag && !mOnFreeTrial && hasFreeChance()) {
            clickFreeSpeed();
        }
    }

    /** Asks the server to spend a free chance on this file; the answer comes to onFreeSpeedSuccess/Fail. */
    public void clickFreeSpeed() {
        mSpeedUpModel.reportSpeedVideo(false);
    }

    public void onFreeSpeedSuccess() {
        mOnFreeTrial = true;
        handlePendingSpeedUp();
    }

    public void onFreeSpeedFail() {
        mPendingRate = null;
        mView.showAllFreeUsedView();
    }

    public void cancelHintSpeed() {
        mView.cancelHintSpeed();
    }

    public void showSpeedBtnClickEnable(boolean canClick) {
        mView.showSpeedBtnClickEnable(canClick);
    }

    public void initSpeedButton(View view) {
        mView.initSpeedBtn(view);
    }

    public void initSpeedVideo() {
        if (isOfflineVideo()) {
            mView.showDownloadFileView();
        } else {
            mView.showOnlineSpeedView();
        }
    }

    public void initFreeSpeedData() {
        mSpeedUpModel.getFreePrivilegeInfo();
    }

    public void refreshSpeedUpState() {
        hasSpeedPrivilegeFlag = isSVip();
        mView.showSpeedNewTag(!hasSpeedPrivilegeFlag && hasFreeChance());
    }

    public void refreshFreeSpeed() {
        initFreeSpeedData();
        refreshSpeedUpState();
    }

    public void onUpdateSpeed(SpeedUpRate rate) {
        mView.onUpdateSpeed(rate);
    }

    /** Back to normal speed on the player and in the view. */
    public void resetSpeedRate() {
        mCurrentRate = SpeedUpRate.NORMAL;
        IVideoViewPresent present = getVideoViewPresent();
        if (present != null) {
            present.setPlaySpeed(SpeedUpRate.NORMAL.getSpeed(), mView.getType(), null);
        }
        mView.onUpdateSpeed(SpeedUpRate.NORMAL);
    }

    /** The player is switching to another video: rates are kept until startSpeedUp. */
    public void setSwitching() {
        mSwitching = true;
    }

    /** The (new) video plays: the current rate goes to the player. */
    public void startSpeedUp() {
        mSwitching = false;
        IVideoViewPresent present = getVideoViewPresent();
        if (present != null && mCurrentRate != SpeedUpRate.NORMAL && isRateAllowed(mCurrentRate)) {
            present.setPlaySpeed(mCurrentRate.getSpeed(), mView.getType(), null);
        }
    }

    public void stopSpeedUp() {
        mSwitching = true;
    }

    /** Forgets this video's free trial and chances (a new video asks the server again). */
    public void resetState() {
        mOnFreeTrial = false;
        mPendingRate = null;
        mSpeedUpModel.resetFreeChanceCount();
        mSpeedUpModel.resetHasPlay();
    }
}
