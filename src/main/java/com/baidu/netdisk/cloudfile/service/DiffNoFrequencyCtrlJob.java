package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The file-list diff without frequency control: asks the server for the changes since the cursor
 * stored for the root path's space, lands them in CloudFileProvider, keeps each new cursor, and
 * asks again while the server has more. When done it marks the space's diff successful, records
 * the time, sends 1 and, once the account's file diff has succeeded, starts the photo timeline's
 * diff; a failure goes to the receiver as an error.
 */
public class DiffNoFrequencyCtrlJob extends BaseReportJob {

    private static final String TAG = "DiffNoFrequencyCtrlJob";

    /** Set while a diff runs; a diff asked for meanwhile is cancelled (see CloudFileService). */
    static final AtomicBoolean quickDiffRunning = new AtomicBoolean(false);

    private final Context context;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;
    private final String rootPath;
    private final String diffFrom;

    public DiffNoFrequencyCtrlJob(Context context, ResultReceiver receiver, String bduss, String uid,
            String rootPath, String diffFrom, long beginTime, JobScheduler priorityScheduler) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
        this.rootPath = rootPath;
        this.diffFrom = diffFrom;
    }

    @Override
    protected void performExecute() {
        int spaceType = CloudFileDiffUtils.getSpaceType(rootPath);
        String cursorKey = CloudFileDiffUtils.getDiffCursorKey(spaceType);
        quickDiffRunning.set(true);
        try {
            boolean hasMore = true;
            while (hasMore) {
                if (isCancelled() || bduss == null || !bduss.equals(AccountUtils.getInstance().getBduss())) {
                    KernelLog.d(TAG, diffFrom + " diff cancel");
                    return;
                }
                Pair<String, Boolean> page = new CloudFileApi(bduss, mUid).fileDiff(context.getContentResolver(),
                        AppConfig4.getInstance().getString(cursorKey), rootPath);
                AppConfig4.getInstance().putString(cursorKey, page.first);
                AppConfig4.getInstance().commit();
                hasMore = page.second;
            }
            AppConfig4.getInstance().putBoolean(CloudFileDiffUtils.getDiffResultKey(spaceType), true);
            AppConfig4.getInstance().putLong(CloudFileDiffUtils.getLastDiffTimeKey(spaceType), System.currentTimeMillis());
            AppConfig4.getInstance().commit();
            if (receiver != null) {
                receiver.send(1, Bundle.EMPTY);
            }
            // after the whole diff, the post-diff step, as DiffJob's: the photo timeline's diff
            if (CloudFileDiffState.isSuccessful()) {
                CloudImageDelegate.startDiffIfNeeded(context, null, false);
            }
        } catch (RemoteException | IOException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
        } finally {
            quickDiffRunning.set(false);
        }
    }
}
