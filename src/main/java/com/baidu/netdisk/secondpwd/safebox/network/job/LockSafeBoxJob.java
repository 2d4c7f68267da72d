/*
 * Asks the server to lock the safe box with the given type and reports the outcome to the job's
 * receiver. performExecute calls requestLock, which builds a SecondPwdApi from the job's
 * credentials. I/O and network exceptions go to the shared error handlers, and a key or JSON
 * failure becomes false. The resulting boolean is sent as code 1 or code 2.
 */
package com.baidu.netdisk.secondpwd.safebox.network.job;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class LockSafeBoxJob extends ServiceJob {

    private static final String TAG = "LockSafeBoxJob";

    /**
     * Lock type passed straight to SecondPwdApi.lockSafeBox; it is not checked here.
     */
    private final int mType;

    public LockSafeBoxJob(BindStatusCallback callback, final int type) {
        super(TAG, callback);
        mType = type;
    }

    @Override
    protected void performExecute() throws Exception {
        boolean succeed;
        try {
            // IOException and RemoteException are reported by their handlers and end the job
            // without sending code 1 or 2.
            succeed = requestLock(mType);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleError(e, mResultReceiver);
            return;
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
            return;
        }
        // With no receiver there is nowhere to report, so the result is dropped.
        if (mResultReceiver == null) {
            return;
        }
        if (succeed) {
            mResultReceiver.send(1, Bundle.EMPTY);
        } else {
            mResultReceiver.send(2, Bundle.EMPTY);
        }
    }

    /**
     * 锁定保险箱请求
     *
     * @param type 锁定类型
     * @return 是否请求成功
     * @throws RemoteException
     * @throws IOException
     */
    private boolean requestLock(int type) throws RemoteException, IOException {
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            return api.lockSafeBox(type);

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
        // This is reached only after a JSON or key-setup exception was logged, and the caller
        // sends code 2 for it.
        return false;
    }
}
