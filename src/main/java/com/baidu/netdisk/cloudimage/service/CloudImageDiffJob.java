/*
 * Runs the cloud image diff and feeds its results into stored config, content observers and
 * follow-up tasks. The overridden hooks give the inherited flow its config, cursor key, request
 * and success handling. requestDiff takes one of two paths. When album_config_new_diff_open is set
 * and image diffing is enabled, it runs a diffWithFallback call serialized across instances.
 * Otherwise it makes a single getImageDiff or getDiff call. After a success, onDiffSuccess records
 * flags, may start the count task and tries the image/video merge. A static counter tells other
 * code whether any diff job is alive. The constructor raises it, and each instance lowers it once,
 * on cancel or at execute end.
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

/**
 * 云图片差分任务
 */
public class CloudImageDiffJob extends CloudImageDiffParser {
    private static final String TAG = "CloudImageDiffParser";

    public static final String PERSON_FIRST_DIFF_KEY = "person_first_diff";

    public static final String CANCEL_DIFF_ACTION = "com.baidu.netdisk.action.cancel_cloud_image_quick_diff";

    /**
     * When true, shouldSkipDiff does not fetch the album config before diffing.
     */
    protected boolean quickMode = false;
    /**
     * Snapshot of first_to_diff_image taken in getCachedAlbumConfig before that method may clear
     * the stored flag.
     */
    private boolean firstToDiffImage;
    /**
     * Shared by every instance: set on construction and on cancel or execute end set from the
     * count of jobs still running.
     */
    private static volatile boolean sIsRunning;
    /**
     * Number of constructed jobs not yet marked finished; isDiffRunning reads this rather than
     * sIsRunning.
     */
    private static final AtomicInteger sRunningCount = new AtomicInteger();
    /**
     * Guards markNotRunning so each instance lowers sRunningCount at most once, even when both
     * cancel and onExecuteEnd run.
     */
    private final AtomicBoolean mCountedRunning = new AtomicBoolean(true);

    public CloudImageDiffJob(final BindStatusCallback bindStatusCallback,
                             final boolean quickMode, final boolean crossWifi) {
        super(TAG, bindStatusCallback, crossWifi);
        this.quickMode = quickMode;
        // Counted at construction, not when execution starts, so a job that is built but has not
        // yet run already counts as running.
        sRunningCount.incrementAndGet();
        sIsRunning = true;
    }

    private void markNotRunning() {
        // Example: two live jobs give a count of 2. The first to end drops it to 1 and keeps
        // sIsRunning true. A later cancel of that same job fails the compareAndSet and changes
        // nothing. The second job's end then drops the count to 0 and sets sIsRunning false.
        if (mCountedRunning.compareAndSet(true, false)) {
            sIsRunning = sRunningCount.decrementAndGet() > 0;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        markNotRunning();
    }

    @Override
    protected boolean shouldSkipDiff() {
        // Only the full mode fetches the album config; if handleAlbumConfig rejects it, the
        // receiver gets code 1 and the diff is skipped.
        if (!quickMode) {
            AlbumConfigResponse response = fetchAlbumConfig(mBduss, mUid);
            if (!handleAlbumConfig(response)) {
                if (resultReceiver != null) {
                    resultReceiver.send(1, Bundle.EMPTY);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected AlbumConfigResponse getCachedAlbumConfig() {
        AppConfig4 appConfig = AppConfig4.getInstance();
        // Read before the reset below, so the field keeps the value that held before this call.
        firstToDiffImage = appConfig.getBoolean(
                "first_to_diff_image");
        // 已开启新版本差分逻辑且不是第一次差分时，直接返回新版本配置
        if (appConfig.getBoolean(
                "album_config_new_diff_open") && !firstToDiffImage) {
            // A synthetic config stands in for a fetched one, with only newVersion set.
            AlbumConfigResponse response = new AlbumConfigResponse();
            response.newVersion = true;
            return response;
        }
        // 重置首次差分标记
        appConfig.putBoolean("first_to_diff_image", false);
        appConfig.commit();
        // Null leaves the inherited flow without a cached config; the first-diff flag has just
        // been cleared, so a later call can take the synthetic branch once the new diff flag is
        // on.
        return null;
    }

    @Override
    protected void onConfigFetched(AlbumConfigResponse response) {
        KernelLog.d(TAG, "image diff saveAlbumConfig:" + response.newVersion);
        AppConfig4 appConfig = AppConfig4.getInstance();
        // 如果已开启新流程，直接返回
        if (appConfig.getBoolean("album_config_new_diff_open")) {
            return;
        }

        // Switching to the new diff removes the stored cursor that getCursorPrefKey points to and
        // the success flag, so both must be earned again under the new scheme.
        if (response.newVersion) {
            appConfig.remove("cloud_image_diff_cursor");
            appConfig.remove("is_diff_cloud_image_success");
            appConfig.putBoolean("first_open_new_diff", true);
            appConfig.putBoolean("album_config_new_diff_open", true);
        }
        // Commits even when nothing above was changed.
        appConfig.commit();
    }

    @Override
    protected void notifyComplete(final Context context, ResultReceiver resultReceiver) {
        // Ignores both arguments. It starts a follow-up diff through CloudImageDelegate, passing
        // the application context, true as the flag and this job's own receiver.
        CloudImageDelegate.startDiffWithFlag(mContext.getApplicationContext(), true, this.resultReceiver);
    }

    @Override
    protected void onExecuteEnd() {
        markNotRunning();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getCursorPrefKey() {
        return "cloud_image_diff_cursor";
    }

    @Override
    protected String getBroadcastAction() {
        return CANCEL_DIFF_ACTION;
    }

    @Override
    protected String getMediaType() {
        return "image";
    }

    @Override
    protected Pair<String, Boolean> requestDiff(Context context, final String cursor,
                                                final String bduss, final String uid)
            throws RemoteException, IOException {
        AtomicReference<Pair<String, Boolean>> atomic = new AtomicReference<>();
        try {
            CloudImageApi cloudImageApi = new CloudImageApi(bduss, uid);
            // The cursor argument is used only by the two direct API calls; diffWithFallback reads
            // the cursor stored under getCursorPrefKey instead.
            if (AppConfig4.getInstance().getBoolean("album_config_new_diff_open")) {
                if (imageJobState.isEnabled("image")) {
                    // A cancelled job returns no diff result before any request is made.
                    if (isCancelled()) {
                        return null;
                    }

                    KernelLog.d(TAG, "开始图片quick diff:" + hashCode());
                    // Locks on the class so diffWithFallback calls from separate instances never
                    // overlap; the result comes back through atomic.
                    synchronized (CloudImageDiffJob.class) {
                        diffWithFallback(context, AppConfig4.getInstance().
                                        getString(getCursorPrefKey()),
                                atomic, cloudImageApi, "image", "is_diff_cloud_image_success",
                                "CLOUD_IMAGE");
                    }
                } else {
                    atomic.set(cloudImageApi.getImageDiff(context, cursor, mBeginTime, resolveCursor("CLOUD_IMAGE")));
                }
            } else {
                atomic.set(cloudImageApi.getDiff(context, cursor, mBeginTime, resolveCursor("CLOUD_IMAGE")));
            }
            // Security and JSON failures below are logged and yield null, while RemoteException
            // and IOException propagate to the caller.
            return atomic.get();
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void saveCursor(String cursor) {
        AppConfig4.getInstance().putString("cloud_image_diff_cursor", cursor);
        // Only the first saved cursor sets has_diffed_cloud_image_success and moves
        // cloud_image_prepare_status to 2; later saves just replace the cursor.
        if (!AppConfig4.getInstance().getBoolean("has_diffed_cloud_image_success")) {
            AppConfig4.getInstance().putBoolean("has_diffed_cloud_image_success", true);
            AppConfig4.getInstance().putInt("cloud_image_prepare_status",
                    2);
        }
        AppConfig4.getInstance().commit();
    }

    @Override
    protected void onDiffSuccess() {
        // The person first-diff callback fires once per setting of PERSON_FIRST_DIFF_KEY, since
        // the key is cleared right after.
        if (CloudFileConfig3.getInstance().getPersonConfig()
                .isEnable() && AppConfig4.getInstance().getBoolean(PERSON_FIRST_DIFF_KEY, false)) {
            CloudFileBaseHelper.getInstance().onPersonFirstDiff();
            AppConfig4.getInstance().putBoolean(PERSON_FIRST_DIFF_KEY, false);
            AppConfig4.getInstance().asyncCommit();
        }
        AppConfig4 appConfig = AppConfig4.getInstance();
        // Observers of the images URI are notified only on the first success, not on every diff.
        if (!appConfig.getBoolean("is_diff_cloud_image_success")) {
            appConfig.putBoolean("is_diff_cloud_image_success", true);

            CloudFileBaseHelper.getInstance().onImageDiffSuccess();

            mContext.getContentResolver().notifyChange(CloudImageContract.CloudImageContractUris.buildImagesUri(mBduss), null);
        }
        appConfig.putLong("last_image_diff_time", System.currentTimeMillis());
        AppConfig4.getInstance().commit();
        // Pairs with GetPersonListJob, which starts the count task only when
        // is_diff_cloud_image_success is set, so the task waits for both a stored person list and
        // a successful image diff.
        if (appConfig.getBoolean("config_get_person_face_finish", false)) {
            CloudImageDelegate.startCountTask(mContext, null);
        }
        // 如果图片和视频库都diff成功了，启动过滤重复文件逻辑
        mergeImageAndVideo();
    }

    private void mergeImageAndVideo() {
        KernelLog.d(TAG, "MG DBG startMergeImageAndVideo");
        // Stops when merging is disabled, the overall diff has not succeeded, or both merges are
        // done.
        if (!CloudFileConfig3.getInstance().getCloudImageConfig().needMergeCloudFile
                ||!CloudFileDiffState.isSuccessful()
                || CloudFileDiffState.isImageMergeDone() && CloudFileDiffState.isVideoMergeDone()) {
            KernelLog.d(TAG, "MG DBG no need to merge cloud image and video, stop");
            return;
        }
        // 2 merges images and videos, 1 the videos once the images are merged; 0 the images alone.
        int diffSuccessAll = 0;
        // 启动过滤重复文件流程
        if (!CloudFileDiffState.isImageMergeDone() && CloudFileDiffState.isVideoMergeDone()) {
            if (!AppConfig4.getInstance().getBoolean("is_diff_cloud_video_success")) {
                KernelLog.d(TAG, "MG DBG video diff not finish, stop");
                return;
            }
            diffSuccessAll = 2;
        } else if (CloudFileDiffState.isImageMergeDone()) {
            if (!AppConfig4.getInstance().getBoolean("is_diff_cloud_video_success")) {
                KernelLog.d(TAG, "MG DBG video diff not finish, stop");
                return;
            }
            diffSuccessAll = 1;
        }
        BaseCloudFileServiceHelper.mergeCloudImageAndVideo(mContext, mBduss, mUid, diffSuccessAll);
    }

    /**
     * True while any constructed job has not yet been cancelled or reached execute end.
     */
    public static boolean isDiffRunning() {
        return sRunningCount.get() > 0;
    }

    @Override
    protected boolean handleAlbumConfig(AlbumConfigResponse response) {
        // Accepts every config, so the fetch in shouldSkipDiff does not lead to a skip unless a
        // subclass overrides this.
        return true;
    }
}
