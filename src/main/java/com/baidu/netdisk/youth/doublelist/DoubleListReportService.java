/*
 * Handles album-info report requests on the service side. onHandle unpacks an Intent carrying a
 * ResultReceiver and an Evidence, and reportAlbumInfo schedules a ReportAlbumInfoJob on the
 * JobScheduler. The receiver passes between the two methods through mResultReceiver, so onHandle
 * sets it immediately before it calls reportAlbumInfo.
 */
package com.baidu.netdisk.youth.doublelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.youth.doublelist.__.ReportAlbumInfoJob;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import kotlin.Unit;

public final class DoubleListReportService implements IDoubleListReportService, IHandlable<IDoubleListReportService> {

    /**
     * Must equal the action that DoubleListReportServiceImpl puts on its Intent, or the switch in
     * onHandle never matches.
     */
    private static final String ACTION_REPORTALBUMINFO = "com.baidu.netdisk.youth.doublelist.ACTION_REPORTALBUMINFO";
    
    private final JobScheduler scheduler;
    private final Context context;
    
    /**
     * Holds the receiver from one onHandle call only until reportAlbumInfo consumes and clears it.
     */
    private ResultReceiver mResultReceiver;

    public DoubleListReportService(
            JobScheduler scheduler,
            Context context) {
        
        this.scheduler = scheduler;
        this.context = context;
    }

    @Override
    public LiveData<Result<Unit>> reportAlbumInfo(Evidence evidence) {
        // The receiver set by onHandle goes to this one job and is then cleared, so a later direct
        // call schedules with a receiver that discards results. Returns null; results only travel
        // through the receiver.
        scheduler.schedule(new ReportAlbumInfoJob(context, evidence,
                mResultReceiver != null ? mResultReceiver : new ResultReceiver(null)));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action;
        // An intent without an action is ignored, and an unknown action falls through the switch
        // without doing anything.
        if ((action = intent.getAction()) == null) return;
        switch (action) {
            case ACTION_REPORTALBUMINFO:
                try {
                    Bundle bundle = intent.getExtras();
                    ClassLoader classLoader = bundle.getClassLoader();
                    // Sets the class loader before the parcelables are read. A missing extras
                    // bundle throws here; the catch swallows it and the reads below still run.
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {
                }
                // These extra keys must match the ones DoubleListReportServiceImpl writes,
                // character for character.
                mResultReceiver = intent.getParcelableExtra(ResultReceiver.class.getName() + "resultReceiver");
                reportAlbumInfo(
                        intent.getParcelableExtra("__" + Evidence.class.getName() + "__evidence"));
                break;
        }
    }
}
