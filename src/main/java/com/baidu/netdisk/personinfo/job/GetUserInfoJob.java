/*
 * Fetches info for the users named in the intent and writes it to the CloudP2P content provider in
 * one batch. It then notifies observers of the first user's URI and reports success or failure.
 * performExecute runs the base self-info refresh and then calls getUserInfo, which asks
 * NicknameRequest for self and relation info and returns null on security or JSON errors. When a
 * pair comes back, its operations are combined with a conversation insert and with certification
 * operations for the first uk. The batch targets the authority of the conversation URI built from
 * bduss.
 */
package com.baidu.netdisk.personinfo.job;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.personinfo.CertificationUserInfoLoader;
import com.baidu.netdisk.personinfo.NicknameRequest;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;
import com.baidu.netdisk.personinfo.UserInfoBean;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * 获取用户信息
 */
public class GetUserInfoJob extends CloudP2PJob {
    private static final String TAG = "GetUserInfoJob";

    public GetUserInfoJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    protected void performExecute() {
        super.performExecute();

        // The user list must be non-null with at least one entry. userList[0] is read below for
        // the conversation row, the certification lookup and the change notification.
        long[] userList = intent.getLongArrayExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_LIST");
        boolean needRelation = intent.getBooleanExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_NEED_RELATION", false);
        // 获取用户信息
        try {
            Pair<ArrayList<ContentProviderOperation>, UserInfoBean> pair = getUserInfo(bduss, mUid, userList, needRelation);
            if (pair != null) {
                // Copies pair.first so more operations can be appended to it. pair.first must not
                // be null whenever a pair is returned.
                ArrayList<ContentProviderOperation> ops = new ArrayList<>(pair.first);
                // Adds a conversation row keyed by the first uk, with conversation_type 0 and the
                // current time in milliseconds as load_time.
                ops.add(ContentProviderOperation.newInsert(CloudP2PContract.ConversationContract.buildUri(bduss))
                        .withValue("group_id_conversation_uk", userList[0])
                        .withValue("conversation_type", 0)
                        .withValue("load_time", System.currentTimeMillis())
                        .build());
                // Certification operations are built for the first uk only, even when userList
                // holds more entries.
                List<Long> ukList = Collections.singletonList(userList[0]);
                CertificationUserInfoLoader loader = new CertificationUserInfoLoader(context, bduss, mUid);
                ops.addAll(loader.buildCertificationOperations(ukList));
                // All operations go through one applyBatch call. A failure there is only logged,
                // and the receiver still gets code 1 below because the pair was non-null.
                try {
                    context.getContentResolver().applyBatch(
                            CloudP2PContract.ConversationContract.buildUri(bduss).getAuthority(), ops);
                } catch (android.os.RemoteException | OperationApplicationException e) {
                    KernelLog.w(TAG, "", e);
                }
            }
            // Sent whether or not the fetch succeeded, so observers of this user's URI reload. The
            // operations built above are applied before this point.
            context.getContentResolver().notifyChange(CloudP2PContract.UserContract.buildUserUri(userList[0], bduss), null, false);
            if (receiver == null) {
                return;
            }
            // Code 1 means the request returned a pair, not that the database write succeeded.
            // Code 2 means getUserInfo returned null.
            if (pair != null) {
                receiver.send(1, Bundle.EMPTY);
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

    // 获取用户信息
    Pair<ArrayList<ContentProviderOperation>, UserInfoBean> getUserInfo(String bduss,
                                                                        String uid, long[] userList, boolean hasRelation) throws RemoteException, IOException {
        // Returns the request's pair, or null after one of the caught security or JSON exceptions.
        // RemoteException and IOException reach the handlers in performExecute.
        Pair<ArrayList<ContentProviderOperation>, UserInfoBean> ops = null;
        try {
            NicknameRequest request = new NicknameRequest(bduss, uid);
            ops = request.getSelfAndRelationInfo(userList, hasRelation);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "getUserInfo api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "getUserInfo api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "getUserInfo api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "getUserInfo api lead to KeyStoreException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "getUserInfo api lead to JSONException", e);
        }
        return ops;
    }
}
