/*
 * Serves scan-configuration requests on the service side. onHandle reads the intent action,
 * prepares the extras' class loader, pulls out the parceled ResultReceiver and Evidence, and
 * dispatches to the matching IScan method. Each method only enqueues a job on the JobScheduler.
 * The ResultReceiver is handed from onHandle to getScanTabConfig through a field, so the two must
 * run in that order.
 */
package com.baidu.netdisk.ocr.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.ocr.io.model.ScanTabConfigResponse;
import com.baidu.netdisk.ocr.service.job.GetScanTabConfigJob;
import com.baidu.netdisk.ocr.service.job.PreloadOcrConfigJob;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

public final class ScanService implements IScan, IHandlable<IScan> {

    private final Context mContext;
    private final JobScheduler mScheduler;
    /**
     * This field is set by onHandle just before getScanTabConfig runs, and cleared by that call,
     * so each receiver goes to one job only.
     */
    private ResultReceiver mResultReceiver;

    public ScanService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    @Override
    public LiveData<Result<ScanTabConfigResponse>> getScanTabConfig(Evidence evidence) {

        // The receiver is passed to the job and then cleared so that a later call does not reuse
        // it.
        mScheduler.addJob(new GetScanTabConfigJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        // Returns null. The only reply channel here is the ResultReceiver given to the job.
        return null;
    }

    @Override
    public void preloadScanTabConfig(Evidence evidence) {

        // Fire-and-forget: no receiver is attached, so nothing is reported back to the caller.
        mScheduler.addJob(new PreloadOcrConfigJob(mContext, evidence));
    }

    @Override
    public void onHandle(Intent intent) {

        // A null action is ignored, and actions matching neither case fall through the switch with
        // no effect.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {

            // These action strings and the extra keys below must match exactly what
            // ScanServiceClient puts into the intent.
            case "com.baidu.netdisk.ocr.service.ACTION_GETSCANTABCONFIG": {

                try {

                    // When the extras have no class loader, this class's loader is installed so
                    // the Parcelable extras below can be recreated. Any failure here, including
                    // missing extras, is swallowed, and reading the extras proceeds anyway.
                    ClassLoader loader = intent.getExtras().getClassLoader();
                    if (loader == null) {

                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }
                    loader.loadClass(ResultReceiver.class.getName());
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable ignore) {
                }

                // A missing extra yields null, and that null is passed on unchanged.
                Object __resultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                mResultReceiver = (ResultReceiver) __resultReceiver;
                Object __evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");

                // getScanTabConfig consumes the receiver stored just above.
                getScanTabConfig((Evidence) __evidence);
            }
            break;

            case "com.baidu.netdisk.ocr.service.ACTION_PRELOADOCROPERATORCONFIG": {

                try {

                    ClassLoader loader = intent.getExtras().getClassLoader();
                    if (loader == null) {

                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable ignore) {
                }

                // Evidence is read with the same key the client uses, and is null if absent.
                Object __evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");

                preloadScanTabConfig((Evidence) __evidence);
            }
            break;
        }
    }
}
