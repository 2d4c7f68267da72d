/*
 * Looks up one user's info by uk and passes the resulting UserInfoBean to the ResultReceiver.
 * performExecute runs the base self-info refresh, reads the uk from the intent, wraps it in a
 * one-element array and calls getUserInfoFromUk. That helper returns the request's list, or null
 * when a security or JSON exception is caught. Only the first list entry is ever reported, as a
 * Parcelable with code 1, and an absent bean gives code 2.
 */
package com.baidu.netdisk.personinfo.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.personinfo.NicknameRequest;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;
import com.baidu.netdisk.personinfo.UserInfoBean;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class GetUserInfoFromUkJob extends CloudP2PJob {
    private static final String TAG = "GetUserInfoFromUkJob";

    public GetUserInfoFromUkJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    protected void performExecute() {
        // The base refresh runs even when the uk extra turns out to be missing.
        super.performExecute();

        // The intent must be non-null here. A missing extra yields -1, and the job then returns
        // without sending anything to the receiver.
        long uk = intent.getLongExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_UK", -1L);
        if (uk == -1L) {
            return;
        }
        try {
            // The type 0 is passed unchanged to NicknameRequest.getUserInfoList.
            ArrayList<UserInfoBean> userInfoList = getUserInfoFromUk(bduss, mUid, new long[]{uk}, 0);
            if (receiver == null) {
                return;
            }
            UserInfoBean userInfoBean = null;
            // A null list, an empty list or a null first element all end in code 2.
            if (userInfoList != null && !userInfoList.isEmpty()) {
                userInfoBean = userInfoList.get(0);
            }
            if (userInfoBean != null) {
                Bundle bundle = new Bundle(1);
                // The bean is sent as a Parcelable under "com.torsavio.RESULT" with code 1.
                bundle.putParcelable("com.torsavio.RESULT", userInfoBean);
                receiver.send(1, bundle);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            PersonInfoErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * 根据 uk 列表获取对应的用户信息
     */
    ArrayList<UserInfoBean> getUserInfoFromUk(String bduss, String uid, long[] ukArray, int type) throws RemoteException, IOException {
        // Returns the request's list directly. null is also returned after one of the caught
        // exceptions, while RemoteException and IOException propagate to the error handlers in
        // performExecute.
        try {
            NicknameRequest request = new NicknameRequest(bduss, uid);
            return request.getUserInfoList(ukArray, type);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "getUserInfoFromUk api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "getUserInfoFromUk api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "getUserInfoFromUk api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "getUserInfoFromUk api lead to KeyStoreException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "getUserInfoFromUk api lead to JSONException", e);
        }
        return null;
    }
}
