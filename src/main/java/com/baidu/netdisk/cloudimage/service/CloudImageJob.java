/*
 * Provides the base for cloud album jobs that run only for the account they were created with. The
 * constructor copies the context, receiver, bduss and uid from the request. For jobs outside the
 * quick-diff list, it also keeps the results of cancelImageDiff and cancelVideoDiff, which decide
 * whether the image and video diffs are started again after execute. performExecute runs the
 * subclass's execute behind the account check, reports remote and IO failures to the receiver, and
 * then restarts whichever diff was flagged. fetchAlbumConfig gives subclasses a lookup that tries
 * a cache first and then the network, with getCachedAlbumConfig and onConfigFetched as hooks.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.cloudimage.job.quickdiff.CloudImageQuickDiffer;
import com.baidu.netdisk.cloudimage.diff.ImageDiffTask;
import com.baidu.netdisk.cloudimage.diff.VideoDiffJobTV;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportTask;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public abstract class CloudImageJob extends BaseReportTask {
    private static final String TAG = "CloudImageJob";
    protected final Context mContext;
    protected final ResultReceiver resultReceiver;
    protected final String mBduss;
    protected final String mUid;
    protected CloudImageDelegate quickDiffer;
    /**
     * Holds the result of cancelImageDiff from the constructor; when true, the finally block of
     * performExecute starts an image diff. It is always false for quick-diff jobs.
     */
    private final boolean needImageDiff;
    private final boolean needVideoDiff;

    /**
     * Passes task type 1, a maximum count of 200 and bypassCount true to BaseReportTask.
     */
    public CloudImageJob(String name, BindStatusCallback request) {
        this(1, 200, true, name, request);
    }

    public CloudImageJob(int taskType, int maxTaskCount, boolean bypassCount, String name, BindStatusCallback request) {
        super(taskType, maxTaskCount, bypassCount, name);
        mContext = request.getContext();
        resultReceiver = request.mResultReceiver;
        mBduss = request.mBduss;
        mUid = request.mUid;
        quickDiffer = new CloudImageDelegate();
        // Quick-diff jobs never create the differ, so both flags stay false and the job never
        // triggers a restart from its finally block.
        if (isQuickDiffJob()) {
            needImageDiff = false;
            needVideoDiff = false;
        } else {
            CloudImageQuickDiffer differ = new CloudImageQuickDiffer(mUid);
            needImageDiff = differ.cancelImageDiff(mContext);
            needVideoDiff = differ.cancelVideoDiff(mContext);
            KernelLog.Logger2.d("CloudImageDiffParser", this + " mNeedImageDiff:" + needImageDiff
                    + ",mNeedVideoDiff:" + needVideoDiff);
        }
    }

    /**
     * Tests the runtime class, so a subclass of any listed job also counts as a quick-diff job.
     */
    private boolean isQuickDiffJob() {
        return this instanceof CloudImageDiffJob
                || this instanceof VideoDiffJob
                || this instanceof ScanBabyFileJob
                || this instanceof DiffFrequencyJob
                || this instanceof VideoDiffFrequencyJob
                || this instanceof ImageDiffTask
                || this instanceof VideoDiffJobTV
                || this instanceof GetImageTagConfigJob
                || this instanceof GetModifyTagsConfigJob
                || this instanceof CheckThumbnailStatusJob
                || this instanceof GetUInfoJob;
    }

    @Override
    protected final void performExecute() throws Exception {
        // && binds tighter than ||. The job runs when the bduss is non-empty and equals the
        // signed-in account's, or whenever isSkipped returns true. For example, a job built before
        // the user switched accounts holds the old bduss and only logs "action cancel".
        if (!TextUtils.isEmpty(mBduss) && mBduss.equals(AccountUtils.getInstance().getBduss())
                || isSkipped()) {
            try {
                execute();
            } catch (RemoteException e) {
                KernelLog.Logger2.w(this.getName(), "", e);
                if (resultReceiver != null) {
                    NetworkErrorHandler.handleError(e, resultReceiver);
                }
            } catch (IOException e) {
                KernelLog.Logger2.w(this.getName(), "", e);
                if (resultReceiver != null) {
                    ServiceErrorHandler.handleError(e, resultReceiver);
                }
            } finally {
                // Runs after success and after any exception, so a flagged diff is restarted even
                // when execute fails.
                if (needImageDiff) {
                    KernelLog.Logger2.d("CloudImageQuickDiffer", "rediff image");
                    CloudImageDelegate.startDiff(mContext, null);
                }
                if (needVideoDiff) {
                    KernelLog.Logger2.d("CloudImageQuickDiffer", "rediff video");
                    CloudImageDelegate.startDiffWithReceiver(mContext, null);
                }
            }
        } else {
            KernelLog.Logger2.d(TAG, "action cancel");
        }
    }

    /**
     * Subclasses return true to run regardless of whether the account matches.
     */
    protected boolean isSkipped() {
        return false;
    }

    protected abstract void execute() throws Exception;

    /**
     * Returns null on a failed or empty lookup, so callers must treat null as "no config".
     */
    protected AlbumConfigResponse fetchAlbumConfig(String bduss, String uid) {
        try {
            // A cached response returns at once, so on that path neither the check_album_config
            // flag nor onConfigFetched is touched.
            AlbumConfigResponse rsp = getCachedAlbumConfig();
            if (rsp != null) {
                return rsp;
            }

            CloudImageApi api = new CloudImageApi(bduss, uid);
            rsp = api.getAlbumConfig();
            // A null API result is returned without marking the config as checked.
            if (rsp == null) {
                return null;
            }

            // Commits the check_album_config flag before the subclass hook runs.
            AppConfig4 config = AppConfig4.getInstance();
            config.putBoolean("check_album_config", true);
            config.commit();
            onConfigFetched(rsp);
            return rsp;
        } catch (KeyManagementException e) {
            KernelLog.Logger2.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.Logger2.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.Logger2.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.Logger2.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.Logger2.e(TAG, "", e);
        } catch (IOException e) {
            KernelLog.Logger2.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.Logger2.e(TAG, "", e);
        } catch (RemoteException e) {
            KernelLog.Logger2.e(TAG, "", e);
        }
        return null;
    }

    /**
     * Called only for a non-null response from the network, never for a cached one.
     */
    protected void onConfigFetched(AlbumConfigResponse response) {
    }

    /**
     * A non-null return here skips the network call in fetchAlbumConfig.
     */
    protected AlbumConfigResponse getCachedAlbumConfig() {
        return null;
    }
}
