/*
 * Refreshes the signed-in user's own info on demand and tells the ResultReceiver whether usable
 * info exists. It overrides performExecute without calling the base version and repeats the base
 * refresh logic with three changes. It also fetches when the intent carries the force-refresh
 * extra, saves with the application context, and does not require the pair's operation list. The
 * update time read at the start decides the reply code, after any save and local broadcast have
 * happened.
 */
package com.baidu.netdisk.personinfo.job;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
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

public class GetSelfInfoJob extends CloudP2PJob {
    private static final String TAG = "GetSelfInfoJob";

    public GetSelfInfoJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    protected void performExecute() {
        // A null intent means no forced refresh, so only the stored update time decides whether to
        // fetch.
        boolean forceRefresh = false;
        if (intent != null) {
            forceRefresh = intent.getBooleanExtra("com.baidu.netdisk.FORCE_REFRESH", false);
        }
        long lastUpdate = AccountUtils.getInstance().getSelfInfoUpdateTime();
        boolean hasInfoChanged = false;
        try {
            if (lastUpdate <= 0 || forceRefresh) {
                Pair<ArrayList<ContentProviderOperation>, UserInfoBean> pair = getSelfInfo(bduss, mUid);
                // Only the UserInfoBean is needed here; pair.first is ignored, so a null operation
                // list does not block the save.
                if (pair != null && pair.second != null) {
                    hasInfoChanged = AccountUtils.getInstance().saveCloudUserInfo(context.getApplicationContext(), pair.second.toCloudUserInfoBean());
                    AccountUtils.getInstance().setPersonalInfoBanInfo(pair.second.getPersonalInfoBanInfo());
                }
            }

            if (hasInfoChanged) {
                Intent selfInfoIntent = new Intent("com.baidu.netdisk.ACTION_GET_SELF_INFO");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(selfInfoIntent);
            }

            if (receiver == null) {
                return;
            }
            // Code 2 means no update time was stored before and this run saved nothing that
            // changed. For example, with lastUpdate 0 and getSelfInfo returning null,
            // hasInfoChanged stays false and 2 is sent. With a positive lastUpdate, 1 is sent even
            // if a forced fetch returned null.
            if (lastUpdate <= 0 && !hasInfoChanged) {
                receiver.send(2, Bundle.EMPTY);
            } else {
                receiver.send(1, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            // Failures skip the reply codes above, and each handler is given the receiver as it
            // is, which may be null.
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            PersonInfoErrorHandler.handleError(e, receiver);
        }
    }

    // 获取自己的信息
    @Override
    Pair<ArrayList<ContentProviderOperation>, UserInfoBean> getSelfInfo(String bduss, String uid) throws RemoteException, IOException {
        // Matches the base version apart from the log tag. Security and JSON failures are logged
        // and yield null, which performExecute treats as no new info.
        Pair<ArrayList<ContentProviderOperation>, UserInfoBean> ops = null;
        try {
            NicknameRequest request = new NicknameRequest(bduss, uid);
            ops = request.getSelfInfo();
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "getSelfInfo api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "getSelfInfo api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "getSelfInfo api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "getSelfInfo api lead to KeyStoreException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "getSelfInfo api lead to JSONException", e);
        }
        return ops;
    }
}
