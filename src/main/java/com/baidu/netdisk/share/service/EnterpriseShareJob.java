/*
 * Creates an enterprise share link from a ShareData parcel in the intent and reports the link
 * details to the receiver. performExecute sends code 2 at once when the extra is absent or the
 * data has no paths; otherwise createEnterpriseShare asks ShareApi.setEnterpriseShareParams for a
 * result bundle using the stored bduss and uid. Only a bundle with a non-empty key_link counts as
 * success: its link, permission flag, QR code address, expire time and image type are copied into
 * a new bundle, with the share password when set, and sent as code 1. ShareRemoteException has its
 * own handler; other network and IO failures go to the shared error handlers.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.shareexception.ShareRemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.share.ShareData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class EnterpriseShareJob extends BaseReportJob {

    private static final String TAG = "EnterpriseShareJob";

    /** 执行任务的context */
    private final Context context;
    /** 待执行任务的intent对象 */
    private final Intent intent;
    /** 任务执行结果回调 */
    private final ResultReceiver receiver;
    /** 保存百度账户uid */
    private final String mUid;
    /** 保存百度账户bduss */
    private final String bduss;

    public EnterpriseShareJob(Context context, Intent intent, ResultReceiver resultReceiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = resultReceiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {

        if (intent.hasExtra("com.baidu.netdisk.EXTRA_DATA")) {
            ShareData shareData = intent.getParcelableExtra("com.baidu.netdisk.EXTRA_DATA");
            // An empty path list makes no request.
            if (CollectionUtils.isEmpty(shareData.getPaths())) {
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            try {
                Bundle bundle = createEnterpriseShare(shareData);
                // Without a receiver the share is still created; only the reporting is skipped.
                if (receiver == null) return;

                // A null bundle, from an exception logged in createEnterpriseShare, and a bundle
                // with an empty link both end as code 2.
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("key_link"))) {
                    Bundle result = new Bundle();
                    String link = bundle.getString("key_link");
                    result.putString("android.intent.extra.TEXT", link);
                    // The password comes from the caller's share data, not from the server bundle,
                    // and is added only when non-empty so the receiver can test for the key.
                    String shortLink = shareData.getPassword();
                    if (!TextUtils.isEmpty(shortLink)) {
                        result.putString("com.baidu.netdisk.EXTRA_PASSWORD", shortLink);
                    }

                    // Bundle getters return false, null, 0 or 0 for keys the server bundle lacks,
                    // so these four entries are always present in the success result.
                    result.putBoolean("com.torsavio.RESULT", bundle.getBoolean("key_premis"));
                    result.putString("key_qrcode_adress",
                            bundle.getString("key_qrcode_adress"));
                    result.putLong("key_expiretime", bundle.getLong("key_expiretime"));
                    result.putInt("key_imagetype", bundle.getInt("key_imagetype"));

                    receiver.send(1, result);
                } else {
                    receiver.send(2, Bundle.EMPTY);
                }
            } catch (ShareRemoteException e) {
                // No logging happens here; the exception itself is given the receiver for
                // reporting.
                e.handleEnterpriseShareRemoteException(e, receiver);
            } catch (RemoteException remoteException) {
                Logger2.w(TAG, "", remoteException);
                NetworkErrorHandler.handleError(remoteException, receiver);
            } catch (IOException ioException) {
                Logger2.w(TAG, "", ioException);
                ServiceErrorHandler.handleError(ioException, receiver);
            }
        } else {
            // With no share data extra the job fails with code 2 and makes no request.
            if (receiver == null) return;
            receiver.send(2, Bundle.EMPTY);
        }
    }

    /**
     * 创建企业网盘分享
     *
     * @param shareData 企业分享数据实体
     */
    private Bundle createEnterpriseShare(ShareData shareData) throws RemoteException, IOException {
        ShareApi shareApi = new ShareApi(bduss, mUid);
        Bundle bundle = null;
        // The six checked exceptions below are only logged and leave bundle null; RemoteException
        // and IOException propagate to performExecute.
        try {
            bundle = shareApi.setEnterpriseShareParams(shareData);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            Logger2.e(TAG, "", e);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return bundle;
    }
}
