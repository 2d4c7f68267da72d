/*
 * Decides whether to ask the account service if the current user lacks real-name certification,
 * and if so, opens the certification screen over the top activity. checkRealNameCertification
 * checks several conditions before sending the request: a caller flag, a storage-config switch, a
 * stored already-certified key and a per-day quota. It then hands a lazily created ResultReceiver
 * to AccountService. canCheckToday keeps the quota in GlobalConfig as a day string plus a counter,
 * allowing three checks per formatted day.
 */
package com.baidu.netdisk.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.service.AccountService;
import com.baidu.netdisk.account.service.Extras;
import com.baidu.netdisk.account.ui.RealNameCertificationActivity;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.NetDiskLog;
import com.baidu.netdisk.utils.DateUtils;

public class RealNameCertificationPresenter {
    private static final String TAG = "RealNameCertificationPresenter";

    /**
     * Upper bound used by canCheckToday; a fourth call on the same formatted day returns false.
     */
    private static final int MAX_CHECK_TIMES_PER_DAY = 3;

    private Context mContext;

    /**
     * Created on the first check that passes every condition, and reused by later checks on this
     * same presenter.
     */
    private ResultReceiver resultReceiver;

    public RealNameCertificationPresenter(Context context) {
        mContext = context;
    }

    public void checkRealNameCertification(final boolean relativeWebviewConfig) {
        NetDiskLog.d(TAG, " RNC DBG checkRealNameCertification ");
        final StorageConfig storageConfig = StorageConfig.getInstance();
        Activity topActivity = BaseActivity.getTopActivity();

        // canCheckToday is evaluated last, so its daily counter is only spent when every other
        // condition already allows the check.
        if (topActivity == null || !relativeWebviewConfig
                || !storageConfig.realNameEnabled
                || GlobalConfig.getInstance().has("user_has_real_name_certification")
                || !canCheckToday()) {
            return;
        }

        final Activity activity = topActivity;
        if (resultReceiver == null) {
            // Bound to a main-looper Handler so onReceiveResult runs on the main thread, where the
            // certification activity is started.
            resultReceiver = new ResultReceiver(new Handler(mContext.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    // Only result code 1 is acted on; the screen opens only when the bundle flags
                    // a non-certified user and the captured activity is not finishing, with -1
                    // passed as the second argument.
                    if (resultCode == 1) {
                        boolean notRealNameUser = resultData.getBoolean(Extras.EXTRA_NOT_REAL_NAME_USER, false);
                        if (notRealNameUser && !activity.isFinishing()) {
                            RealNameCertificationActivity.startRealNameCertificationActivity(activity, -1);
                        }
                    }
                }
            };
        }
        AccountService.checkRealNameCertification(mContext, resultReceiver);
    }

    /**
     * Reads the stored day and count, then updates them. Same day with count 2 stores 3 and
     * returns true. Same day with count 3 returns false and writes nothing. Any other stored day,
     * such as none yet, stores today with count 1 and returns true.
     */
    private boolean canCheckToday() {
        String today = DateUtils.formatDate(System.currentTimeMillis());
        String day = GlobalConfig.getInstance().getString("check_real_name_certification_day", "");
        int dayTimes = GlobalConfig.getInstance().getInt("check_real_name_certification_day_times", 0);

        NetDiskLog.d(TAG, new StringBuilder().append(" RNC DBG checkCanCheckRealNameCertification ")
                .append("today:").append(today)
                .append("  day:").append(day)
                .append("  dayTimes:").append(dayTimes).toString());

        if (today.equals(day)) {
            if (dayTimes < MAX_CHECK_TIMES_PER_DAY) {
                GlobalConfig.getInstance().putInt("check_real_name_certification_day_times", ++dayTimes);
                GlobalConfig.getInstance().asyncCommit();
                return true;
            }
            return false;

        } else {
            GlobalConfig.getInstance().putString("check_real_name_certification_day", today);
            GlobalConfig.getInstance().putInt("check_real_name_certification_day_times", 1);
            GlobalConfig.getInstance().asyncCommit();
            return true;
        }
    }
}
