/*
 * Re-locks a second-password page once the app has been away for at least a minute. onPause posts
 * this object as a Runnable 500 ms later; run then checks whether the app is still in front and,
 * if not, sets lockPending and records the pause time. onPauseByScreenLock sets its own flag and
 * time directly. On onResume the scheduled check is cancelled and the elapsed time is compared
 * with LOCK_TIMEOUT_MS. When the timeout has passed, it opens the unlock screen, calls
 * lockSecondPwd and leaves the current page.
 */
package com.baidu.netdisk.secondpwd;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdLockManager;
import com.baidu.netdisk.utils.ActivityInfoUtil;

/**
 * 保险箱页面/二级空间页面  各页面的统一加锁，解锁管理
 *
 */
public class SafeBoxLockManager extends SecondPwdLockManager {

    private static final String TAG = "SafeBoxLockManager";
    // lock间隔时间
    private static final long LOCK_TIMEOUT_MS = 60 * 1000;

    // 来源页面类型
    private ISecondPwdType mFromType;

    /**
     * Zero means no pause time has been recorded; only the first pause sets it, and onResume
     * resets it to zero, so repeated pauses keep the earliest time.
     */
    private long pauseTimestamp = 0;

    /**
     * Set by run only when the app was no longer on top 500 ms after onPause.
     */
    private boolean lockPending = false;

    private Handler mHandler = new Handler();

    private boolean pausedByScreenLock = false;

    public SafeBoxLockManager(ISecondPwdType fromType) {
        super();
        this.mFromType = fromType;
    }

    @Override
    public void onResume(Activity activity) {
        boolean isLocked = false;
        Logger2.d(TAG,"onResume activity");
        // Cancels a check posted less than 500 ms earlier, so a quick pause and resume never marks
        // a lock.
        mHandler.removeCallbacks(this);
        if((lockPending || pausedByScreenLock)) {
            lockPending = false;
            pausedByScreenLock = false;
            long nowTime = System.currentTimeMillis();
            long disTime = nowTime - pauseTimestamp;
            // Example: paused at 0 ms and resumed at 59000 ms gives 59000 < 60000, so there is no
            // lock; resuming at 60000 ms locks.
            if(disTime >= LOCK_TIMEOUT_MS) {
                isLocked = true;
            }
        }

        // Cleared on every resume, locked or not, so the next pause records a fresh start time.
        pauseTimestamp = 0;

        if(!isLocked) {
            return ;
        }

        // The request code 9 lets the caller recognise this result.
        SecondPwdUnlockActivity.startSecondPwdActivityForResult(activity, mFromType.getFromType(), 9);

        int actionType = 0;
        // From-type 1 maps to lock action 0 and any other from-type maps to 1, the same pairing
        // SecondPwdErrorHandler uses for its safe box and card package pages.
        if(mFromType.getFromType() == 1) {
            Logger2.d(TAG, "隐藏空间定时上锁");
            actionType = 0;
        }else {
            Logger2.d(TAG, "我的卡包定时上锁");
            actionType = 1;
        }
        SafeBoxApiHelper.lockSecondPwd(new BindStatusCallback(activity,null), actionType);

        // The netdisk page goes back rather than finishing.
        if(CommonApiCaller.isMyNetdiskActivity(activity)) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        Logger2.d(TAG,"onPause activity");
        mHandler.postDelayed(this, 500);
    }

    @Override
    public void onPauseByScreenLock() {
        Logger2.d(TAG,"onPauseByScreenLock");
        pausedByScreenLock = true;
        if(pauseTimestamp == 0) {
            pauseTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void release() {
        // A background check still waiting to run is dropped.
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // 暂停后应用已不在前台时，记下待加锁及暂停时间
        if(!ActivityInfoUtil.isOwnAppOnTop()) {
            lockPending = true;
            if(pauseTimestamp == 0) {
                pauseTimestamp = System.currentTimeMillis();
            }
        }
    }
}
