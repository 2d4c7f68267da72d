/*
 * Job that claims the offline-download privilege once, with success recorded in AppConfig4. It
 * skips the request when AppConfig4 already holds the success key. Otherwise it calls
 * OfflineDownloadApi.checkPermanentProduct and, on success, stores the key so that later calls
 * short-circuit. The receiver gets code 1 for success, including the server code 36023, and code 2
 * for failure. Other remote errors and I/O errors go to the shared error handlers instead.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.OfflineDownloadApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class PresentOfflineDownloadPrivilegeJob extends BaseReportJob {

    private static final String TAG = "PresentOfflineDownloadPrivilegeJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String bduss;

    private final String mUid;

    public PresentOfflineDownloadPrivilegeJob(Context context, Intent intent, ResultReceiver receiver,
            String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        // Only the presence of the key is tested, not its boolean value.
        if (AppConfig4.getInstance().has("IS_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE_SUCCESS")) {
            if (null != receiver) {
                receiver.send(1, Bundle.EMPTY);
            }
            return;
        }

        boolean result = false;
        try {
            result = presentPrivilege();
        } catch (RemoteException e) {
            // Any other server code goes to NetworkErrorHandler and returns without writing the
            // flag.
            if (36023 != e.getErrorCode()) {
                NetworkErrorHandler.handleError(e, receiver);
                return;
            }

            // 错误码 36023 视为成功
            result = true;
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
            return;
        }

        // The flag is written and committed before replying, so a request started after this reply
        // sees it and short-circuits.
        if (result) {
            AppConfig4.getInstance().putBoolean("IS_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE_SUCCESS", true);
            AppConfig4.getInstance().commit();
            if (null != receiver) {
                receiver.send(1, Bundle.EMPTY);
            }
        } else {
            if (null != receiver) {
                receiver.send(2, Bundle.EMPTY);
            }
        }
    }

    /**
     * Returns true only when checkPermanentProduct completes. The listed key, JSON and
     * UnsupportedOperationException failures are logged and become false, which performExecute
     * reports as code 2, while IOException and RemoteException propagate to the caller.
     */
    private boolean presentPrivilege() throws IOException, RemoteException {
        try {
            OfflineDownloadApi request = new OfflineDownloadApi(bduss, mUid);
            request.checkPermanentProduct();
            return true;
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            Logger2.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return false;
    }

}
