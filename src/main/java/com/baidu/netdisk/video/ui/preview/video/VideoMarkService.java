/*
 * Turns video-mark intents into background jobs on a JobScheduler. onHandle maps four actions to
 * calls, reading the arguments from typed extras: ACTION_UPDATEVIDEOMARK to addMark,
 * ACTION_ADDVIDEOMARK to updateMark, ACTION_GETVIDEOMARKS to listMarks and ACTION_DELETEVIDEOMARK
 * to deleteMark. The ResultReceiver extra travels from onHandle to those methods through
 * mResultReceiver, and each method hands the current value to its job and then clears it. The
 * LiveData each method returns is never assigned, so it is null, and the receiver given to the job
 * is the only channel back to the caller shown here.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.video.ui.preview.video.job.AddVideoMarkJob;
import com.baidu.netdisk.video.ui.preview.video.job.DeleteVideoMarkJob;
import com.baidu.netdisk.video.ui.preview.video.job.FetchVideoMarkThumbJob;
import com.baidu.netdisk.video.ui.preview.video.job.FetchVideoMarksJob;
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import java.util.List;

import kotlin.Unit;

public final class VideoMarkService implements IVideoMarkService, IHandlable<IVideoMarkService> {
    private  final Context mContext;

    private  final JobScheduler mScheduler;

    /**
     * Set by onHandle just before it calls one of the four methods, then cleared by that method,
     * so it is non-null only between those two steps. A direct call that bypasses onHandle passes
     * null to its job. The field is not synchronized, so the hand-off relies on onHandle and these
     * calls running one at a time.
     */
    private ResultReceiver mResultReceiver;

    public VideoMarkService(JobScheduler mScheduler, Context mContext) {
        this.mScheduler = mScheduler;
        this.mContext = mContext;
    }
    
    @Override
    @NonNull
    public LiveData<Result<List<VideoMark>>> listMarks(@NonNull Evidence evidence, @NonNull String fsid) {
        LiveData<Result<List<VideoMark>>> liveData = null;
        // Queues FetchVideoMarksJob with the video's fsid and the pending receiver.
        mScheduler.addJob(new FetchVideoMarksJob(mContext, evidence, fsid,
                mResultReceiver));
        // Cleared after queuing so the next request does not reuse this receiver.
        mResultReceiver = null;
        return liveData;
    }

    @NonNull
    @Override
    public LiveData<Result<Unit>> updateMark(@NonNull Evidence evidence, @NonNull VideoMark videoMarkRawData, @NonNull String fsid, @NonNull String title) {
        LiveData<Result<Unit>> liveData = null;
        // Queues AddVideoMarkJob. onHandle reaches this method from ACTION_ADDVIDEOMARK, the only
        // action that reads a title extra.
        mScheduler.addJob(new AddVideoMarkJob(mContext, evidence, videoMarkRawData,
                fsid, title, mResultReceiver));
        mResultReceiver = null;
        return liveData;
    }

    @NonNull
    @Override
    public LiveData<Result<Unit>> deleteMark(@NonNull Evidence evidence, @NonNull String markTime, @NonNull String fsid) {
        LiveData<Result<Unit>> liveData = null;
        // The mark to delete is identified by markTime and fsid, both plain string extras.
        mScheduler.addJob(new DeleteVideoMarkJob(mContext, evidence, markTime, fsid,
                mResultReceiver));
        mResultReceiver = null;
        return liveData;
    }

    /**
     * As the caller's addMark (ACTION_UPDATEVIDEOMARK) asks, this schedules a FetchVideoMarkThumbJob.
     */
    @NonNull
    @Override
    public LiveData<Result<Unit>> addMark(@NonNull Evidence evidence, @NonNull VideoMark videoMarkRawData, @NonNull String fsid) {
        LiveData<Result<Unit>> liveData = null;
        // Takes the same evidence, VideoMark and fsid extras as updateMark, but no title.
        mScheduler.addJob(new FetchVideoMarkThumbJob(mContext, evidence, videoMarkRawData, fsid,
                mResultReceiver));
        mResultReceiver = null;
        return liveData;
    }

    @Override
    public void onHandle(@NonNull Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        // The action string is first mapped to a small code, so the second switch can share one
        // extraction pattern. An action not listed leaves -1, and nothing is scheduled.
        int _flag_ = -1;
        switch (action) {
            case "com.baidu.netdisk.video.ui.preview.video.ACTION_UPDATEVIDEOMARK": {
            _flag_ = 0;
            break;
            }
            case "com.baidu.netdisk.video.ui.preview.video.ACTION_ADDVIDEOMARK": {
            _flag_ = 1;
            break;
            }
            case "com.baidu.netdisk.video.ui.preview.video.ACTION_GETVIDEOMARKS": {
            _flag_ = 2;
            break;
            }
            case "com.baidu.netdisk.video.ui.preview.video.ACTION_DELETEVIDEOMARK": {
            _flag_ = 3;
            break;
            }
        }
        switch (_flag_) {
            case 0: {
                try {
                    // If the extras carry no class loader, the service's own loader is installed
                    // so Parcelable extras such as Evidence and VideoMark can be rebuilt, and the
                    // loadClass calls check that those classes resolve through it. Any failure,
                    // including a NullPointerException when the intent has no extras, is
                    // swallowed, and the extraction below still runs.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(VideoMark.class.getName());
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) { }
                // The key is the ResultReceiver class name joined with the argument name. It must
                // be read before the call below, which consumes the field and clears it.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                // Extra keys follow "__" plus the type name plus "__" plus the argument name. A
                // missing extra yields null, which is passed on to the job as is.
                addMark(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getParcelableExtra("__com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark__videoMarkRawData"), intent.getStringExtra("__java.lang.String__fsid"));
               break;
            }
            case 1: {
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(VideoMark.class.getName());
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) { }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                updateMark(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getParcelableExtra("__com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark__videoMarkRawData"), intent.getStringExtra("__java.lang.String__fsid"), intent.getStringExtra("__java.lang.String__title"));
               break;
            }
            // Listing and deleting carry no VideoMark, so only ResultReceiver and Evidence are
            // preloaded.
            case 2: {
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) { }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                listMarks(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getStringExtra("__java.lang.String__fsid"));
               break;
            }
            case 3: {
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) { }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                deleteMark(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getStringExtra("__java.lang.String__markTime"), intent.getStringExtra("__java.lang.String__fsid"));
               break;
            }
        }
    }
}
