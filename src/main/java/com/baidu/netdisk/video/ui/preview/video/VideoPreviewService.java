/*
 * Turns the ACTION_DOWNLOADVIDEOPREVIEWDATA intent into a DownloadVideoPreviewDataJob queued on
 * the JobScheduler. onHandle reads the Evidence and VideoPreview Parcelables plus an optional
 * ResultReceiver, stores the receiver in mResultReceiver and calls fetchPreview. fetchPreview
 * hands all three to the job and clears the field. The returned LiveData is never assigned, so it
 * is null.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.video.ui.preview.video.job.DownloadVideoPreviewDataJob;
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreview;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import kotlin.Unit;

public final class VideoPreviewService implements IVideoPreviewService, IHandlable<IVideoPreviewService> {
    private  final Context mContext;

    private  final JobScheduler mScheduler;

    /**
     * Non-null only between onHandle storing it and fetchPreview passing it on; a direct
     * fetchPreview call gives the job null.
     */
    private ResultReceiver mResultReceiver;

    public VideoPreviewService(JobScheduler mScheduler, Context mContext) {
        this.mScheduler = mScheduler;
        this.mContext = mContext;
    }
    
    @Override
    @NonNull
    public LiveData<Result<Unit>> fetchPreview(@NonNull Evidence evidence, @NonNull VideoPreview videoPreview) {
        LiveData<Result<Unit>> liveData = null;
        // Queued with addJob; the whole VideoPreview object is passed to the job together with the
        // pending receiver.
        mScheduler.addJob(new DownloadVideoPreviewDataJob(mContext, evidence, videoPreview,
                mResultReceiver));
        // Cleared after queuing so the next request does not reuse this receiver.
        mResultReceiver = null;
        return liveData;
    }

    @Override
    public void onHandle(@NonNull Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        // Any action other than the one below leaves the code at -1, and nothing is scheduled.
        int _flag_ = -1;
        switch (action) {
            case "com.baidu.netdisk.video.ui.preview.video.ACTION_DOWNLOADVIDEOPREVIEWDATA": {
            _flag_ = 0;
            break;
            }
        }
        switch (_flag_) {
            case 0: {
                try {
                    // Installs the service's loader when the extras have none, so Evidence and
                    // VideoPreview can be unparcelled. Failures, including a missing extras
                    // bundle, are swallowed, and the extras are still read below.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(VideoPreview.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) { }
                // The key is the ResultReceiver class name joined with resultReceiver. It must be
                // read before fetchPreview, which consumes the field and clears it.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                fetchPreview(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getParcelableExtra("__com.baidu.netdisk.video.ui.preview.video.model.VideoPreview__videoPreview"));
               break;
            }
        }
    }
}
