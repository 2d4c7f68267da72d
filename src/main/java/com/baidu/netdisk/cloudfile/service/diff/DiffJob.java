/*
 * Runs one page of the server file diff under a static lock shared by every DiffJob in the
 * process. performExecute first honours a pending suspension, then runDiff passes the stored
 * cursor to requestDiff. requestDiff returns -1 on an account mismatch or a key or JSON error, 0
 * when more pages remain and 1 on the last page, committing the new cursor after each page.
 * runDiff maps 1 and -1 to receiver codes 1 and 2 and records last_diff_time, while 0 starts a
 * follow-up job through CloudFileServiceHelper.startDiffTv, so a full sync is a chain of jobs.
 */
package com.baidu.netdisk.cloudfile.service.diff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.base.PermissionProvider;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.cloudimage.service.FloatLayoutPanel;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * 不做频率控制的Diff请求，执行diff并保存cursor和diff结果
 * 若服务器还有更多数据，则继续请求后续数据
 */
public class DiffJob extends BaseReportJob {

    private static final String TAG = "DiffNoFrequencyCtrlJobTV";
    public static final int DIFF_FAILED = -1;
    /**
     * runDiff broadcasts an ordered intent with the server message only for this error code; every
     * RemoteException still goes to NetworkErrorHandler.
     */
    private static final int PCS_TOO_MUCH_ERROR_CODE = 121;
    // diff锁
    private static final Lock diffLock = new ReentrantLock();
    private final Context context;
    private final String bduss;
    private final String mUid;
    private final ResultReceiver receiver;
    // 执行标志
    private final boolean enabled = true;

    /**
     * <p/>
     * 构造函数
     */
    public DiffJob(Context context, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        // 上下文
        this.context = context;
        // 结果接收器
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() {
        // A pending suspension is used up here: the flag is cleared and this run sends code 2
        // without taking the lock or contacting the server, so one suspension skips one run.
        if (FloatLayoutPanel.isSuspended()) {
            FloatLayoutPanel.clearSuspension();
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            KernelLog.w(TAG, getClass().getName() + " diff job has been suspended");
            return;
        }
        // 加锁，保证同一时间只有一个diff在执行
        diffLock.lock();
        // Only RemoteException and IOException are handled inside runDiff; any other exception
        // ends here, is only logged, and this method sends nothing to the receiver.
        try {
            // 执行任务
            runDiff();
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            diffLock.unlock();
        }
    }

    private void runDiff() {
        try {
            // 请求文件同步
            int diffState = requestDiff(CloudFileDiffState.getCursor(), bduss, mUid);
            // 日志记录
            KernelLog.d(TAG, "Diff State: " + diffState);

            // After this check the receiver is non-null for states 1 and -1, so the send calls
            // below cannot hit null; state 0 passes even with a null receiver and still starts the
            // next page.
            if (diffState != 0 && receiver == null) {
                KernelLog.w(TAG, "Diff error and no receiver, return");
                return;
            }
            //若diff完成，更新data的信息，表明data的状态同步到服务器的状态
            if (diffState == 1) {
                KernelLog.d(TAG, "Diff all success: " + diffState);
                // diff_result was already set to true by requestDiff on this last page, which lets
                // FrequencyLimitedDiffJob skip later runs.
                receiver.send(1, Bundle.EMPTY);
                //记录diff时间到本地
                AppConfig4.getPreferences().putLong("last_diff_time", System.currentTimeMillis());
                AppConfig4.getPreferences().commit();
                //在diff全部完成后，启动post diff动作
                if (CloudFileDiffState.isSuccessful()) {
                    CloudImageDelegate.startDiffIfNeeded(BaseApplication.mContext, null, false);
                }
            } else if (diffState == DIFF_FAILED) {
                // A failure also records last_diff_time, so the next throttled call within the
                // interval is skipped rather than retried.
                //记录diff时间到本地
                AppConfig4.getPreferences().putLong("last_diff_time", System.currentTimeMillis());
                AppConfig4.getPreferences().commit();
                //diff出错
                receiver.send(2, Bundle.EMPTY);
            } else {
                // 当未取消任务时，请求后续数据
                if (!isCancelled()) {
                    // The new cursor was already committed by requestDiff; a cancelled job ends
                    // the chain here and the receiver gets no result from this run.
                    KernelLog.d(TAG, "Diff start more " + diffState);
                    CloudFileServiceHelper.startDiffTv(context, receiver);
                }
            }

        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            // 判断是否返回了个人文件数目过多的错误
            if (e.getErrorCode() == PCS_TOO_MUCH_ERROR_CODE && context != null) {
                Intent it = new Intent("com.baidu.netdisk.ACTION_PCS_PERSONAL_FILES_TOO_MUCH");
                it.putExtra("pcs_personal_files_too_much", e.getServerErrorMessage());
                context.sendOrderedBroadcast(it, PermissionProvider.getPermission().getPermissionLevel());
            }
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            CloudFileServiceHelper.handleError(e, receiver);
        }
    }

    /**
     * <p/>
     * Diff请求
     *
     * @return 同步是否完成 取值-1， 0， 1
     */
    int requestDiff(String cursor, String bduss, String uid) throws RemoteException, IOException {

        // A bduss that no longer equals the current account's aborts with -1 before any network
        // call; runDiff then records last_diff_time and sends code 2.
        if (bduss == null || !bduss.equals(AccountUtils.getInstance().getBduss())) {
            KernelLog.d(TAG, "action cancel");
            return DIFF_FAILED;
        }
        try {
            // fileDiffByCursor yields the next cursor and a has-more flag; the cursor is committed
            // at once, so even a middle page advances the stored position.
            Pair<String, Boolean> paser = new CloudFileApi(bduss, uid).fileDiffByCursor(
                    context.getContentResolver(), cursor);
            AppConfig4.getPreferences().putString("diff_cursor", paser.first);
            AppConfig4.getPreferences().commit();
            KernelLog.d(TAG, "hasMore:" + paser.second + " ,cursor:" + paser.first);
            if (!paser.second) {
                //记录diff结果到本地
                AppConfig4.getPreferences().putBoolean("diff_result", true);
                AppConfig4.getPreferences().commit();
                return 1;
            } else {
                return 0;
            }
        } catch (KeyManagementException e) {
            // These exceptions are only logged and fall through to the final return of -1, whereas
            // RemoteException and IOException propagate to runDiff.
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return DIFF_FAILED;
    }

}
