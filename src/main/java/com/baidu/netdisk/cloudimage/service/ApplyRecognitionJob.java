/*
 * Asks the cloud image service to enable push for the user's uid in the background, and reports
 * the outcome to the caller's ResultReceiver. The constructor copies bduss, uid and receiver from
 * the BindStatusCallback. performExecute then calls applyRecognition and sends code 1 if the
 * request returned without throwing, or code 2 if a key-store, TLS-setup or JSON exception was
 * caught and logged. RemoteException and IOException pass through applyRecognition to
 * performExecute, which logs them and hands them with the receiver to the network or service error
 * handler instead of sending 1 or 2.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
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
 * 申请开通图像识别接口的Job
 * 
 */
class ApplyRecognitionJob extends BaseReportJob {

    private final static String TAG = "ApplyRecognitionJob";

    private String mBduss;

    private String mUid;

    /**
     * May be null; success and failure codes are then not sent, but the error handlers still
     * receive it.
     */
    private ResultReceiver mResultReceiver;

    /**
     * The callback must be non-null; its fields are read once here, so reassigning them later does
     * not affect this job.
     */
    ApplyRecognitionJob(BindStatusCallback calback) {
        super(TAG);
        mBduss = calback.mBduss;
        mUid = calback.mUid;
        mResultReceiver = calback.mResultReceiver;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            // Success depends only on enableUidPush returning without an exception; any value it
            // might return is not checked.
            boolean result = applyRecognition();
            if (mResultReceiver != null){
                if (result) {
                    mResultReceiver.send(1, Bundle.EMPTY);
                } else {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException e) {
            Logger2.d(TAG, "error=" + e.getMessage());
            NetworkErrorHandler.handleError(e, mResultReceiver);
        } catch (IOException e) {
            Logger2.d(TAG, "error=" + e.getMessage());
            ServiceErrorHandler.handleError(e, mResultReceiver);
        }
    }

    /**
     * The five caught exception types are logged and collapsed into false, so the caller sees a
     * single failure code for all of them.
     */
    private boolean applyRecognition() throws RemoteException, IOException {
        //申请图像识别
        try {
            CloudImageApi imageApi = new CloudImageApi(mBduss, mUid);
            imageApi.enableUidPush();
            return true;
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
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
