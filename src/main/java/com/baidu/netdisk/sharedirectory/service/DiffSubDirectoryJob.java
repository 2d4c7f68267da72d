/*
 * Brings the local copy of a shared subdirectory up to date by running a cursor-based diff against
 * the server, with optional rate limiting. performExecute drops the job if the signed-in account
 * has changed. It then reads the stored cursor and last diff time for serverPath through
 * queryCursorAndTime and may skip the run if the last diff was too recent. Finally it calls
 * performDiff, whose result of 1, 0 or NO_RESULT becomes a refresh callback, another queued diff
 * job, or an error code. Network and IO failures go through the shared error handlers with the
 * same receiver.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class DiffSubDirectoryJob extends BaseReportJob {

    /**
     * 日志标记
     */
    public static final String TAG = "DiffSubDirectoryJob";

    /**
     * Serves twice: as the last-diff time when no row exists for the path, and as performDiff's
     * failure result.
     */
    private static final int NO_RESULT = -1;

    private final ResultReceiver receiver;

    private final String serverPath;
    private final boolean checkRate;
    private final String mBduss;
    private final String mUid;
    private final Context mContext;

    DiffSubDirectoryJob(Context context, String serverPath, boolean checkRate,
            ResultReceiver receiver, String bduss, String uid) {
        super(TAG);

        this.serverPath = serverPath;
        this.checkRate = checkRate;

        this.mContext = context;
        this.receiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        // A job queued for an account that is no longer signed in ends here without any receiver
        // callback.
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            Logger.d(TAG, "action cancel");
            return;
        }

        // 查询数据库
        Pair<String, Long> result = queryCursorAndTime();
        // 是否需要检查频率
        if (checkRate) {
            // 默认为1分钟
            long currentTime = System.currentTimeMillis();
            // A non-positive configured interval falls back to 60000 ms.
            long rateTime = CloudFileConfig3.getInstance().getDiffInterval();
            if (rateTime <= 0) {
                rateTime = 60 * 1000; // 1m
            }
            // Example: interval 60000 ms and a last diff 30000 ms ago means 30000 < 60000, so the
            // run is skipped and code 1 is sent as if refreshed. A path with no stored row has
            // NO_RESULT and is never rate limited.
            if (result.second != NO_RESULT && (currentTime - result.second) < rateTime) {
                // 命中频率控制
                Logger.d(TAG, "命中频率控制");
                if (receiver != null) {
                    receiver.send(1, Bundle.EMPTY);
                }
                return;
            }
        }

        // 根据cursor值执行diff
        try {
            // result.first is null when no cursor row was found, and is passed on as a null
            // cursor.
            int diffResult = performDiff(result.first);
            // Branch order matters: any non-zero result with a null receiver is dropped, 1 sends
            // code 1, and NO_RESULT sends code 2. A result of 0 always falls through to the
            // re-queue branch, even when the receiver is null.
            if (diffResult != 0 && receiver == null) {
                // no op
            } else if (diffResult == 1) {
                // 通知界面刷新
                receiver.send(1, Bundle.EMPTY);
            } else if (diffResult == NO_RESULT) {
                // 错误处理
                receiver.send(2, Bundle.EMPTY);
            } else {
                // 重试
                if (!isCancelled()) {
                    // The follow-up intent carries the same credentials, receiver and serverPath,
                    // so the next run re-reads the cursor row for that path and continues from
                    // there.
                    Intent intent = ServiceErrorHandler.createIntent(
                            mContext, mBduss, mUid, receiver)
                            .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                            .putExtra("com.baidu.netdisk.extra.PATH", serverPath)
                            .setAction("com.baidu.netdisk.share_directory.ACTION_DIFF_SUB_DIRECTORY");
                    ServiceErrorHandler.startService(23,
                            mContext, intent);
                }
            }
        } catch (RemoteException e) {
            Logger.w(TAG, "diff", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger.w(TAG, "diff", e);
            ServiceErrorHandler.handleError(e, receiver);
        }

    }

    /**
     * Matches server_path case-insensitively and reads only the first row. Any query exception is
     * logged, and the pair (null, NO_RESULT) is returned.
     */
    private Pair<String, Long> queryCursorAndTime() {
        String cursor = null;
        Long lastDiffTime = Long.valueOf(NO_RESULT);
        Uri uri = ShareDirectoryContract.CursorUris.buildDifferencesUri(mBduss);
        Cursor c = null;
        try {
            c = mContext.getContentResolver().query(
                    uri, new String[]{
                            "cursor",
                            "last_diff_time"
                    },
                    "server_path=? COLLATE NOCASE",
                    new String[]{serverPath}, null);
            if (c != null && c.moveToFirst()) {
                cursor = c.getString(0);
                lastDiffTime = c.getLong(1);
            }
        } catch (Exception e) {
            Logger.w(TAG, "query", e);
        } finally {
            // The cursor is closed in finally whether or not the query or reads threw.
            if (c != null) {
                c.close();
            }
        }
        return Pair.create(cursor, lastDiffTime);
    }

    private int performDiff(String cursor) throws RemoteException, IOException {
        // The account is checked again because it can change between the rate check and the
        // network call; a mismatch counts as a failure.
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            Logger.d(TAG, "action cancel");
            return NO_RESULT;
        }

        try {
            boolean go = new ShareDirectoryApi(mBduss, mUid)
                    .diffDirectories(mContext.getContentResolver(), serverPath, cursor);
            // A false return sets and commits a flag keyed "diff_result_" plus serverPath and
            // yields 1. A true return yields 0, which makes performExecute queue another diff.
            if (!go) {
                AppConfig4.getInstance().putBoolean("diff_result_" + serverPath, true);
                AppConfig4.getInstance().commit();
                return 1;
            } else {
                return 0;
            }
        } catch (KeyManagementException e) {
            Logger.w(TAG, "diff", e);
        } catch (UnrecoverableKeyException e) {
            Logger.w(TAG, "diff", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.w(TAG, "diff", e);
        } catch (KeyStoreException e) {
            Logger.w(TAG, "diff", e);
        } catch (JSONException e) {
            Logger.w(TAG, "diff", e);
        }
        return NO_RESULT;
    }
}
