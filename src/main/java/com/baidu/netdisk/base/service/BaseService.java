package com.baidu.netdisk.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * The base of the service host's handlers: reads the account and the caller's ResultReceiver
 * from the request intent, refuses a request without an account unless its action may run signed
 * out, and hands the rest to handleAction, which runs it as jobs on the scheduler.
 */
public abstract class BaseService implements ISchedulerService {

    protected final JobScheduler mScheduler;

    public BaseService(JobScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String action = intent.getAction();
        String bduss = intent.getStringExtra(BaseExtras.BDUSS);
        String uid = intent.getStringExtra(BaseExtras.UID);
        ResultReceiver receiver = intent.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
        if (TextUtils.isEmpty(bduss) && !supportEmptyBdussAction(action)) {
            ServiceErrorHandler.checkAccount(context, receiver, bduss, uid);
            return;
        }
        handleAction(intent, bduss, uid, action, receiver, context);
    }

    /**
     * Whether action runs without a signed-in account; none does unless a handler says so.
     */
    protected boolean supportEmptyBdussAction(String action) {
        return false;
    }

    protected abstract void handleAction(Intent intent, String bduss, String uid, String action,
            ResultReceiver receiver, Context context);
}
