/*
 * Receives the intents built by ImprintRemoteClient and turns each one into a job on the
 * JobScheduler. onHandle maps the action to a case, prepares the extras' class loader and unpacks
 * the arguments. It then stores the caller's ResultReceiver in mResultReceiver and calls the
 * matching interface method. That method passes the stored receiver into the new job and clears
 * the field, so the store-then-call order in onHandle is what ties a request to its reply. The
 * interface methods return null, so any result can only go back through the receiver given to the
 * job.
 */
package com.baidu.netdisk.imprint;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.imprint.job.FetchCardListJob;
import com.baidu.netdisk.imprint.job.QueryImprintDataJob;
import com.baidu.netdisk.imprint.job.ReportNewCardJob;
import com.baidu.netdisk.imprint.job.SaveSmartMakeJob;
import com.baidu.netdisk.imprint.model.ImprintImageData;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import kotlin.Unit;

public final class ImprintService implements IImprintService, IHandlable<IImprintService> {

    private final JobScheduler mScheduler;
    private final Context mContext;
    /**
     * Holds the receiver for one pending call: onHandle sets it just before the call, and the call
     * hands it to its job and resets it to null. A direct call made without onHandle passes
     * whatever value is present, normally null.
     */
    private ResultReceiver mResultReceiver;

    public ImprintService(JobScheduler mScheduler, Context mContext) {
        this.mScheduler = mScheduler;
        this.mContext = mContext;
    }

    @Override
    public LiveData<Result<ImprintImageData>> queryImprintData(Evidence evidence) {
        mScheduler.addJob(new QueryImprintDataJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public LiveData<Result<Boolean>> fetchCardList(Evidence evidence, String cursor, boolean isNeedClean, int isFirstReq) {
        mScheduler.addJob(new FetchCardListJob(mContext, evidence, cursor, isNeedClean, isFirstReq, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void reportNewCard(Evidence evidence) {
        // No receiver is used or cleared here, since the report action carries none.
        mScheduler.addJob(new ReportNewCardJob(mContext, evidence));
    }

    @Override
    public LiveData<Result<Unit>> saveSmartMake(Evidence evidence, String fsid, String toPath) {
        mScheduler.addJob(new SaveSmartMakeJob(mContext, evidence, fsid, toPath, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(@NonNull Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Action strings are first mapped to 0-3; an unrecognised action keeps -1 and nothing is
        // scheduled.
        int actionType = -1;
        switch (action) {
            case "com.baidu.netdisk.imprint.ACTION_FETCHCARDLIST":
                actionType = 0;
                break;
            case "com.baidu.netdisk.imprint.ACTION_REPORTIMPRINTNEWCARD":
                actionType = 1;
                break;
            case "com.baidu.netdisk.imprint.ACTION_QUERYIMPRINTDATA":
                actionType = 2;
                break;
            case "com.baidu.netdisk.imprint.ACTION_SAVESMARTMAKE":
                actionType = 3;
                break;
        }
        switch (actionType) {
            case 0:
                try {
                    // Ensures the extras are unmarshalled with a class loader that can load
                    // ResultReceiver and Evidence, falling back to this class's loader when the
                    // bundle has none. Any failure, including a null extras bundle, is swallowed
                    // and the reads below still run.
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (cl == null) {
                        cl = this.getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(com.baidu.netdisk.account.Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                // Missing extras fall back to null, to false for isNeedClean and to -1 for
                // isFirstReq.
                fetchCardList(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getStringExtra("__java.lang.String__cursor"), intent.getBooleanExtra("__boolean__isNeedClean", false), intent.getIntExtra("__int__isFirstReq", -1));
                break;
            case 1:
                try {
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (cl == null) {
                        cl = this.getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(com.baidu.netdisk.account.Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                reportNewCard(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
                break;
            case 2:
                try {
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (cl == null) {
                        cl = this.getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(com.baidu.netdisk.account.Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                // Stored before the call so that queryImprintData hands it to its job.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                queryImprintData(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
                break;
            case 3:
                try {
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (cl == null) {
                        cl = this.getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(com.baidu.netdisk.account.Evidence.class.getName());
                } catch (Throwable ignored) {
                }
                // Same store-then-call pattern; fsid and toPath are null when absent.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                saveSmartMake(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getStringExtra("__java.lang.String__fsid"), intent.getStringExtra("__java.lang.String__toPath"));
                break;
        }
    }
}
