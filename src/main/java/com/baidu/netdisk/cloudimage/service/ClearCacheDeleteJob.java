/*
 * Tells the cloud image service to delete its cached thumbnails and passes the parsed
 * ClearCacheDeletelResult back through the inherited resultReceiver. execute calls clearCache,
 * which calls clearThumbnail on a CloudImageApi built from the inherited bduss and uid. Security,
 * JSON and UnsupportedOperationException errors are logged and yield null, which leads to code 2
 * with an empty bundle. A non-null result is sent with code 1 in a one-entry bundle.
 * RemoteException and IOException go to the network and service error handlers, and no code is
 * sent.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.parser.ClearCacheDeletelResult;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 *
 * 
 * 通知服务端删除对应的缓存
 * 
 */
public class ClearCacheDeleteJob extends CloudImageJob {

    private static final String TAG = "ClearCacheDeleteJob";

    public ClearCacheDeleteJob(BindStatusCallback calback) {
        super(TAG, calback);
    }

    @Override
    protected void execute() throws Exception {
        ClearCacheDeletelResult result = null;
        try {
            result = clearCache();
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, resultReceiver);
            // Stops here so the error handler's report is the only message sent for this failure.
            return;
        } catch (IOException e) {
            ServiceErrorHandler.handleError(e, resultReceiver);
            return;
        }
        if (resultReceiver != null) {
            // If no receiver was supplied, the result is discarded, although the server call has
            // still been made.
            if (result == null) {
                resultReceiver.send(2, Bundle.EMPTY);
            } else {
                // Capacity 1 because the bundle holds only the result entry.
                Bundle bundle = new Bundle(1);
                bundle.putSerializable("com.torsavio.RESULT", result);
                resultReceiver.send(1, bundle);
            }
        }
    }

    /**
     * Returns null on any of the caught exceptions, so execute cannot tell which step failed.
     */
    ClearCacheDeletelResult clearCache() throws RemoteException, IOException {
        CloudImageApi imageApi = null;
        try {
            imageApi = new CloudImageApi(mBduss, mUid);
            return imageApi.clearThumbnail();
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
        return null;
    }

}
