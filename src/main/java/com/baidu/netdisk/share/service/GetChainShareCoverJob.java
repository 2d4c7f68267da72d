/*
 * Fetches the chain-share cover for the account given by bduss and uid and reports it through a
 * ResultReceiver. performExecute calls requestChainShareCover and routes network and I/O failures
 * to the shared error handlers. Otherwise it sends code 2 when a part of the response it needs is
 * absent, or code 1 with the thumbnail URL and the cover path.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.model.ChainShareCoverResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetChainShareCoverJob extends BaseReportJob {

    private static final String TAG = "GetChainShareCoverJob";
    private final Context mContext;
    private final ResultReceiver resultReceiver;
    private final String mBduss;
    private final String mUid;

    public GetChainShareCoverJob(Context context, ResultReceiver resultReceiver, String bduss, String uid) {
        super(TAG);
        this.mContext = context;
        this.resultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        final ChainShareCoverResponse response;
        try {
            // RemoteException and IOException come out of requestChainShareCover so they reach the
            // two handlers below; key-store and JSON failures arrive here as a null response
            // instead.
            response = requestChainShareCover();
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, resultReceiver);
            return;
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, resultReceiver);
            return;
        }
        // The request still runs without a receiver, but the result then has nowhere to go and is
        // dropped.
        if (resultReceiver == null) {
            return;
        }
        // A null response, null data or null thumbs all count as failure, because the success
        // bundle dereferences each of them.
        if (response == null || response.getData() == null || response.getData().getThumbs() == null) {
            resultReceiver.send(2, Bundle.EMPTY);
            return;
        }
        Bundle resultBundle = new Bundle();
        resultBundle.putString("com.baidu.netdisk.share.extra.SHARE_COVER_THUMBNAIL",response.getData().getThumbs().getUrl3());
        resultBundle.putString("com.baidu.netdisk.share.extra.SHARE_COVER",response.getData().getPath());
        resultReceiver.send(1, resultBundle);
    }

    /**
     * Builds a new ShareApi on each call from the stored credentials. The five checked exceptions
     * caught here are only logged, so the method returns null for them and performExecute reports
     * code 2.
     */
    private ChainShareCoverResponse requestChainShareCover() throws RemoteException, IOException {
        final ShareApi shareApi = new ShareApi(mBduss, mUid);
        ChainShareCoverResponse response = null;
        try {
            response = shareApi.getShareCoverInfo();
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
