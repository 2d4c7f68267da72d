/*
 * Background job that asks the server to consume one speed-up privilege for the account given by
 * token and uid, then reports the outcome through an optional ResultReceiver. A request is built
 * from the token and uid and called with the current account level. The response's error code
 * decides between result code 1 and result code 2, and failures are also recorded as a statistics
 * event.
 */
package com.baidu.netdisk.transfer.service2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.file.download.component.account.level.AccountInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.io.ConsumeIncreaseSpeedRequest;
import com.baidu.netdisk.transfer.io.model.ConsumeIncreaseSpeedResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ConsumeIncreaseSpeedJob extends BaseReportJob {
    private static final String TAG = "ConsumeIncreaseSpeedJob";

    private final Context mContext;
    private final Intent mIntent;
    private final ResultReceiver receiver;
    private final String mBduss;
    private final String mUid;

    public ConsumeIncreaseSpeedJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);

        this.mContext = context;
        this.mIntent = intent;
        this.receiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    /**
     * Each listed key, TLS, JSON, I/O and remote exception is logged and leaves the response null,
     * so it falls into the failure branch below; any other exception propagates out of
     * performExecute.
     */
    @Override
    protected void performExecute() throws Exception {
        Logger2.d(TAG, "consume increase speed once");
        ConsumeIncreaseSpeedRequest request = null;
        ConsumeIncreaseSpeedResponse consumeIncreaseSpeedResponse = null;
        try {
            request = new ConsumeIncreaseSpeedRequest(mBduss, mUid);
            consumeIncreaseSpeedResponse = request.consumeIncreaseSpeed(AccountInfo.getAccountLevel());
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        Logger2.d(TAG, "consume result:" + consumeIncreaseSpeedResponse);
        Bundle bundle = new Bundle();
        // A null response and any nonzero mErrorCode are handled the same way: code 2 with an
        // empty bundle goes to the receiver if there is one, and the probationary_failed event is
        // recorded whether or not a receiver exists.
        if (consumeIncreaseSpeedResponse == null || consumeIncreaseSpeedResponse.mErrorCode != 0) {
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("probationary_failed");
        } else {
            if (receiver != null) {
                // Success sends code 1 with a fresh, empty bundle; no response fields are copied
                // into it.
                receiver.send(1, bundle);
            }
        }
    }
}
