/*
 * Searches for a user with the query and verification fields carried by the intent and hands the
 * parsed SearchUserResponse to the ResultReceiver. performExecute runs the base self-info refresh,
 * reads the extras and calls searchUser. searchUser forwards them unchanged to
 * NicknameRequest.searchUser and returns null when a security or JSON exception is caught. Only
 * the response half of the returned pair is reported; this job does not apply the operation list.
 */
package com.baidu.netdisk.personinfo.job;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.personinfo.NicknameRequest;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;
import com.baidu.netdisk.personinfo.response.SearchUserResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 搜索用户
 */
public class SearchUserJob extends CloudP2PJob {
    private static final String TAG = "SearchUserJob";

    public SearchUserJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    protected void performExecute() {
        super.performExecute();

        // The intent must be non-null. Missing int extras default to 0, missing string extras come
        // back as null, and both are passed to the request as they are.
        String userInfo = intent.getStringExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_INFO");
        int needRelation = intent.getIntExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_NEED_RELATION", 0);

        int encrypt = intent.getIntExtra("com.baidu.netdisk.cloundp2p.extra.EXTRY_ENCRYPT", 0);
        String vcdode = intent.getStringExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_VCODE");
        String vcodeInput = intent.getStringExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_VCODE_INPUT");
        try {
            Pair<SearchUserResponse, ArrayList<ContentProviderOperation>> result = searchUser(bduss, mUid, userInfo,
                    needRelation, encrypt, vcdode, vcodeInput);
            // The search runs even without a receiver; only the reply is skipped.
            if (receiver == null) {
                return;
            }
            // A null pair and a pair with a null response both give code 2. Code 1 carries the
            // response as a Parcelable under the result key.
            if (result != null && result.first != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.torsavio.RESULT", result.first);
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

    Pair<SearchUserResponse, ArrayList<ContentProviderOperation>> searchUser(String bduss, String uid,
                                                                             String userInfo, int needRelation,
                                                                             int encrypt, String vcdode, String vcodeInput) throws RemoteException, IOException {
        // Returns the request's pair directly. null is also returned after a caught security or
        // JSON exception, while RemoteException and IOException go to the handlers in
        // performExecute.
        try {
            NicknameRequest request = new NicknameRequest(bduss, uid);
            return request.searchUser(userInfo, needRelation, encrypt, vcdode, vcodeInput);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "searchUser api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "searchUser api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "searchUser api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "searchUser api lead to KeyStoreException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "searchUser api lead to JSONException", e);
        }
        return null;
    }
}
