/*
 * Sends the status of one task in one activity, plus a popup status, to the server and reports the
 * outcome to the caller's ResultReceiver. performExecute treats only a non-null response with
 * errno 0 as success and sends code 1. A non-zero errno sends code 2. So does the null response
 * that requestReportTaskFinished returns after swallowing key, TLS or JSON errors. IOException and
 * RemoteException go to the shared error handlers.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.onlineactivity.io.ActivityApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ReportTaskFinishJob extends BaseReportJob {

    private static final String TAG = "ReportTaskFinishJob";

    private final ResultReceiver mReceiver;

    private final String mUid;

    private final String mBduss;

    /**
     * Comes from getLongExtra in ActivityActionService, so it is -1 when absent; the three int
     * fields below default to -1 the same way.
     */
    private final long mActivityId;

    private final int mTaskId;

    private final int mTaskStatus;
    private final int mPopupStatus;


    /**
     * Package-private, so only classes in this package can create it; ActivityActionService does
     * so for the report-task-status action.
     */
    ReportTaskFinishJob(ResultReceiver receiver, String bduss, String uid, long activityId,
                        int taskId, int taskStatus, int popupStatus) {
        super(TAG);
        mReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
        mActivityId = activityId;
        mTaskId = taskId;
        mTaskStatus = taskStatus;
        mPopupStatus = popupStatus;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            DefaultResponse response = requestReportTaskFinished();
            if (response != null && response.errno == 0) {
                KernelLog.d(TAG, "report success");
                if (mReceiver != null) {
                    mReceiver.send(1, Bundle.EMPTY);
                }
            } else {
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (IOException e) {
            ServiceErrorHandler.handleError(e, mReceiver);
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, mReceiver);
        }

    }

    /**
     * Returns null rather than throwing when a key store, key management, key recovery, algorithm
     * or JSON error occurs, after logging its message. Network and remote failures still
     * propagate.
     */
    private DefaultResponse requestReportTaskFinished() throws IOException, RemoteException {
        DefaultResponse response = null;
        try {
            ActivityApi api = new ActivityApi(mBduss, mUid);
            response = api.reportTaskStatus(mActivityId, mTaskId, mTaskStatus, mPopupStatus);
        } catch (KeyStoreException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (KeyManagementException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (UnrecoverableKeyException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (JSONException e) {
            KernelLog.d(TAG, e.getMessage());
        }

        return response;
    }
}
