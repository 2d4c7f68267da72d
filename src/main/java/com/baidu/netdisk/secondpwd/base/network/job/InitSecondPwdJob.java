/*
 * Runs as a background job that sets up a second password and then unlocks with the same password.
 * performExecute calls initSecondPwd first. Only an IOException or RemoteException from that call
 * stops the job early, handing the error to the shared error handlers. The unlock call follows
 * even when the setup returned false, and its response and errors are only logged. The receiver
 * then gets code 1 when the setup succeeded and 2 otherwise. Each step builds its own SecondPwdApi
 * from the inherited mBduss and mUid.
 */
package com.baidu.netdisk.secondpwd.base.network.job;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BaseJob;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdApi;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 *
 * 服务 初始化二级密码
 *
 */
public class InitSecondPwdJob  extends BaseJob {

    private static final String TAG = "InitSecondPwdJob";

    /**
     * This one password is sent both to the setup call and to the unlock call.
     */
    private final String mPassword;

    /**
     * Passed only as the unlock type.
     */
    private final int mType;

    public InitSecondPwdJob(final BindStatusCallback mResultReceiver,final String password,final int type) {
        super("InitSecondPwdJob", mResultReceiver);
        this.mPassword = password;
        this.mType = type;
    }
    @Override
    protected void performExecute() throws Exception {
        // It stays false when initSecondPwd swallowed a JSON or key-store error, and the job then
        // reports code 2.
        boolean result = false;
        try {
            result = initSecondPwd();
            Logger2.d(TAG,"initResult:" + result);
        } catch (IOException e) {
            Logger2.e(TAG ,e.getMessage(), e);
            // Sending the error here is why the job returns without sending 1 or 2.
            ServiceErrorHandler.handleError(e,mResultReceiver);
            return;
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
            return;
        }
        // The unlock outcome never changes the code reported to the receiver.
        try {
            //设置完，顺便解锁
            unlockSafeBox(this.mType);
        } catch (IOException e) {
            Logger2.e(TAG ,e.getMessage(), e);
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }

        // With no receiver, both calls still run.
        if (mResultReceiver == null) {
            return;
        }
        if(result){
            mResultReceiver.send(1, Bundle.EMPTY);
        }else{
            mResultReceiver.send(2,Bundle.EMPTY);
        }
    }

    /**
     * Returns false after logging any JSON, key or SSL setup exception; IOException and
     * RemoteException propagate to performExecute.
     */
    private boolean initSecondPwd() throws RemoteException, IOException {
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            return api.initSecondPwd(mPassword);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * Returns null after logging the same set of caught exceptions; the only caller ignores the
     * return value.
     */
    private UnLockSafeBoxResponse unlockSafeBox(final int type) throws RemoteException, IOException {
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            // Only the password and the type are filled; every other argument is null or 0.
            UnLockSafeBoxResponse response = api.unlockSafeBox(mPassword, null, null,type,0,null);
            return response;
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return null;
    }
}
