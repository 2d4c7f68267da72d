/*
 * Receives the collect state request intent, unpacks it, and hands the work to a
 * FileCollectStateJob on the scheduler. onHandle must run first: it stores the intent's
 * ResultReceiver in a field, and getFileCollectState consumes and clears that field, so each
 * receiver serves one request. The answer goes back only through the receiver, and the returned
 * LiveData is always null.
 */
package com.baidu.netdisk.document.ui.view.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.document.ui.view.logic.collectstate.FileCollectStateJob;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ResultReceiverKt;

/**
 * Implement business logic.
 */
public final class GetFileCollectStateService implements IGetFileCollectStateService, 
                                                         IHandlable<IGetFileCollectStateService> {
    private final JobScheduler mScheduler;

    private final Context mContext;

    /**
     * Set by onHandle and reset to null after each getFileCollectState call.
     */
    private ResultReceiver mResultReceiver;

    public GetFileCollectStateService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    @Override
    public LiveData<Result<Integer>> getFileCollectState(Evidence evidence, long fsId) {
        if (evidence == null || mResultReceiver == null) {
            // No job can run without both; a receiver still hears the failure, as the job answers
            // a missing credential.
            ResultReceiverKt.wrong(mResultReceiver);
            mResultReceiver = null;
            return null;
        }
        // The job gets the receiver and reports its result through it.
        mScheduler.addJob(
                new FileCollectStateJob(mContext, evidence, fsId, mResultReceiver));
        // Cleared so a later call without a fresh intent cannot reuse this receiver.
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        // Intents with no action, and any action other than the one below, are ignored.
        if (action == null) {
            return;
        }
        switch (action) {
        case "com.baidu.netdisk.document.ui.view.logic.ACTION_GETFILECOLLECTSTATE": {
            try {
                Bundle extrasBundle = intent.getExtras();
                ClassLoader classLoader = extrasBundle.getClassLoader();
                // Parcelables in the bundle need a class loader that can see these classes, so
                // this class's own loader is set when the bundle has none. Any failure here,
                // including missing extras, is swallowed and the reads below still run.
                if (classLoader == null) {
                    classLoader = getClass().getClassLoader();
                    intent.setExtrasClassLoader(classLoader);
                }
                classLoader.loadClass("android.os.ResultReceiver");
                classLoader.loadClass("com.baidu.netdisk.account.Evidence");
            } catch (Throwable ignore) {}
            mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
            // A missing file id becomes -1 and is passed to the job unchanged.
            getFileCollectState(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),
                    intent.getLongExtra("__long__fsid", -1));
            return;
        }
        }
    }
}
