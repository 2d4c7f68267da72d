/*
 * Runs one download-privilege lookup as a service job and reports the outcome to the job's
 * ResultReceiver. performExecute builds a PrivilegeApi from the inherited mBduss and mUid, queries
 * with the stored forceRefresh flag, and puts the count into a reply bundle. Network and IO
 * failures go to shared error handlers and end the job early. The other caught failures are only
 * logged and fall through to the no-result reply.
 */
package com.baidu.netdisk.transfer.probationary;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.transfer.business.io.PrivilegeApi;
import com.baidu.netdisk.transfer.business.io.model.ProbationaryQueryResult;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * Queries the download privilege count and reports through mResultReceiver: code 1 with the count
 * under com.torsavio.RESULT, code 2 when no result was obtained.
 */
class ProbationaryQueryJob extends ServiceJob {
    /**
     * Also handed to the ServiceJob constructor along with the callback.
     */
    private static final String TAG = "QueryPrivilegeCountJob";
    /**
     * Passed as the first argument of queryDownloadPrivilege; the second argument is always false.
     */
    private final boolean forceRefresh;

    ProbationaryQueryJob(BindStatusCallback callback, boolean forceRefresh) {
        super(TAG, callback);
        this.forceRefresh = forceRefresh;
    }

    @Override
    protected void performExecute() throws Exception {
        ProbationaryQueryResult queryResult = null;
        try {
            PrivilegeApi privilegeApi = new PrivilegeApi(mBduss, mUid);
            queryResult = privilegeApi.queryDownloadPrivilege(forceRefresh, false);
        } catch (KeyManagementException e) {
            Logger2.w(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.w(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.w(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.w(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.w(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleError(e, mResultReceiver);
            return;
        } catch (RemoteException e) {
            Logger2.w(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
            return;
        }

        // Without a receiver there is no one to reply to, so the result is dropped.
        if (mResultReceiver == null) {
            return;
        }

        if (null == queryResult) {
            mResultReceiver.send(2, Bundle.EMPTY);
        } else {
            Bundle data = new Bundle();
            data.putInt("com.torsavio.RESULT", queryResult.getCount());
            mResultReceiver.send(1, data);

        }

    }
}
