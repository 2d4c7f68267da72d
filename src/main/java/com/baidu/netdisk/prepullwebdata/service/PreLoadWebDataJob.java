/*
 * Runs one preload as a background job: it fetches the URL and sends the body, plus the preload
 * index, to the ResultReceiver with code 1. Remote and I/O failures are logged and handed to their
 * error handlers along with the receiver. Security and JSON failures are caught in requestWebData
 * and become an empty string, which is still sent with code 1. If there is no receiver, nothing is
 * fetched.
 */
package com.baidu.netdisk.prepullwebdata.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.executor.job.BaseJob;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.prepullwebdata.network.PreLoadWebDataApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class PreLoadWebDataJob extends BaseJob {
    private static final String TAG = "PreLoadWebDataJob";

    private final Context mContext;
    private final String mBduss;
    private final String mUid;
    private final String mUrl;
    private final String preloadIndex;
    private final boolean isPost;
    private final ResultReceiver resultReceiver;

    public PreLoadWebDataJob(Context context, ResultReceiver receiver, String bduss, String stoken, String url, String preLoadIndex, boolean isPost) {
        super(TAG);
        mContext = context;
        resultReceiver = receiver;
        mBduss = bduss;
        // The stoken argument is stored in mUid and later passed to PreLoadWebDataApi as its
        // stoken.
        mUid = stoken;
        mUrl = url;
        preloadIndex = preLoadIndex;
        this.isPost = isPost;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            // With no receiver the job returns before any network call, because there would be
            // nowhere to send the result.
            if (resultReceiver == null) {
                return;
            }
            //预拉取WebData
            String result = requestWebData();
            Logger2.d(TAG, "index::"+preloadIndex + " result::" + result);

            // 传输数据
            Bundle resultData = new Bundle(2);
            resultData.putString("com.torsavio.RESULT", result);
            // The key named RESULT_SUCCESS holds the preload index, not a flag, so the receiver
            // can match this result to its request.
            resultData.putString("com.torsavio.RESULT_SUCCESS", preloadIndex);
            resultReceiver.send(1, resultData);

        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
            // RemoteException goes to NetworkErrorHandler and IOException to ServiceErrorHandler,
            // and both get the receiver. Any other exception leaves performExecute.
            NetworkErrorHandler.handleError(e, resultReceiver);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleError(e, resultReceiver);
        }
    }

    /**
     * 从服务器请求WebData
     */
    private String requestWebData()
            throws RemoteException, IOException {
        try {
            PreLoadWebDataApi preloadApi = new PreLoadWebDataApi(mBduss, mUid);
            return preloadApi.fetchWebData(mUrl, isPost);
        } catch (KeyManagementException e) {
            Logger2.w(TAG, "enableShare", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.w(TAG, "enableShare", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, "enableShare", e);
        } catch (KeyStoreException e) {
            Logger2.w(TAG, "enableShare", e);
        } catch (JSONException e) {
            Logger2.w(TAG, "enableShare", e);
        }

        // This line is reached only after one of the caught security or JSON exceptions, and
        // performExecute then sends "" as a normal code-1 result.
        return "";
    }
}
