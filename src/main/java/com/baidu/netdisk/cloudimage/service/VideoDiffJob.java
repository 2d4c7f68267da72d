/*
 * Runs the incremental video diff for the cloud album and keeps its state in AppConfig4
 * preferences. Before diffing, it checks the album config, using a stored "video open" flag when
 * one exists and otherwise fetching from the server, and skips unless video is shown or the
 * refresh is forced. requestDiff either runs the fallback diff under a class-wide lock with the
 * saved cursor, or makes a single API call with the given cursor. After success it records the
 * cursor, the success flag and the last diff time, then may start merging cloud images and videos.
 * A static counter lets other code ask whether any video diff is still running.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.base.CloudFileBaseHelper;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudimage.common.CloudImageDiffParser;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

public class VideoDiffJob extends CloudImageDiffParser {

    private static final String TAG = "VideoDiffJob";

    public static final String ACTION_CANCEL_VIDEO_DIFF =
            "com.baidu.netdisk.action.cancel_cloud_video_quick_diff";

    protected boolean forceDiff = false;

    /**
     * Counts the jobs constructed and not yet cancelled or ended, across all instances; each job
     * counts from construction, before execution starts.
     */
    private static final AtomicInteger sRunningCount = new AtomicInteger();
    /**
     * Starts true because the constructor has already counted this job; compareAndSet lets exactly
     * one of cancel and onExecuteEnd decrement the counter.
     */
    private final AtomicBoolean mCountedRunning = new AtomicBoolean(true);

    public VideoDiffJob(BindStatusCallback request, boolean refreshPage, boolean refresh) {
        super(TAG, request, refresh);
        forceDiff = refreshPage;
        sRunningCount.incrementAndGet();
    }

    private void markNotRunning() {
        if (mCountedRunning.compareAndSet(true, false)) {
            sRunningCount.decrementAndGet();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Uncounted on cancel, or in onExecuteEnd(), whichever comes first.
        markNotRunning();
    }

    @Override
    protected boolean handleAlbumConfig(AlbumConfigResponse response) {
        // Treats a null config as "video hidden", so a failed fetch skips the diff.
        return null != response && response.showVideo;
    }

    /**
     * Once video diff has been seen as open, later config checks return a synthetic response
     * without contacting the server.
     */
    @Override
    protected AlbumConfigResponse getCachedAlbumConfig() {
        boolean openVideoDiff =
                AppConfig4.getInstance().getBoolean("album_video_diff_open", false);
        if (openVideoDiff) {
            AlbumConfigResponse response = new AlbumConfigResponse();
            response.showVideo = true;
            return response;
        }
        return null;
    }

    /**
     * Only ever sets the open flag to true; a response with showVideo false leaves an earlier true
     * in place.
     */
    @Override
    protected void onConfigFetched(AlbumConfigResponse response) {
        AppConfig4 config = AppConfig4.getInstance();
        if (response.showVideo) {
            config.putBoolean("album_video_diff_open", true);
        }
        config.commit();
    }

    @Override
    protected void notifyComplete(Context context, ResultReceiver resultReceiver) {
        // Passes true and this job's receiver to startDiffOptional.
        CloudImageDelegate.startDiffOptional(context, true, resultReceiver);
    }

    @Override
    protected void onExecuteEnd() {
        markNotRunning();
    }

    @Override
    protected boolean shouldSkipDiff() {
        // forceDiff, taken from refreshPage, bypasses the config check. Otherwise the diff runs
        // only when the config reports video as shown.
        if (!forceDiff && !handleAlbumConfig(fetchAlbumConfig(mBduss, mUid))) {
            if (resultReceiver != null) {
                // Code 1 with an empty bundle tells the caller that nothing was diffed.
                resultReceiver.send(1, Bundle.EMPTY);
            }
            return true;
        }
        return false;
    }

    @Override
    protected Pair<String, Boolean> requestDiff(Context context, String cursor,
                                                 String bduss, String uid) throws RemoteException, IOException {
        final AtomicReference<Pair<String, Boolean>> diff = new AtomicReference<>();
        CloudImageApi api = new CloudImageApi(bduss, uid);
        try {
            // The fallback path ignores the cursor argument and reads the saved cursor from
            // preferences instead.
            if (imageJobState.isEnabled("video")) {
                // Returns null when the job is cancelled before the lock is taken.
                if (isCancelled()) {
                    return null;
                }
                // The class lock lets only one instance at a time read the saved cursor and run
                // the fallback diff.
                synchronized (VideoDiffJob.class) {
                    String saveCursor = AppConfig4.getInstance().getString(getCursorPrefKey());
                    diffWithFallback(context, saveCursor, diff, api,
                            "video",
                            "is_diff_cloud_video_success",
                            "CLOUD_VIDEO");
                }
            } else {
                diff.set(api.getVideoDiff(context, cursor, mBeginTime,
                        resolveCursor("CLOUD_VIDEO")));
            }
            // May return null if diffWithFallback set no value.
            return diff.get();
        } catch (KeyManagementException e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void saveCursor(String cursor) {
        // Uses the same key that getCursorPrefKey returns, so the fallback path reads back this
        // cursor.
        AppConfig4.getInstance().putString("album_video_diff_cursor", cursor);
        // Marks that at least one video cursor has been saved.
        if (!AppConfig4.getInstance().getBoolean("has_diffed_cloud_video_success")) {
            AppConfig4.getInstance().putBoolean("has_diffed_cloud_video_success", true);
        }
        AppConfig4.getInstance().commit();
    }

    @Override
    protected void onDiffSuccess() {
        AppConfig4 config = AppConfig4.getInstance();
        // Only the first successful diff sets the flag, clears the album cache and notifies the
        // videos URI; later successes just update the time.
        if (!config.getBoolean("is_diff_cloud_video_success")) {
            config.putBoolean("is_diff_cloud_video_success", true);
            CloudFileBaseHelper.getImage().clearAlbumCache();
            // 发消息给刷新云视频列表的界面
            mContext.getContentResolver().notifyChange(
                    CloudImageContract.CloudImageContractUris.buildVideosUri(mBduss), null);
        }
        // Updated on every success; VideoDiffFrequencyJob reads it to rate-limit the next diff.
        config.putLong("last_video_diff_time", System.currentTimeMillis());
        config.commit();
        // Runs after the commit, so the merge sees the updated success flags.
        mergeImageAndVideo();
    }

    /**
     * video diff 完成时，启动合并 cloudImage 和 cloudVideo
     */
    private void mergeImageAndVideo() {
        KernelLog.Logger2.d(TAG, "MG DBG startMergeImageAndVideo");
        // Runs only when merging is enabled and the cloud file diff succeeded. It is skipped when
        // both merges are done.
        if (CloudFileConfig3.getInstance().getCloudImageConfig().needMergeCloudFile && CloudFileDiffState.isSuccessful()
                && (!CloudFileDiffState.isImageMergeDone() || !CloudFileDiffState.isVideoMergeDone())) {
            int mergeFlag;
            // Flag 2 means image merge not done and video merge done. Flag 0 means neither is
            // done. Flag 1 means image merge done and video merge not done.
            if (!CloudFileDiffState.isImageMergeDone() && CloudFileDiffState.isVideoMergeDone()) {
                // 先看 image diff 完成没
                if (!AppConfig4.getInstance().getBoolean("is_diff_cloud_image_success")) {
                    KernelLog.Logger2.d(TAG, "MG DBG image diff not finish, stop");
                    return;
                }
                mergeFlag = 2;
            } else if (!CloudFileDiffState.isImageMergeDone()) {
                // 先看 image diff 完成没
                if (!AppConfig4.getInstance().getBoolean("is_diff_cloud_image_success")) {
                    KernelLog.Logger2.d(TAG, "MG DBG image diff not finish, stop");
                    return;
                }
                mergeFlag = 0;
            } else {
                mergeFlag = 1;
            }
            BaseCloudFileServiceHelper.mergeCloudImageAndVideo(mContext, mBduss, mUid, mergeFlag);
        } else {
            KernelLog.Logger2.d(TAG, "MG DBG no need to merge cloud image and video, stop");
        }
    }

    /**
     * Stays true while any constructed video diff job has been neither cancelled nor ended, even
     * if it has not started running.
     */
    public static boolean isVideoDiffRunning() {
        return sRunningCount.get() > 0;
    }

    @Override
    protected String getCursorPrefKey() {
        return "album_video_diff_cursor";
    }

    @Override
    protected String getBroadcastAction() {
        return ACTION_CANCEL_VIDEO_DIFF;
    }

    @Override
    protected String getMediaType() {
        return "video";
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
