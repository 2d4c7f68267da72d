/*
 * Sends the nickname from the intent extra to the server through NicknameRequest and reports the
 * result to the ResultReceiver as a code. A true answer updates the account's nickname and the
 * signed-in user's row in the user table, then sends 1; a false answer sends 2. A network
 * RemoteException goes to NetworkErrorHandler and an IOException goes to PersonInfoErrorHandler,
 * and both handlers get the receiver. Key, algorithm and JSON exceptions from the request are
 * logged and count as a false answer.
 */
package com.baidu.netdisk.personinfo.job;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.UtilPinyin;
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract.UserContract;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.personinfo.NicknameRequest;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 修改昵称接⼝
 */

public class SetNicknameJob extends CloudP2PJob {

    private static final String TAG = "SetNicknameJob";

    /**
     * Kept so the row update uses the same bduss that the job was built with.
     */
    private final String mBduss;

    public SetNicknameJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super("SetNicknameJob", context, intent, receiver, bduss, uid);
        mBduss = bduss;
    }

    @Override
    protected void performExecute() {
        super.performExecute();

        String nickname = intent.getStringExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_NICKNAME");
        try {
            // RemoteException and IOException leave callSetNickname and reach the catch blocks
            // below, so those failures never send 1 or 2.
            boolean success = callSetNickname(bduss, mUid, nickname);
            if (receiver == null)
                return;
            if (success) {
                // An empty or missing nickname still goes into the stored row but does not replace
                // the account's nickname.
                if (!TextUtils.isEmpty(nickname)) {
                    //将nick_name更新到我的空间
                    AccountUtils.getInstance().setNickname(context, nickname);
                }
                // This batch updates the stored row for the signed-in user with the new nickname.
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
                // The authority of this URI is also the authority the batch is applied to below.
                Uri selfUri = UserContract.buildUri(mBduss);
                // The selection limits the update to the row whose uk is the current account's,
                // and the pinyin initials column is kept in step so nickname lookups by initials
                // still match.
                operations.add(ContentProviderOperation.newUpdate(selfUri)
                        .withValue("nick_name", nickname)
                        .withValue("nick_name_pinyin_index", UtilPinyin.toPinyinInitial(nickname))
                        .withSelection("uk=?",
                                new String[]{String.valueOf(AccountUtils.getInstance().getUk())}).build());
                // A failed local update is only logged, and the receiver still gets 1 because the
                // server has already accepted the change.
                try {
                    context.getContentResolver().applyBatch(selfUri.getAuthority(), operations);
                } catch (android.os.RemoteException e) {
                    Logger2.w(TAG, "", e);
                } catch (OperationApplicationException e) {
                    Logger2.w(TAG, "", e);
                }

                receiver.send(1, Bundle.EMPTY);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            PersonInfoErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * 设置用户昵称
     *
     * @return 设置成功返回true, 否则false
     * @throws RemoteException
     * @throws IOException
     */
    private boolean callSetNickname(String bduss, String uid, String nickname)
            throws RemoteException, IOException {
        try {
            // The try covers only the request, so each checked security or JSON failure drops to
            // the shared false return.
            if (new NicknameRequest(bduss, uid).setNickname(nickname)) return true;
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "setNickname api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "setNickname api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "setNickname api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "setNickname api lead to KeyStoreException", e);
        } catch (JSONException e) {
            Logger2.e(TAG, "setNickname api lead to JSONException", e);
        }

        return false;
    }
}
