/*
 * Holds one activity's free speed-up state, meaning whether a trial was used and how many free
 * chances remain, and talks to the speed service. initSpeedUp creates the service client.
 * getFreePrivilegeInfo queries it by the current video's md5, and SpeedInfoResultReceiver stores
 * the parcelable reply, copying its counts into the fields only when its HMAC-SHA1 sign checks
 * out. reportSpeedVideo reports a speed use, and ReportSpeedResultReceiver notifies the presenter
 * unless told to ignore the result, then spends one chance. Both presenters are fetched lazily
 * from PresentManager by activity and then cached.
 */
package com.baidu.netdisk.media.speedup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.app.LibHelper;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.baidu.netdisk.speed.service.ISpeedUp;
import com.baidu.netdisk.speed.service.SpeedUpLauncher;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.crypto.SHA1Util;

public class SpeedUpModle {

    private static final String TAG = "SpeedUpModle";

    /**
     * Key for the HMAC-SHA1 that checkSignInfo computes. A response's sign matches only when it
     * was made with this same key.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    //true 表示已试用过加速，false 表示未试用过加速
    private boolean mHasPlay = false;
    //加速剩余次数
    private int mFreeChanceCount = 0;
    //来源类型，请求和上报时使用
    private String mSourceType = "0";

    private Activity mActivity;

    private SpeedUpPresent mSpeedUpPresent;
    private IVideoViewPresent mVideoViewPresent;

    //超速基类
    private ISpeedUp mSpeedUp;

    private FreePrivilegeInfoResponse mFreePrivilegeInfo;

    public SpeedUpModle(Activity activity, String type) {

        mActivity = activity;

        // Sent unchanged with both the info query and the speed report.
        mSourceType = type;
    }

    /**
     * Must run before getFreePrivilegeInfo or reportSpeedVideo, since both call mSpeedUp without a
     * null check.
     */
    void initSpeedUp() {
        mSpeedUp = new SpeedUpLauncher();
    }

    void getFreePrivilegeInfo() {
        KernelLog.d(TAG, " getFreePrivilegeInfo" +
                " mHasPlay = " + mHasPlay +
                ",  mFreeChanceCount = " + mFreeChanceCount +
                ", mSourceType = " + mSourceType);

        // Enterprise space and the youth app skip the query, so the two fields keep their current
        // values, which are false and 0 unless set earlier.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            return;
        }

        if (LibHelper.isYouthApp(BaseApplication.getContext())) {
            return;
        }

        try {

            // Besides the null check, this call fills mVideoViewPresent, which the following lines
            // read directly.
            if (getVideoViewPresent() == null) {
                return;
            }

            // The fsid value is only logged here.
            String fsid = mVideoViewPresent.getVideoFsid();
            String md5 = mVideoViewPresent.getVideoMd5();

            KernelLog.d(TAG, "fsid = " + fsid + ", md5 = " + md5);

            // No query is sent when the md5 is empty.
            if (!TextUtils.isEmpty(md5)) {
                // The reply is delivered through the Handler made here, which binds to the calling
                // thread's Looper. The call therefore needs a thread that has one.
                mSpeedUp.requestUserSpeedInfo(mActivity,
                        mSourceType,
                        md5, new SpeedInfoResultReceiver(this, new Handler()),
                        AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The check uses the current md5 value, so a response for another file fails. Any exception,
     * such as a null response or null mData, returns false.
     */
    private boolean checkSignInfo(FreePrivilegeInfoResponse response) {
        try {

            if (getVideoViewPresent() == null) {
                return false;
            }

            String md5 = mVideoViewPresent.getVideoMd5();
            int freeChanceCount = response.mData.mOvercount;
            int hasPlay = response.mData.mIsplay;
            final String permissionSign = response.mData.mSign;

            //sign 由 md5 + overcount + isplay 以 SIGN_KEY 计算
            final String data = md5 + freeChanceCount + hasPlay;
            // Example: md5 "abc", overcount 3 and isplay 1 give data "abc31". The hex HMAC of that
            // string must equal mSign exactly, since equals is case-sensitive.
            final String signSha1 = SHA1Util.hmacSha1Hex(data, SIGN_KEY);

            return signSha1.equals(permissionSign);
        } catch (Exception e) {
            KernelLog.d(TAG, "checkSignInfo =" + e.toString());
        }
        return false;
    }

    private void setLeftSpeedAndIsPlay() {
        KernelLog.d(TAG, "setLeftSpeedAndIsPlay");

        try {
            //校验失败时默认没有权限
            if (checkSignInfo(mFreePrivilegeInfo)) {
                // Reached only when the sign matches. On a mismatch both fields keep their
                // previous values. An mIsplay of 1 counts as played, and any other value as not
                // played.
                mHasPlay = (mFreePrivilegeInfo.mData.mIsplay == 1);
                mFreeChanceCount = mFreePrivilegeInfo.mData.mOvercount;
            }
        } catch (Exception e) {
            // Falls back to no trial used and no chances if reading the response throws.
            mHasPlay = false;
            mFreeChanceCount = 0;
            KernelLog.d(TAG, "setLeftSpeedAndIsPlay =" + e.toString());

        }
        KernelLog.d(TAG, "setLeftSpeedAndIsPlay mHasPlay = " + mHasPlay + ",  mFreeChanceCount = " + mFreeChanceCount);

    }

    public void reportSpeedVideo(boolean isIgnoreResult) {

        if (getVideoViewPresent() == null) {
            return;
        }

        KernelLog.d(TAG, "reportSpeedVideo mSourceType = " + mSourceType);

        String fsid = mVideoViewPresent.getVideoFsid();
        String pcsPath = mVideoViewPresent.getPath();
        String md5 = mVideoViewPresent.getVideoMd5();
        // The report needs a path or an fsid, but md5 may be empty.
        if (!TextUtils.isEmpty(pcsPath) || !TextUtils.isEmpty(fsid)) {
            mSpeedUp.reportVideoSpeed(mActivity,
                    mSourceType,
                    fsid,
                    md5,
                    pcsPath, new ReportSpeedResultReceiver(this, new Handler(), isIgnoreResult),
                    AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid());
        }
    }

    private void notifyReportSuccess() {
        SpeedUpPresent present = getSpeedUpViewPresent();
        if (present != null) {
            // The lookup just above sets the cached field whenever it returns non-null, so calling
            // through the field here reaches the same presenter.
            mSpeedUpPresent.onFreeSpeedSuccess();
        }
    }

    /**
     * Runs after every successful report, including one whose result is ignored. There is no
     * floor, so a count of 0 becomes -1.
     */
    private void consumeFreeChance() {
        mFreeChanceCount--;
        mHasPlay = true;
    }

    private void notifyReportFailed() {
        SpeedUpPresent present  = getSpeedUpViewPresent();
        if (present != null) {
            mSpeedUpPresent.onFreeSpeedFail();
        }
    }

    public boolean getHasPlay() {
        return mHasPlay;
    }

    public int getFreeChanceCount() {
        return mFreeChanceCount;
    }

    /**
     * Clears only the local count without contacting the service. A later reply with a valid sign
     * sets it again.
     */
    void resetFreeChanceCount() {
        mFreeChanceCount = 0;
    }

    void resetHasPlay() {
        mHasPlay = false;
    }

    /**
     * Cached once non-null. While PresentManager returns null, each call asks it again.
     */
    private IVideoViewPresent getVideoViewPresent() {
        if (mVideoViewPresent == null) {
            mVideoViewPresent = PresentManager.getVideoViewPresent(mActivity);
        }
        return mVideoViewPresent;
    }

    public SpeedUpPresent getSpeedUpViewPresent() {
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = PresentManager.getSpeedUpView(mActivity);
        }
        return mSpeedUpPresent;
    }

    /**
     * Reply handler for reportSpeedVideo. mIgnoreResult only silences the presenter callbacks and
     * does not stop the chance from being consumed.
     */
    private static class ReportSpeedResultReceiver extends BaseResultReceiver<SpeedUpModle> {

        private boolean mIgnoreResult = false;

        private ReportSpeedResultReceiver(SpeedUpModle modle, Handler handler, boolean isIgnoreResult) {
            super(modle, handler, null);
            mIgnoreResult = isIgnoreResult;
        }

        @Override
        protected void onSuccess(SpeedUpModle object, Bundle result) {
            super.onSuccess(object, result);
            //如果不需要忽略请求结果，则通知请求结果
            if (!mIgnoreResult) {
                // The presenter is notified before consumeFreeChance, so any getFreeChanceCount
                // read inside onFreeSpeedSuccess still sees the count before this use.
                object.notifyReportSuccess();
            }
            //消耗次数
            object.consumeFreeChance();
        }

        @Override
        protected boolean onFailed(SpeedUpModle object, ErrorType errorType, int resultCode, Bundle result) {
            //如果不需要忽略请求结果，则通知请求结果
            if (!mIgnoreResult) {
                object.notifyReportFailed();
            }
            // A failed report leaves both counts unchanged, and the base class decides the return
            // value.
            return super.onFailed(object, errorType, resultCode, result);
        }
    }

    /**
     * Reply handler for getFreePrivilegeInfo, which stores the response and then applies it.
     */
    private static class SpeedInfoResultReceiver extends BaseResultReceiver<SpeedUpModle> {

        private SpeedInfoResultReceiver(SpeedUpModle modle, Handler handler) {
            super(modle, handler, null);

        }

        @Override
        protected void onSuccess(SpeedUpModle object, Bundle result) {
            super.onSuccess(object, result);

            if (result != null) {
                // Setting the class loader lets the Bundle unparcel FreePrivilegeInfoResponse,
                // whose class the default loader may not find.
                result.setClassLoader(FreePrivilegeInfoResponse.class.getClassLoader());
                // A missing entry leaves mFreePrivilegeInfo null. checkSignInfo then throws inside
                // its own try and returns false, so the counts stay as they were.
                object.mFreePrivilegeInfo = (FreePrivilegeInfoResponse) result.getParcelable("com.torsavio.RESULT");
                object.setLeftSpeedAndIsPlay();
            }
        }

    }
}
