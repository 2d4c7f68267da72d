package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

/**
 * Creates the server-side task of the intent's task type, and records under
 * "com.baidu.netdisk.ACTION_CREATE_TASK" + type whether it was created (1) or failed (-1), the
 * status that the helper's triggers read before asking again.
 */
class CreateTaskJob extends BaseReportJob {
    private static final String TAG = "CreateTaskJob";

    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    CreateTaskJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        int type = intent.getIntExtra("com.baidu.netdisk.EXTRA_TASK_TYPE", 0);
        boolean created = false;
        try {
            new CloudFileApi(bduss, mUid).createTask(System.currentTimeMillis() / 1000, type, null);
            created = true;
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        } catch (GeneralSecurityException | JSONException e) {
            KernelLog.e(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
        }
        String key = "com.baidu.netdisk.ACTION_CREATE_TASK" + type;
        AppConfig.getInstance().putInt(key, created ? 1 : -1);
        AppConfig.getInstance().commit();
        AppConfig4.getInstance().putInt(key, created ? 1 : -1);
        AppConfig4.getInstance().commit();
        if (created && receiver != null) {
            receiver.send(1, Bundle.EMPTY);
        }
    }
}
