/*
 * Image variant of the CloudImageDiffParser job. It supplies the image diff request, the key the
 * cursor is stored under, the flags written when a page or a whole run succeeds, and a check for
 * suspended diffs. The cursor lives under cloud_image_diff_cursor, the key DiffResultParser
 * removes on a reset. The is_diff_cloud_image_success flag set here is one of the two that
 * ThumbnailPreLoadHelper waits for.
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
public class ImageDiffTask extends CloudImageDiffParser {

    private static final String TAG = "DiffJobTV";

    public ImageDiffTask(BindStatusCallback callback, boolean apiV2) {
        super(TAG, callback, false);
    }

    @Override
    protected boolean shouldSkipDiff() {
        // While DiffSuppressor is suppressing diffs, the run is recorded as suspended. Any
        // receiver that is set gets result code 2 with an empty bundle, and true is returned so
        // the diff is skipped.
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
        // On completion, CloudImageDelegate starts the image diff task with the application
        // context, true and this task's resultReceiver field.
        CloudImageDelegate.startDiffTask(mContext.getApplicationContext(), true, resultReceiver);
    }

    @Override
    protected Pair<String, Boolean> requestDiff(Context context, String cursor,
                                                        String apiV1, String apiV2) throws RemoteException, IOException {
        // Key and key-store errors and JSON errors are logged and give a null result.
        // RemoteException and IOException reach the caller.
        try {
            CloudImageApi api = new CloudImageApi(apiV1, apiV2);
            return api.getImageDiffSimple(context, cursor);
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
        // The cursor is written on every call. The first call also sets
        // has_diffed_cloud_image_success and sets cloud_image_prepare_status to 2, and a single
        // commit saves all of it.
        AppConfig4.getInstance().putString("cloud_image_diff_cursor", cursor);
        if (!AppConfig4.getInstance().getBoolean("has_diffed_cloud_image_success")){
            AppConfig4.getInstance().putBoolean("has_diffed_cloud_image_success", true);
            AppConfig4.getInstance().putInt("cloud_image_prepare_status", 2);
        }
        AppConfig4.getInstance().commit();
    }

    @Override
    protected void onDiffSuccess() {
        AppConfig4 config4 = AppConfig4.getInstance();
        // The album refresh runs only on the first success since the flag was last cleared, while
        // last_image_diff_time is updated on every success.
        if (!config4.getBoolean("is_diff_cloud_image_success")) {
            config4.putBoolean("is_diff_cloud_image_success", true);
            CloudFileBaseHelper.getImage().refreshAlbum();
        }
        config4.putLong("last_image_diff_time", System.currentTimeMillis());
        AppConfig4.getInstance().commit();
    }

    @Override
    protected boolean handleAlbumConfig(AlbumConfigResponse config) {
        return false;
    }

    @Override
    protected String getCursorPrefKey() {
        return "cloud_image_diff_cursor";
    }

    @Override
    protected void onExecuteEnd() {
    }

    @Override
    protected String getBroadcastAction() {
        return  null;
    }

    @Override
    protected String getMediaType() {
        return "image";
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
