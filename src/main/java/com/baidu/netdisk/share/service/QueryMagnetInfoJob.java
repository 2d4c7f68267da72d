/*
 * Job that asks OfflineDownloadApi for details of a magnet URL taken from the intent and sends the
 * response back as a Parcelable. A non-null response is sent with code 1 under
 * EXTRA_QUERY_MAGNET_INFO_RESPONSE, and a null one with code 2. Remote and I/O errors bypass these
 * codes and go to NetworkErrorHandler or ServiceErrorHandler.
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
import com.baidu.netdisk.share.io.OfflineDownloadApi;
import com.baidu.netdisk.share.io.model.QueryMagnetInfoResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class QueryMagnetInfoJob extends BaseReportJob {

    private static final String TAG = "QueryRestTasksInfoJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String mUid;

    private final String mBduss;

    public QueryMagnetInfoJob(Context context, Intent intent, ResultReceiver receiver,
            String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() {
        // A missing extra gives null, which is passed to the API unchanged.
        String magnetUrl = intent.getStringExtra(OfflineDownloadService.EXTRA_MAGNET_INFO_SOURCE_URL);
        Bundle bundle;
        try {
            QueryMagnetInfoResponse response = queryMagnetInfo(magnetUrl);
            // With a null receiver the request still runs, but its result is discarded.
            if (null != receiver) {
                if (null != response) {
                    bundle = new Bundle();
                    bundle.putParcelable(OfflineDownloadService.EXTRA_QUERY_MAGNET_INFO_RESPONSE, response);
                    receiver.send(1, bundle);
                } else {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
            return;
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
            return;
        }
    }

    /**
     * Returns null instead of throwing for key-management, key-store, algorithm and JSON failures,
     * which the caller turns into code 2. Only RemoteException and IOException reach the handlers
     * in performExecute.
     */
    private QueryMagnetInfoResponse queryMagnetInfo(String magnetUrl) throws
            RemoteException, IOException {
        OfflineDownloadApi request;
        try {
            request = new OfflineDownloadApi(mBduss, mUid);
            return request.queryMagnetInfo(magnetUrl);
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
        return null;
    }
}
