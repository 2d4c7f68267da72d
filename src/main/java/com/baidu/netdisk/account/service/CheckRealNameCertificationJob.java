/*
 * Background job that asks the server whether the user has passed real-name certification, then
 * reports the answer. performExecute calls fetchRealNameCertification, which creates a
 * CheckRealNameCertificationApi from the stored bduss and uid. A successful answer may set a
 * persistent flag in AppConfig4 and is sent to the optional ResultReceiver with code 1. Network
 * and IO failures are passed with the receiver to the shared error handlers.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.io.CheckRealNameCertificationApi;
import com.baidu.netdisk.account.io.model.CheckRealNameCertificationResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 拉取用户是否实名认证信息
 */
public class CheckRealNameCertificationJob extends BaseReportJob {
    private static final String TAG = "CheckRealNameCertificationJob";
    private final Context mContext;
    private final String mBduss;
    private final String mUid;
    private final Intent mIntent;
    private final ResultReceiver resultReceiver;

    public CheckRealNameCertificationJob(Context context, String bduss, String uid, Intent intent, ResultReceiver resultReceiver) {
        super("CheckRealNameCertificationJob");
        mContext = context;
        mBduss = bduss;
        mUid = uid;
        mIntent = intent;
        this.resultReceiver = resultReceiver;
    }
    @Override
    protected void performExecute() {
        try {
            CheckRealNameCertificationResponse checkRealNameCertificationResponse = fetchRealNameCertification();
            // The flag is only ever set to true here; an answer other than 1 leaves any earlier
            // true value in place.
            if(checkRealNameCertificationResponse != null && checkRealNameCertificationResponse.errno == 0 && checkRealNameCertificationResponse.result == 1){
                AppConfig4.getInstance().putBoolean("user_has_real_name_certification", true);
            }
            // Nothing is sent when the response is null, which happens when
            // fetchRealNameCertification swallowed a security or JSON exception, or when errno is
            // non-zero. The receiver then gets no callback at all.
            if (checkRealNameCertificationResponse != null && checkRealNameCertificationResponse.errno == 0 && resultReceiver != null) {
                Bundle resultData = new Bundle();
                // The extra is the inverse of certification: result 1 gives false, and any other
                // value, for example 0, gives true.
                resultData.putBoolean("com.baidu.netdisk.extra.NOT_REAL_NAME_USER", checkRealNameCertificationResponse.result == 1 ? false : true);
                resultReceiver.send(1, resultData);
            }
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, resultReceiver);
            Logger2.e(TAG,e.getMessage(), e);
        } catch (IOException e) {
            ServiceErrorHandler.handleError(e, resultReceiver);
            Logger2.e(TAG,e.getMessage(), e);
        }
    }

    /**
     * Only RemoteException and IOException reach the caller. TLS key setup and JSON parse failures
     * are logged and turned into a null return.
     */
    private CheckRealNameCertificationResponse fetchRealNameCertification() throws RemoteException, IOException {
        CheckRealNameCertificationResponse checkRealNameCertificationResponse = null;
        try {
            CheckRealNameCertificationApi request = new CheckRealNameCertificationApi(mBduss,mUid);
            checkRealNameCertificationResponse = request.checkRealNameCertification();
        } catch (KeyManagementException e) {
            Logger2.e(TAG,e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG,e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG,e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG,e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.e(TAG,e.getMessage(), e);
        }
        return checkRealNameCertificationResponse;
    }

}
