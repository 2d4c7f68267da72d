package com.baidu.netdisk.account.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.base.service.IComponentService;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * The account component's part of the app's service: runs the jobs for the actions that
 * AccountService sends under the "account" component.
 */
public class AccountComponentService implements IComponentService {

    private final JobScheduler mScheduler = new JobScheduler();
    private Service mService;

    @Override
    public void onCreate(Service service) {
        mService = service;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null || mService == null || !AccountService.ACCOUNT_SERVICE_COMPONENT
                .equals(intent.getStringExtra(BaseExtras.EXTRA_SERVICE_COMPONENT))) {
            return;
        }
        if (Actions.ACTION_CHECK_REAL_NAME_CERTIFICATION.equals(intent.getAction())) {
            ResultReceiver receiver = intent.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
            mScheduler.schedule(new CheckRealNameCertificationJob(mService.getApplicationContext(),
                    intent.getStringExtra(BaseExtras.BDUSS), intent.getStringExtra(BaseExtras.UID), intent, receiver));
        }
    }

    @Override
    public void startForeground(int id, Notification notification) {
    }

    @Override
    public void stopForeground(boolean removeNotification) {
    }

    @Override
    public void onDestroy(Service service) {
        mService = null;
    }
}
