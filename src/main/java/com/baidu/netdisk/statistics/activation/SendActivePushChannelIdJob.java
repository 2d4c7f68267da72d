/*
 * Reports a push channel id to the server and stores the session key the server sends back.
 * performExecute reads the action type, channel id and bind uid from the intent. It passes them
 * with the constructor's bduss and uid to sendActivePushChannelId, which makes an
 * ActivationApiClient. Any non-empty uinfo in the response is then saved to AppConfig4 and
 * committed, saved to SettingsManager under the same key, and finally given to the analytics
 * session-key listener, in that order.
 */
package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.component.analytics.AnalyticsComponent;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.config.SettingsManager;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.activation.io.model.ReportUserResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class SendActivePushChannelIdJob extends BaseReportJob{

    private static final String TAG = "SendActivePushChannelIdJob";

    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    public SendActivePushChannelIdJob(final Context context, final Intent intent,
            final ResultReceiver receiver, final String bduss, final String mUid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override
    protected void performExecute() {
        // The action-type extra is the only one checked, so a missing channel id or bind uid extra
        // comes through as null and is still sent.
        if (null == intent || !intent.hasExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE")) {
            return;
        }

        String actionType = intent.getStringExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE");
        String channelId =
                intent.getStringExtra("com.baidu.netdisk.extra.EXTRA_ACTIVE_CHANNEL_ID");
        String bindUid = intent.getStringExtra("com.baidu.netdisk.extra.EXTRA_ACTIVE_BIND_UID");
        ReportUserResponse response = sendActivePushChannelId(bduss, mUid, actionType, channelId, bindUid);
        // 将session_key保存
        String sessionKey = "";
        // The assignment inside the condition only runs when response is non-null. A null
        // response, or a uinfo of "" or null, stores nothing and leaves any earlier session key in
        // place.
        if (response != null && !TextUtils.isEmpty((sessionKey = response.uinfo))) {
            AppConfig4.getInstance().putString("net_param_sk", sessionKey);
            // Committing before the other two writes means AppConfig4 has the new value saved
            // before SettingsManager and the listener get it.
            AppConfig4.getInstance().commit();
            SettingsManager.getInstance().putString("net_param_sk", sessionKey);
            AnalyticsComponent.sessionKeyListener.onSessionKeyChanged(sessionKey);

        }
    }

    /**
     * Returns the client's response, or null when any listed exception is thrown; each failure is
     * only logged under TAG, so the caller cannot tell a failed request from one that gave no
     * response.
     */
    ReportUserResponse sendActivePushChannelId(String bduss, String mUid,
            final String actionType, final String channelId, final String bindUid) {
        try {
            ActivationApiClient activationApiClient = new ActivationApiClient(bduss, mUid);
            ReportUserResponse response = activationApiClient.reportPushChannelId(actionType, channelId, bindUid);
            return response;
        } catch (IOException e) {
            KernelLog.e(TAG, "", e);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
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
