/*
 * Loads storage quota for the account, either the safe-box figures or the regular quota, and
 * delivers it through a ResultReceiver. performExecute reads that choice and its parameters from
 * the intent. It then calls one of two fetch helpers, both of which map security and JSON failures
 * to null. When a quota arrives it caches the used and total values in GlobalConfig and sends the
 * quota as a parcelable with code 1, or sends code 2 on null. RemoteException goes to
 * NetworkErrorHandler and IOException goes to CloudFileServiceHelper.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取网盘容量
 */
class GetQuotaJob extends BaseReportJob {

    private static final String TAG = "GetQuotaJob";

    /**
     * These are the intent extra keys read by performExecute: the two int flags select the
     * safe-box request, and the other keys shape the regular request.
     */
    public static final String EXTRA_SAFE_BOX = "safe_box";
    public static final String EXTRA_CAL_QUOTA = "cal_quota";

    public static final String EXTRA_IS_NEED_QUOTA = "is_need_quota";
    public static final String EXTRA_APP_ID = "EXTRA_APPID";

    /** 调用者 */
    private final Context context;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    private final Intent mIntent;

    public GetQuotaJob(Context context, Intent intent,
            ResultReceiver receiver, String bduss, String uid) {
        super("GetQuotaJob");
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
        this.mIntent = intent;
    }

    @Override
    protected void performExecute() {
        try {
            Quota quota;
            // 安全保险箱特殊处理
            if (mIntent != null
                    && (mIntent.getIntExtra(EXTRA_SAFE_BOX, 0) != 0 || mIntent
                            .getIntExtra(EXTRA_CAL_QUOTA, 0) != 0)) {
                quota = fetchSafeBoxQuota(mIntent.getIntExtra(EXTRA_SAFE_BOX, 0), mIntent.getIntExtra(EXTRA_CAL_QUOTA, 0));
            } else {
                // With no intent, or with no is_need_quota extra, needQuota defaults to true;
                // appId and the space type stay null when there is no intent.
                boolean needQuota = mIntent == null ? true : mIntent.getBooleanExtra(EXTRA_IS_NEED_QUOTA, true);
                String appId = mIntent != null ? mIntent.getStringExtra(EXTRA_APP_ID) : null;
                // An absent extra gives null, but a Serializable of another type stored under
                // extra_space_type makes this cast throw ClassCastException.
                NetworkSpaceType spaceType = mIntent != null ? (NetworkSpaceType) mIntent.getSerializableExtra("extra_space_type") : null;
                quota = fetchQuota(needQuota, appId, spaceType);
            }
            // Returning here also skips the GlobalConfig update below, so the cached quota values
            // change only when a receiver is present.
            if (receiver == null) {
                return;
            }
            if (quota == null) {
                receiver.send(2, Bundle.EMPTY);
            } else {
                // 更新Quota
                GlobalConfig.getConfig().putLong("quota_current_used", quota.used);
                GlobalConfig.getConfig().putLong("quota_current_total", quota.total);

                Bundle resultData = new Bundle();
                resultData.putParcelable("com.torsavio.RESULT", quota);
                receiver.send(1, resultData);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            CloudFileServiceHelper.handleError(e, receiver);
        }
    }

    // 获取网盘配额数据
    private Quota fetchQuota(boolean needQuota, String appId, NetworkSpaceType type) throws RemoteException, IOException {
        // Security-setup and JSON failures are logged and turned into null, which performExecute
        // sends as code 2, while RemoteException and IOException propagate.
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(bduss, mUid);
            return cloudFileApi.getQuota(needQuota,appId, type);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * Uses the same error mapping as fetchQuota, but passes the two int flags to getSafeBoxQuota
     * and ignores appId and the space type.
     */
    private Quota fetchSafeBoxQuota(int safeBox, int calQuota) throws RemoteException, IOException {
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(bduss, mUid);
            return cloudFileApi.getSafeBoxQuota(safeBox, calQuota);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return null;
    }
}
