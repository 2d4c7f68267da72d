/*
 * Runs the certification-info fetch inside this process. onHandle unpacks the arguments that
 * RemoteCertificationUserService puts into its intent and then calls fetchCertificationInfo, which
 * queues a FetchCertificationInfoJob on the scheduler. The intent's ResultReceiver is kept in a
 * field just before that call and cleared right after the job is built, so the field is shared
 * state between the two methods. Results go back through that receiver, not through a return
 * value.
 */
package com.baidu.netdisk.certuser;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.certuser.job.FetchCertificationInfoJob;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

public final class CertificationUserService implements ICertificationUserService, IHandlable<ICertificationUserService> {
    /**
     * Set only by onHandle, read by the next fetchCertificationInfo, then reset to null, so a
     * direct call to fetchCertificationInfo hands the job a null receiver.
     */
    private ResultReceiver mResultReceiver;
    private final Context mContext;
    private final JobScheduler mScheduler;

    public CertificationUserService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    @Override
    public LiveData<Result<CertificationUser>> fetchCertificationInfo(final Evidence evidence, long targetUk, boolean needToSave) {
        // The job gets whatever receiver is in the field at this moment, so the field has to be
        // set before this line runs.
        mScheduler.addJob(new FetchCertificationInfoJob(mContext, evidence, targetUk, needToSave, mResultReceiver));

        // Cleared so that a later call doesn't reuse a receiver from an earlier intent.
        mResultReceiver = null;
        // The caller gets its result through the receiver given to the job, so this returns no
        // LiveData.
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.certuser.ACTION_FETCHCERTIFICATIONINFO" : {
                try {
                    // If the intent has no extras this throws, the catch below swallows it, and
                    // the reads further down still run.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    // Loads the parcelable classes through the extras' class loader before
                    // anything is unparceled; any failure here is ignored.
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable throwable) {
                }
                // These keys are the same strings RemoteCertificationUserService writes, so the
                // two sides must be changed together.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                // A missing uk becomes -1 and a missing needToSave becomes false.
                fetchCertificationInfo(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getLongExtra("__long__uk", -1), intent.getBooleanExtra("__boolean__needToSave", false));

                break;
            }
        }
    }
}
