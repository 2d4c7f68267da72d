/*
 * Runs VIP queries by scheduling jobs on the injected JobScheduler, either when called through
 * IVip or when onHandle receives a matching intent action. onHandle unpacks the Evidence, string
 * arguments and an optional ResultReceiver from the intent extras. The receiver is parked in
 * mResultReceiver just before the IVip call, which passes it to its job and then clears it. The
 * LiveData-returning methods always return null, so results reach callers only through the
 * receiver handed to the job.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.service.job.GetIdentityInfoJob;
import com.baidu.netdisk.account.service.job.GetVipCardJob;
import com.baidu.netdisk.account.service.job.IsRenewalUserJob;
import com.baidu.netdisk.account.service.job.IsVipJob;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

public final class VipService implements IVip, IHandlable<IVip> {
    private final JobScheduler mScheduler;
    private final Context mContext;
    /**
     * Set by onHandle and consumed by the next getVipLevel, getVipStatus or isRenewalUser call. A
     * direct call without onHandle passes whatever is stored, which is null after the previous
     * clear.
     */
    private ResultReceiver mResultReceiver;

    public VipService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    @Nullable
    @Override
    public LiveData<Result<Integer>> getVipLevel(@NonNull Evidence evidence) {
        mScheduler.schedule(new IsVipJob(mContext, evidence, mResultReceiver));
        // Cleared right after scheduling so the same receiver is not attached to a later job.
        mResultReceiver = null;
        return null;
    }

    @Nullable
    @Override
    public LiveData<Result<Integer>> getVipStatus(@NonNull Evidence evidence) {
        mScheduler.schedule(new GetVipCardJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void setVipCluster(@NonNull Evidence evidence, @NonNull String type) {
        // This job takes no receiver, so mResultReceiver is neither passed nor cleared here.
        mScheduler.schedule(new GetIdentityInfoJob(mContext, evidence, type));
    }

    @Nullable
    @Override
    public LiveData<Result<Boolean>> isRenewalUser(@NonNull Evidence evidence, @NonNull String type) {
        mScheduler.schedule(new IsRenewalUserJob(mContext, evidence, type, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(@NonNull Intent intent) {
        String action = intent.getAction();
        // Intents without an action, and actions not listed below, are ignored.
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.baidu.netdisk.account.service.ACTION_ISVIP": {
                // If the extras bundle has no class loader, this class's loader is installed so
                // the Parcelable Evidence and ResultReceiver can be unparcelled, and the loadClass
                // calls make sure both classes resolve. Any Throwable, such as one from a missing
                // extras bundle, is swallowed and reading continues.
                try {
                    ClassLoader loader = intent.getExtras().getClassLoader();
                    if (loader == null) {
                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }
                    loader.loadClass(ResultReceiver.class.getName());
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                // These key strings must match the ones used by whoever builds the intent; a
                // missing extra yields null.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                getVipLevel(
                        intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
            }
            break;
            case "com.baidu.netdisk.account.service.ACTION_GETVIPCARD": {
                try {
                    ClassLoader loader = intent.getExtras().getClassLoader();
                    if (loader == null) {
                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }
                    loader.loadClass(ResultReceiver.class.getName());
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                getVipStatus(
                        intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
            }
            break;
            case "com.baidu.netdisk.account.service.ACTION_GETIDENTITYINFO": {
                try {
                    ClassLoader loader = intent.getExtras().getClassLoader();
                    if (loader == null) {
                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }
                    // Only Evidence is preloaded, because this action reads no receiver.
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {
                }

                setVipCluster(
                        intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getStringExtra("__java.lang.String__type"));
            }
            break;
            case "com.baidu.netdisk.account.service.ACTION_ISRENEWALUSER": {
                try {
                    ClassLoader loader = intent.getExtras().getClassLoader();
                    if (loader == null) {
                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }
                    loader.loadClass(ResultReceiver.class.getName());
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                // The second argument is read from the cluster extra and passed as the type
                // parameter.
                isRenewalUser(
                        intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getStringExtra("__java.lang.String__cluster"));
            }
            break;
        }
    }
}
