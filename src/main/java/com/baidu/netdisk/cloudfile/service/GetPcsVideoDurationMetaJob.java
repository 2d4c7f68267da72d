/*
 * Fetches video duration metadata for a list of cloud paths taken from the intent and returns it
 * through a ResultReceiver. performExecute checks for the path extra and then calls
 * fetchVideoDurationMetas. It sends code 1 with a parcelable list, or code 2 when the extra is
 * absent or the fetch yields null. Network and I/O exceptions are routed to the shared error
 * handlers.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 获取视频的时常
 *
 */
class GetPcsVideoDurationMetaJob extends BaseReportJob {
    public static final String TAG = "GetPcsVideoDurationMetaJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    public GetPcsVideoDurationMetaJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super("GetPcsVideoDurationMetaJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        // Without the path extra no request is made, and the caller gets code 2 with an empty
        // bundle if it supplied a receiver.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_PATH")) {
            if (receiver == null) {
                return;
            }
            receiver.send(2, Bundle.EMPTY);
            return;
        }
        ArrayList<String> paths = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH");
        try {
            // The request goes out before the receiver check, so it still runs when nobody is
            // listening for the result.
            ArrayList<VideoDurationMetas> result = fetchVideoDurationMetas(paths);
            if (receiver == null) {
                return;
            }
            if (result != null) {
                KernelLog.d(TAG, "getPcsVideoResolutionMeta:" + result.toString());
                Bundle resultData = new Bundle();
                // putParcelableArrayList needs an ArrayList of Parcelable elements, so
                // VideoDurationMetas has to stay Parcelable for this line to compile.
                resultData.putParcelableArrayList("com.torsavio.RESULT", result);
                receiver.send(1, resultData);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * The path list is passed straight to getVideoDurationMetas under the name fsIds.
     * Security-setup and JSON exceptions are logged and become null, which performExecute reports
     * as code 2, while RemoteException and IOException reach the caller.
     */
    private ArrayList<VideoDurationMetas> fetchVideoDurationMetas(List<String> fsIds) throws RemoteException, IOException {
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(bduss, mUid);
            return cloudFileApi.getVideoDurationMetas(fsIds);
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
