/*
 * Sends an unlock request for the safe box with a password and verification fields, and passes the
 * parsed server response to the job's receiver. The six constructor values are stored unchanged
 * and forwarded in order to SecondPwdApi.unlockSafeBox. I/O and network exceptions go to the
 * shared error handlers. A key or JSON failure yields null and code 2; otherwise code 1 carries
 * the response.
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
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class UnlockSafeBoxJob extends ServiceJob {

    private static final String TAG = "UnlockSafeBoxJob";

    /**
     * The password and verification fields are kept only for this single request, and none of them
     * is checked or altered here.
     */
    private final String mPassword;

    private final String verifyCode;

    private final String verifyKey;

    private final int mType;

    private final int verifyType;

    private final String verifyExtra;

    public UnlockSafeBoxJob(BindStatusCallback callback, final String password, final String verifyCode,
                            final String verifyKey, final int type, final int verifyType, final String verifyExtra) {
        super(TAG, callback);
        mPassword = password;
        this.verifyCode = verifyCode;
        this.verifyKey = verifyKey;
        mType = type;
        this.verifyType = verifyType;
        this.verifyExtra = verifyExtra;
    }

    @Override
    protected void performExecute() throws Exception {
        UnLockSafeBoxResponse response;
        try {
            // Arguments are forwarded in the constructor's order. The strings share a type, as do
            // the two ints, so the compiler would not catch two of them being swapped.
            response = requestUnlock(mPassword, verifyCode, verifyKey, mType, verifyType, verifyExtra);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleError(e, mResultReceiver);
            return;
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
            return;
        }
        // With no receiver the response is dropped.
        if (mResultReceiver == null) {
            return;
        }
        // Null comes only from requestUnlock's logged JSON or key-setup failures; any response
        // object that comes back is sent with code 1.
        if (response == null) {
            mResultReceiver.send(2, Bundle.EMPTY);
        } else {
            Bundle data = new Bundle();
            // The response travels as a Parcelable under "com.torsavio.RESULT", so receivers must read
            // that key.
            data.putParcelable("com.torsavio.RESULT", response);
            mResultReceiver.send(1, data);
        }
    }

    /**
     * 解锁保险箱请求
     *
     * @param type 类型
     * @return 返回UnLockSafeBoxResponse
     * @throws RemoteException
     * @throws IOException
     */
    private UnLockSafeBoxResponse requestUnlock(String password, String verifyCode, String verifyKey, int type,
                                              int verifyType, String verifyExtra) throws RemoteException, IOException {
        // A new SecondPwdApi is built for each request from the job's current mBduss and mUid.
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            return api.unlockSafeBox(password, verifyCode, verifyKey, type, verifyType, verifyExtra);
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
        // Null marks a caught JSON or key-setup exception that was only logged.
        return null;
    }
}
