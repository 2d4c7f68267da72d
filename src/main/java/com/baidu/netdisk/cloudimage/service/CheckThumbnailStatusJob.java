/*
 * Queries the cloud image service for thumbnail status and delivers the parsed
 * CheckThumbnailResult to the inherited resultReceiver. execute calls fetchThumbnailStatus, which
 * builds a CloudImageApi from the inherited bduss and uid, and turns security, JSON and
 * UnsupportedOperationException failures into a logged null. A null result sends code 2 with an
 * empty bundle, and a non-null result sends code 1 with the result stored as a Serializable.
 * RemoteException and IOException skip both codes and go to the shared error handlers.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.parser.CheckThumbnailResult;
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
 * 查询缩略图状态
 * 
 */
public class CheckThumbnailStatusJob extends CloudImageJob {

    private static final String TAG = "CheckThumbnailStatusJob";

    public CheckThumbnailStatusJob(BindStatusCallback calback) {
        super(TAG, calback);
    }

    @Override
    protected void execute() throws Exception {
        CheckThumbnailResult result = null;
        try {
            result = fetchThumbnailStatus();
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, resultReceiver);
            // Returning here keeps a code 1 or 2 from being sent after the error handler has
            // already reported the failure.
            return;
        } catch (IOException e) {
            ServiceErrorHandler.handleError(e, resultReceiver);
            return;
        }
        if (resultReceiver != null) {
            // This is reached both when an exception was swallowed and when checkThumbnailStatus
            // itself returns null.
            if (result == null) {
                resultReceiver.send(2, Bundle.EMPTY);
            } else {
                Bundle bundle = new Bundle(1);
                // The receiving side must read this key and cast the value back to
                // CheckThumbnailResult.
                bundle.putSerializable("com.torsavio.RESULT", result);
                resultReceiver.send(1, bundle);
            }
        }
    }

    /**
     * Package-private; callers must handle RemoteException and IOException themselves, since only
     * the listed exceptions are converted to null.
     */
    CheckThumbnailResult fetchThumbnailStatus() throws RemoteException, IOException {
        CloudImageApi imageApi = null;
        try {
            imageApi = new CloudImageApi(mBduss, mUid);
            return imageApi.checkThumbnailStatus();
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
