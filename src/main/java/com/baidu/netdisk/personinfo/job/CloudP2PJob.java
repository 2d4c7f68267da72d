/*
 * Abstract base for the person-info jobs. It stores the context, triggering intent, optional
 * ResultReceiver, bduss and uid that subclasses read. Its default performExecute fills in the
 * account's self info when none has been saved, so subclasses that call super.performExecute run
 * this refresh before their own request. The refresh goes through getSelfInfo, which turns
 * security and JSON failures into a null result. It then saves the user info through AccountUtils
 * and sends a local broadcast only when that save reports a change.
 */
package com.baidu.netdisk.personinfo.job;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.personinfo.NicknameRequest;
import com.baidu.netdisk.personinfo.UserInfoBean;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public abstract class CloudP2PJob extends BaseReportJob {
    private static final String TAG = "CloudP2PJob";

    /**
     * Shared with subclasses. The receiver may be null, and each subclass checks it before sending
     * a result code.
     */
    protected final Context context;
    protected final Intent intent;
    protected final ResultReceiver receiver;
    protected final String bduss;
    protected final String mUid;

    public CloudP2PJob(String tag, Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(tag);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    /**
     * 更新自己的信息
     */
    private void updateSelfInfo() {
        // A stored update time of zero or below counts as never fetched; any positive time skips
        // the network call and the save entirely.
        long lastUpdate = AccountUtils.getInstance().getSelfInfoUpdateTime();
        boolean hasInfoChanged = false;
        try {
            if (lastUpdate <= 0) {
                Pair<ArrayList<ContentProviderOperation>, UserInfoBean> pair = getSelfInfo(bduss, mUid);
                // The save needs both halves of the pair. The operation list is not applied here,
                // but a null list still skips the save.
                if (pair != null && pair.first != null && pair.second != null) {
                    hasInfoChanged = AccountUtils.getInstance().saveCloudUserInfo(context, pair.second.toCloudUserInfoBean());
                    AccountUtils.getInstance().setPersonalInfoBanInfo(pair.second.getPersonalInfoBanInfo());
                }
            }

            // The broadcast follows saveCloudUserInfo's return value, so a save that reports no
            // change sends nothing.
            if (hasInfoChanged) {
                Intent selfInfoIntent = new Intent("com.baidu.netdisk.ACTION_GET_SELF_INFO");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(selfInfoIntent);
            }
        } catch (RemoteException e) {
            // Network and IO failures are only logged here; the default refresh never reports
            // anything to the receiver.
            KernelLog.w(TAG, "", e);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
        }
    }

    // 获取自己的信息
    Pair<ArrayList<ContentProviderOperation>, UserInfoBean> getSelfInfo(String bduss, String uid) throws RemoteException, IOException {
        // Returns the pair from NicknameRequest.getSelfInfo, or null when one of the key,
        // algorithm or JSON exceptions below is caught. RemoteException and IOException propagate
        // to the caller.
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

    @Override
    protected void performExecute() {
        updateSelfInfo();
    }
}
