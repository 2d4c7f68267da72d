/*
 * Turns the ACTION_REQUESTPRETRANS intent into a RequestPreTransJob. onHandle reads the evidence,
 * url and optional ResultReceiver extras and calls recordPlay. recordPlay passes them to the job
 * through the JobScheduler's runJob and then clears the stored receiver. The LiveData it returns
 * is never assigned and comes back null.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.video.ui.preview.video.job.RequestPreTransJob;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import kotlin.Unit;

public final class VideoPlayService implements IVideoPlayService, IHandlable<IVideoPlayService> {
    private  final Context mContext;

    private  final JobScheduler mScheduler;

    /**
     * Holds the receiver from onHandle only until recordPlay hands it to the job; a direct
     * recordPlay call passes null.
     */
    private ResultReceiver mResultReceiver;

    public VideoPlayService(JobScheduler mScheduler, Context mContext) {
        this.mScheduler = mScheduler;
        this.mContext = mContext;
    }
    
    @Override
    @NonNull
    public LiveData<Result<Unit>> recordPlay(@NonNull Evidence evidence, @NonNull String url) {
        LiveData<Result<Unit>> liveData = null;
        // Uses runJob, where the mark and preview services use addJob.
        mScheduler.runJob(new RequestPreTransJob(mContext, evidence, url,
                mResultReceiver));
        // Cleared so a later call does not reuse this receiver.
        mResultReceiver = null;
        return liveData;
    }

    @Override
    public void onHandle(@NonNull Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        // Any other action leaves the code at -1, and nothing runs.
        int _flag_ = -1;
        switch (action) {
            case "com.baidu.netdisk.video.ui.preview.video.ACTION_REQUESTPRETRANS": {
            _flag_ = 0;
            break;
            }
        }
        switch (_flag_) {
            case 0: {
                try {
                    // Installs the service's class loader when the extras lack one, so Evidence
                    // can be unparcelled. A missing extras bundle or a load failure is swallowed,
                    // and the extras are still read below.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) { }
                // The key is the ResultReceiver class name joined with resultReceiver. It is read
                // before recordPlay, which consumes the field.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                recordPlay(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getStringExtra("__java.lang.String__url"));
               break;
            }
        }
    }
}
