/*
 * Reports one task as finished to the server. On success it drops that task id from TaskManager's
 * pending list and then sends code 1 to the caller's ResultReceiver. A failure from reportTask
 * leaves the id pending and goes to the shared service or network error handler instead.
 * CheckTaskStatusJob retries ids left in that list.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.onlineactivity.TaskManager;
import com.baidu.netdisk.onlineactivity.io.ActivityApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class ReportTaskJob extends BaseReportJob {
    private static final String TAG = "ReportTaskJob";
    private final ResultReceiver mReceiver;
    private final String mUid;
    private final String mBduss;
    /**
     * Read with getIntExtra by ActivityActionService, so it is -1 when the task id extra was
     * absent.
     */
    private final int mTaskId;

    ReportTaskJob(ResultReceiver receiver, int taskId, String bduss, String uid) {
        super(TAG);
        mUid = uid;
        mBduss = bduss;
        mTaskId = taskId;
        mReceiver = receiver;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            // reportTask rethrows key, TLS and JSON errors as IOException, so the task also
            // stays pending when one of those occurred.
            reportTask();
            KernelLog.d(TAG, "report success");
            // The id is removed before the receiver is told, so a listener reacting to code 1 no
            // longer sees this id as pending.
            notifyTaskReported();
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            ServiceErrorHandler.handleError(e, mReceiver);
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, mReceiver);
        }
    }

    /**
     * Wraps each listed security or JSON exception in an IOException after logging it, so
     * performExecute routes them through ServiceErrorHandler.
     */
    private void reportTask() throws IOException, RemoteException {
        try {
            ActivityApi api = new ActivityApi(mBduss, mUid);
            api.reportTask(mTaskId);
        } catch (KeyStoreException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (KeyManagementException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (JSONException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        }
    }

    /**
     * This is the only place among these jobs that clears a pending report.
     */
    private void notifyTaskReported() {
        TaskManager.getInstance().removePendingTask(mTaskId);
    }

}
