/*
 * Decides whether the recognition guide should be shown and stores that answer in AppConfig4 under
 * need_show_apply_recognition_guide. performExecute returns at once when the user has closed the
 * guide. Otherwise it requires the album_config_new_diff_open flag to be off and at least one
 * cloud image row in the local provider. Only then does it call CloudImageApi.disableUidPush, and
 * it counts a call that returns without an exception as a yes. The bduss, uid and context are read
 * from the BindStatusCallback at construction and used for the API client and the provider query.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class QueryRecognitionJob extends BaseReportJob {
    private static final String TAG = "QueryRecognitionJob";
    private String mBduss;
    private String mUid;
    private Context mContext;

    QueryRecognitionJob(BindStatusCallback bindStatusCallback) {
        super("QueryRecognitionJob");
        this.mBduss = bindStatusCallback.mBduss;
        this.mUid = bindStatusCallback.mUid;
        this.mContext = bindStatusCallback.getContext();
    }

    @Override
    protected void performExecute() throws Exception {
        //查询需要告知弹框，如果本地为关闭状态，则不处理
        boolean isColsedByUser = AppConfig4.getInstance().getBoolean("close_apply_recognition_guide_by_user", false);
        // In this case the stored need_show_apply_recognition_guide value is left as it was.
        if (isColsedByUser) {
            return;
        }

        boolean newShow = false;
        try {
            if (!AppConfig4.getInstance().getBoolean("album_config_new_diff_open", false)) {
                if (hasCloudImages()) {
                    newShow = requestRecognitionState();
                }
            }
            KernelLog.d(TAG, "newShow:" + newShow);
        } catch (RemoteException e) {
            KernelLog.d(TAG, "error=" + e.getMessage());
        } catch (IOException e) {
            KernelLog.d(TAG, "error=" + e.getMessage());
        } finally {
            // Runs on every path past the early return. A RemoteException or IOException, the
            // new-diff flag being on, or an empty image table therefore stores false.
            AppConfig4.getInstance().putBoolean("need_show_apply_recognition_guide", newShow);
            AppConfig4.getInstance().commit();
        }
    }

    /**
     * 查询服务端是否是关闭状态
     *
     * @return 是否开不开
     * @throws com.baidu.netdisk.network.exception.RemoteException
     * @throws java.io.IOException
     */
    private boolean requestRecognitionState() throws RemoteException, IOException {
        // The response of disableUidPush is not read; true only means the call returned. The
        // logged security and JSON exceptions give false, while IOException and RemoteException go
        // on to performExecute.
        CloudImageApi api;
        try {
            api = new CloudImageApi(mBduss, mUid);
            api.disableUidPush();
            return true;
        } catch (KeyManagementException e) {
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
        return false;
    }

    /**
     * 判断本地是否已经有同步后就存在的图片了
     *
     * @return boolean
     */
    private boolean hasCloudImages() {
        boolean hasImages = false;
        ContentResolver resolver = mContext.getContentResolver();
        Uri uri = CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri(mBduss);
        // The COUNT(*) projection returns one row whose first column is the number of image rows
        // for this user; a null cursor counts as no images.
        Cursor cursor = resolver.query(uri, new String[]{"COUNT(*)"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                hasImages = true;
                KernelLog.d(TAG, "cloud image count： " + cursor.getInt(0));
            }
            cursor.close();
        }
        return hasImages;
    }
}
