/*
 * Runs a chain-share verification request in the background and reports the outcome through a
 * ResultReceiver. performExecute reads the share id, share uk and three code extras from the
 * intent and passes them to requestChainVerify, which calls ShareApi.verifyShareCode with the
 * stored bduss and uid. Network and IO failures go to the shared error handlers and end the job
 * early. Key-store, algorithm and JSON failures are only logged inside requestChainVerify and come
 * back as a null response, reported as code 2; a non-null response is reported as code 1 carrying
 * its randsk.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.model.ChainVerifyResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 进行链路验证操作
 */
public class ChainVerifyJob extends BaseReportJob {

    /**
     * Serves both as the job name given to the base class and as the log tag.
     */
    private static final String TAG = "ChainVerifyJob";

    /** 上下文 */
    private final Context mContext;

    /** 目标数据 */
    private final Intent mIntent;

    /** 分享结果回调 */
    private final ResultReceiver resultReceiver;

    /** 保存百度账户uid */
    private final String mUid;

    /** 保存百度账户bduss */
    private final String mBduss;

    /**
     * The receiver may be null; the request is still made, and only the final result sending is
     * skipped.
     */
    public ChainVerifyJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        mContext = context;
        mIntent = intent;
        resultReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        ChainVerifyResponse response = null;
        try {
            String shareUk = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
            // Only the uk and share id are trimmed; the three code values go to the API exactly as
            // the intent holds them, and a missing extra stays null.
            if (null != shareUk) shareUk = shareUk.trim();
            String shareId = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
            if (null != shareId) shareId = shareId.trim();
            String extractionCode = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_EXTRACTION_CODE_KEY");
            String userCode = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_USER_CODE_KEY");
            String serverCode = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SERVER_CODE_KEY");
            response = requestChainVerify(shareId, shareUk, extractionCode, userCode, serverCode);
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, resultReceiver);
            // Returning here keeps the later null-response branch from also sending code 2 after
            // the error handler has run.
            return;
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, resultReceiver);
            return;
        }

        // 发送结果
        if (resultReceiver == null) return;
        // A null response arrives when requestChainVerify caught one of its logged exceptions, so
        // the caller gets the generic failure code 2 with an empty bundle.
        if (null == response) {
            resultReceiver.send(2, Bundle.EMPTY);
            return;
        }
        // 链路校验成功，返回给调用者RandSK
        Bundle result = new Bundle();
        result.putString("com.baidu.netdisk.share.extra.SHARE_SEC_KEY", response.randsk);
        resultReceiver.send(1, result);
    }

    /**
     * 链路分享必须检测
     */
    private ChainVerifyResponse requestChainVerify(String shareId, String uk, String extractionCode, String userCode,
            String serverCode) throws RemoteException, IOException {
        // A new client is built on each call from the stored credentials.
        ShareApi apiClient = new ShareApi(mBduss, mUid);
        ChainVerifyResponse response = null;
        Logger2.d(TAG, "shareId:" + shareId);
        Logger2.d(TAG, "shareUk:" + uk);
        // The extraction code is logged only as null or a fixed mask, so its value never appears
        // in the log, unlike the other four values.
        Logger2.d(TAG, "extractionCode:" + (extractionCode == null ? null : "******"));
        Logger2.d(TAG, "userCode:" + userCode);
        Logger2.d(TAG, "serverCode:" + serverCode);

        // The five checked exceptions below are only logged and leave response null;
        // RemoteException and IOException are not caught and propagate to performExecute.
        try {
            response = apiClient.verifyShareCode(extractionCode, shareId, uk, userCode, serverCode);
            Logger2.d(TAG, "response:"+response.toString());
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }

        return response;
    }

}
