/*
 * Service side of the quota request: onHandle takes the result receiver and Evidence out of the
 * intent, keeps the receiver in a field, then calls observeQuota, which schedules
 * GetBusinessQuotaJob with that receiver. mResultReceiver is the only state the two methods share,
 * so onHandle must set it just before observeQuota runs. Other actions, and intents with no
 * action, are ignored.
 */
package com.baidu.netdisk.youth.business.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.youth.business.core.service.io.model.BusinessQuota;
import com.baidu.netdisk.youth.business.core.service.job.GetBusinessQuotaJob;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

public final class BusinessCoreService implements IBusinessCore, IHandlable<IBusinessCore> {
    private final Context mContext;
    private final JobScheduler mScheduler;
    /**
     * Set by onHandle and cleared by the next observeQuota call.
     */
    private ResultReceiver mResultReceiver;

    public BusinessCoreService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    @Override
    public LiveData<Result<BusinessQuota>> observeQuota(Evidence evidence) {
        // This hands the job the receiver taken from the intent and then clears it, so a later
        // call with no intent passes a receiver that discards results. The result comes back
        // through that receiver, not through the returned LiveData.
        mScheduler.schedule(new GetBusinessQuotaJob(mContext, evidence,
                mResultReceiver != null ? mResultReceiver : new ResultReceiver(null)));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        if (action == null) { return; }

        switch (action) {
            case "com.baidu.netdisk.youth.business.core.service.ACTION_GETBUSINESSQUOTA":
                try {
                    // The extras' class loader must be able to resolve ResultReceiver and Evidence
                    // before the parcelables below are read. If the intent has no extras, the
                    // resulting exception is swallowed and both reads below give null.
                    ClassLoader loader = intent.getExtras().getClassLoader();
                    if (loader == null) {
                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }
                    loader.loadClass(ResultReceiver.class.getName());
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {
                    //do nothing
                }

                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                Evidence evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                // The null LiveData this returns is discarded; the reply goes through the stored
                // receiver.
                observeQuota(evidence);
                break;
        }

    }
}
