package com.baidu.netdisk.secondpwd;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.executor.job.Job;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.base.network.job.InitSecondPwdJob;
import com.baidu.netdisk.secondpwd.base.network.job.QuerySecondPwdJob;
import com.baidu.netdisk.secondpwd.safebox.network.job.GetDirectoryFileListSafeBoxJob;
import com.baidu.netdisk.secondpwd.safebox.network.job.LockSafeBoxJob;
import com.baidu.netdisk.secondpwd.safebox.network.job.UnlockSafeBoxJob;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;

/**
 * The safe box's requests: each runs as a job for the signed-in account on the safe box's own
 * scheduler and reports to the callback's receiver.
 */
public class SafeBoxApiHelper {

    private static final String TAG = "SafeBoxApiHelper";

    private static final JobScheduler SCHEDULER = new JobScheduler();

    /**
     * The callback with the signed-in account filled in where it names none.
     */
    private static BindStatusCallback forAccount(BindStatusCallback callback) {
        if (!TextUtils.isEmpty(callback.mBduss)) {
            return callback;
        }
        return new BindStatusCallback(callback.getContext(), callback.mResultReceiver,
                AccountUtils.getInstance().getUid(), AccountUtils.getInstance().getBduss());
    }

    private static void submit(Job job) {
        SCHEDULER.submit(job);
    }

    /**
     * Fetches the account's second-password info and stores it.
     */
    public static void querySecondPwdInfo(BindStatusCallback callback) {
        submit(new QuerySecondPwdJob(forAccount(callback)));
    }

    /**
     * Lists the safe box folder dir from the server into the safe box database; while the safe
     * box is locked the server refuses and the receiver hears the second-password error.
     */
    public static void checkSafeBoxPasswd(BindStatusCallback callback, String dir) {
        submit(new GetDirectoryFileListSafeBoxJob(forAccount(callback), dir));
    }

    /**
     * Locks the safe box (type 0) or the card package (type 1) again.
     */
    public static void lockSecondPwd(BindStatusCallback callback, int type) {
        submit(new LockSafeBoxJob(forAccount(callback), type));
    }

    /**
     * Sets the account's second password, then unlocks the safe box (type 0) or card package (1).
     */
    public static void initSecondPwd(BindStatusCallback callback, String password, int type) {
        submit(new InitSecondPwdJob(forAccount(callback), password, type));
    }

    public static void unlockSafeBox(BindStatusCallback callback, String password, String verifyCode,
                                     String verifyKey, int type) {
        unlockSafeBoxWithType(callback, password, verifyCode, verifyKey, type, 0, null);
    }

    public static void unlockSafeBoxWithType(BindStatusCallback callback, String password, String verifyCode,
                                             String verifyKey, int type, int verifyType, String verifyExtra) {
        submit(new UnlockSafeBoxJob(forAccount(callback), password, verifyCode, verifyKey, type, verifyType,
                verifyExtra));
    }

    /**
     * True, after telling the receiver (code 3), when files of the safe box folder dir are still
     * being deleted, moved or renamed, so that another operation or a refresh there must wait.
     */
    public static boolean abortRefreshIfBusy(Context context, ResultReceiver receiver, String dir,
                                             SafeBoxProviderHelper helper) {
        boolean busy = SafeBoxProviderHelper.isStatusOn(helper.getOperatingState(context, dir));
        if (busy) {
            if (receiver != null) {
                Bundle data = new Bundle();
                data.putString("com.torsavio.RESULT", "com.baidu.netdisk.ACTION_DELETE");
                receiver.send(3, data);
            }
            KernelLog.d(TAG, dir + " is busy, operation cancelled");
        }
        return busy;
    }
}
