/*
 * Video variant of the CloudImageDiffParser job. It differs from the image job in its request, its
 * cursor key album_video_diff_cursor and its success flags. When a run succeeds it sets
 * is_diff_cloud_video_success, the second flag ThumbnailPreLoadHelper needs, and then starts the
 * periodic diff.
 */
package com.baidu.netdisk.cloudimage.diff;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.base.CloudFileBaseHelper;
import com.baidu.netdisk.cloudimage.common.CloudImageDiffParser;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.cloudimage.service.DiffSuppressor;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * @brief 云相册后台拉取磁链任务
 */
public class VideoDiffJobTV extends CloudImageDiffParser {

    private static final String TAG = "VideoDiffJobTV";

    public VideoDiffJobTV(BindStatusCallback callback, boolean apiV2) {
        super(TAG, callback, false);
    }

    @Override
    protected boolean shouldSkipDiff() {
        // Same suspension rule as the image job: the run is recorded with DiffSuppressor, result
        // code 2 is sent with an empty bundle when a receiver is set, and true is returned.
        if (DiffSuppressor.isSuppressingDiff()) {
            DiffSuppressor.recordSuspendedDiff();
            if (resultReceiver != null){
                resultReceiver.send(2, Bundle.EMPTY);
            }
            KernelLog.w(TAG, getClass().getName() + " diff job has been suspended");
            return true;
        }
        return false;
    }

    @Override
    protected void notifyComplete(Context context, ResultReceiver receiver) {
        // Completion starts the video task with the context and receiver passed to this method.
        CloudImageDelegate.startVideoTask(context, true, receiver);
    }

    @Override
    protected Pair<String, Boolean> requestDiff(Context context, String cursor, String apiV1, String apiV2) throws RemoteException, IOException {
        // Key and key-store errors and JSON errors are logged and give null. RemoteException and
        // IOException propagate to the caller.
        try {
            CloudImageApi api = new CloudImageApi(apiV1, apiV2);
            return api.getVideoDiffSimple(context, cursor);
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
        // The first saved cursor also sets has_diffed_cloud_video_success. Unlike the image job,
        // no prepare status is written.
        AppConfig4.getInstance().putString("album_video_diff_cursor", cursor);
        if (!AppConfig4.getInstance().getBoolean("has_diffed_cloud_video_success")){
            AppConfig4.getInstance().putBoolean("has_diffed_cloud_video_success", true);
        }
        AppConfig4.getInstance().commit();
    }

    @Override
    protected void onDiffSuccess() {
        AppConfig4 config4 = AppConfig4.getInstance();
        // The album is refreshed only on the first success since the flag was last cleared, and
        // last_video_diff_time is updated every time.
        if (!config4.getBoolean("is_diff_cloud_video_success")) {
            config4.putBoolean("is_diff_cloud_video_success", true);
            CloudFileBaseHelper.getImage().refreshAlbum();
        }
        config4.putLong("last_video_diff_time", System.currentTimeMillis());
        config4.commit();
        // The periodic diff is started after every successful video run, with the application
        // context from BaseApplication and no receiver.
        CloudImageDelegate.startPeriodicDiff(BaseApplication.mContext, null, false);
    }

    @Override
    protected void onExecuteEnd() {
    }

    @Override
    protected boolean handleAlbumConfig(AlbumConfigResponse config) {
        return false;
    }

    @Override
    protected String getCursorPrefKey() {
        // This is the same key that saveCursor writes.
        return "album_video_diff_cursor";
    }

    @Override
    protected String getBroadcastAction() {
        return  null;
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
