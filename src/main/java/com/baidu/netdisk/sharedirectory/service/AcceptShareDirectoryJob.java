/*
 * Background job that sends one share-invitation acceptance through
 * ShareDirectoryApi.acceptInvite. It uses the fid, uk, inviter uk, time, sign and relation
 * captured at construction, plus bduss and uid for the API client. performExecute maps the outcome
 * onto the optional ResultReceiver: code 1 when the call returns and code 2 when a key-store or
 * JSON exception was caught. An IOException goes to ServiceErrorHandler and a RemoteException to
 * NetworkErrorHandler.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class AcceptShareDirectoryJob extends BaseReportJob {
   
    private final static String TAG = "AcceptShareDirectoryJob";
    
    private final ResultReceiver mReceiver;

    private final String mBduss, mUid, mSign, mRelation;
    private final long mFid, mUk, mInvitorUk, mTime;

    public AcceptShareDirectoryJob(ResultReceiver receiver, long fid, long uk, long invitorUk, long time, String sign,
            String relation, String bduss, String uid) {
        super(TAG);
        mReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
        mFid = fid;
        mUk = uk;
        mInvitorUk = invitorUk;
        mTime = time;
        mSign = sign;
        mRelation = relation;
    }

    /**
     * Both send calls check for a null receiver, so a job built without one still makes the call;
     * the error handlers are given the receiver as it is, even when null.
     */
    @Override
    protected void performExecute() {
        try {
            boolean result = acceptShare(mFid, mUk, mInvitorUk, mTime, mSign, mRelation);
            if(result) {
                if(mReceiver != null) mReceiver.send(1, Bundle.EMPTY);
            }else {
                if(mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                    return ;
                }
            }
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, mReceiver);
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, mReceiver);
        }
    }

    /**
     * Returns true only when acceptInvite completes; the five checked key-management and JSON
     * exceptions are logged and turned into false, while IOException and RemoteException propagate
     * to performExecute.
     */
    private boolean acceptShare(long fid, long uk, long invitorUk, long time, String sign, String relation) throws RemoteException, IOException {
        try {
            ShareDirectoryApi api = new ShareDirectoryApi(mBduss, mUid);
            api.acceptInvite(fid, uk, invitorUk, time, sign, relation);
            return true;
        } catch (KeyManagementException e) {
            KernelLog.w(TAG, "enableShare", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.w(TAG, "enableShare", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.w(TAG, "enableShare", e);
        } catch (KeyStoreException e) {
            KernelLog.w(TAG, "enableShare", e);
        } catch (JSONException e) {
            KernelLog.w(TAG, "enableShare", e);
        }
        return false;
    }
}
