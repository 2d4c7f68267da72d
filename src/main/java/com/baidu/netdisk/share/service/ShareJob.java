package com.baidu.netdisk.share.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.shareexception.ShareIllegalException;
import com.baidu.netdisk.share.io.shareexception.ShareRemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.share.ShareData;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

/**
 * Creates a share link for the paths of the intent's ShareData (ShareServiceHelper.shareBySecret).
 * Result 1 carries the link, the password the caller chose, the permission flag, QR address,
 * expiry time and image type; a refused share sends 2 with the server's error, and an illegal one
 * also the share data and the error detail.
 */
class ShareJob extends BaseReportJob {

    private static final String TAG = "ShareJob";

    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String uid;

    ShareJob(Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.uid = uid;
    }

    @Override
    protected void performExecute() {
        ShareData shareData = intent.getParcelableExtra("com.baidu.netdisk.EXTRA_DATA");
        if (shareData == null || CollectionUtils.isEmpty(shareData.getPaths())) {
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        }
        try {
            Bundle bundle = new ShareApi(bduss, uid).setShareParams(shareData);
            if (receiver == null) {
                return;
            }
            String link = bundle == null ? null : bundle.getString("key_link");
            if (TextUtils.isEmpty(link)) {
                receiver.send(2, Bundle.EMPTY);
                return;
            }
            Bundle result = new Bundle();
            result.putString("android.intent.extra.TEXT", link);
            if (!TextUtils.isEmpty(shareData.getPassword())) {
                result.putString("com.baidu.netdisk.EXTRA_PASSWORD", shareData.getPassword());
            }
            result.putBoolean("com.torsavio.RESULT", bundle.getBoolean("key_premis"));
            result.putString("key_qrcode_adress", bundle.getString("key_qrcode_adress"));
            result.putLong("key_expiretime", bundle.getLong("key_expiretime"));
            result.putInt("key_imagetype", bundle.getInt("key_imagetype"));
            receiver.send(1, result);
        } catch (ShareIllegalException e) {
            if (receiver != null) {
                e.handleShareIllegalException(e, shareData, receiver);
            }
        } catch (ShareRemoteException e) {
            if (receiver != null) {
                e.handleShareRemoteException(e, receiver);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        } catch (GeneralSecurityException | JSONException e) {
            Logger2.e(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
        }
    }
}
