/*
 * Handles incoming intents and, for the send-user-file-info action, rebuilds the account Evidence
 * from the extras and schedules a SendUserFileInfoJob with it on the injected JobScheduler;
 * runAutoTask is the same scheduling step for callers that already hold an Evidence.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.cloudfile.service.job.SendUserFileInfoJob;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.torsavio.kotlin.service.IHandlable;

final public class CloudFileAutoService implements
        ICloudFileAutoService,
        IHandlable<ICloudFileAutoService> {


    @Override
    public void runAutoTask(Evidence evidence) {
        mScheduler.schedule(new SendUserFileInfoJob(mContext, evidence));
    }


    private final JobScheduler mScheduler;
    private final Context mContext;

    public CloudFileAutoService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.cloudfile.service.ACTION_SENDUSERFILEINFO": {
                // make sure the Evidence class can be resolved when unparcelling the extras
                try {
                    ClassLoader cloader = intent.getExtras().getClassLoader();
                    // Falls back to this class's loader when the extras have none, so the
                    // Parcelable can be instantiated; any failure in this step is swallowed and
                    // reading the extra is still attempted.
                    if (cloader == null) {
                        cloader = this.getClass().getClassLoader();
                        intent.setExtrasClassLoader(cloader);
                    }
                    cloader.loadClass(Evidence.class.getName());
                } catch (Throwable ignore) {
                }
                // The key must match the sender's; if the extra is absent, evidence is null and is
                // still passed on to runAutoTask.
                Evidence evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                runAutoTask(evidence);
                break;
            }
        }
    }
}
