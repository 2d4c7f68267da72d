/*
 * Runs an appeal check for one file as a background job and reports the outcome through an
 * optional ResultReceiver. performExecute builds an AppealVideoApi from the stored bduss and uid
 * and calls checkAppeal with the channel and file info. It sends result code 1 when the response's
 * errno is 0, and code 2 for any other errno or when no response was obtained.
 */
package com.baidu.netdisk.video.appeal.job;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.video.appeal.model.AppealInfoResponse;
import com.baidu.netdisk.video.appeal.model.AppealVideoApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class AppealVideoJob extends BaseReportJob {
    private static final String TAG = "AppealVideoJob";

    private final String mUid;
    private final String mBduss;
    private final Context mContext;
    private final ResultReceiver resultReceiver;
    private final String appealChannel;
    private final String fileInfo;

    /**
     * Only stores its arguments; no network work happens until the job executes.
     */
    public AppealVideoJob(final Context context, final String channel, final String fileInfo, final ResultReceiver receiver, String bduss, String uid) {
        super("AppealVideoJob");
        this.resultReceiver = receiver;
        this.appealChannel = channel;
        this.fileInfo = fileInfo;
        this.mUid = uid;
        this.mBduss = bduss;
        this.mContext = context;
    }

    @Override
    protected void performExecute() throws Exception {

        Logger2.d(TAG, "performExecute AppealVideoJob");

        AppealInfoResponse info = null;
        // Each listed checked exception is only logged and leaves info null, so the failure branch
        // below still notifies the receiver; any other exception propagates out of performExecute.
        try {
            info = (new AppealVideoApi(mBduss, mUid)).checkAppeal(this.appealChannel, this.fileInfo);
            Logger2.d(TAG, " appealInfoResponse " + info.toString());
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

        // With no receiver there is nobody to notify, so the result is dropped after the call.
        if (this.resultReceiver == null) {
            return;
        }

        Bundle bu = new Bundle();
        Logger2.d(TAG, "consume result:" + info);
        // Both branches put the response under the same key; in the failure branch it may be null
        // when the call threw.
        if (info != null && info.errno == 0) {
            bu.putParcelable("com.torsavio.RESULT", info);
            this.resultReceiver.send(1, bu);
        } else {
            bu.putParcelable("com.torsavio.RESULT", info);
            this.resultReceiver.send(2, bu);
        }

    }

}
