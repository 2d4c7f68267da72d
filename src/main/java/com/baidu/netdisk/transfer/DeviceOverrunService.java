/*
 * Handles device-overrun reports on the receiving side. onHandle takes an intent with the
 * GETDEVICEOVERRUN action, unpacks a ResultReceiver and an Evidence, and calls reportEvidence,
 * which queues a DeviceOverrunJob on the scheduler. The receiver passes from onHandle to
 * reportEvidence through a field, so each report must be made by the onHandle that stored it.
 */
package com.baidu.netdisk.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.transfer.overrun.DeviceOverrunJob;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import kotlin.Unit;

public final class DeviceOverrunService implements IDeviceOverrunService, IHandlable<IDeviceOverrunService> {

    /**
     * Holds the receiver from the latest intent until reportEvidence hands it to the job. It is
     * cleared after each use, so a direct call to reportEvidence gives the job null.
     */
    private ResultReceiver mResultReceiver;

    private final JobScheduler mScheduler;
    private final Context mContext;

    public DeviceOverrunService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    @Override
    public LiveData<Result<Unit>> reportEvidence(Evidence evidence) {
        mScheduler.addJob(new DeviceOverrunJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.transfer.ACTION_GETDEVICEOVERRUN":
                try {
                    // Sets the extras class loader so the parcelables below can be unmarshalled
                    // with this code's classes. If the intent has no extras, the exception is
                    // swallowed and both reads below yield null.
                    ClassLoader loader = intent.getExtras().getClassLoader();
                    if (loader == null) {
                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }

                    loader.loadClass(ResultReceiver.class.getName());
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {
                }
                // These keys must match the ones DeviceOverrunServiceImpl writes.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                Evidence evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                reportEvidence(evidence);
                break;
        }
    }
}
