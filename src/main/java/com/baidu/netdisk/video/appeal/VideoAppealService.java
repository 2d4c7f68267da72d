/*
 * Turns incoming intents into background jobs for video appeals and feedback. onHandleIntent reads
 * the shared credential extras and the action, then calls submitAppeal or submitFeedback. Each of
 * those builds an AppealVideoJob or a FeedbackVideoJob and adds it to the JobScheduler given at
 * construction. The submit methods can also be called directly through IAppealUp, which skips
 * intent parsing.
 */
package com.baidu.netdisk.video.appeal;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.video.appeal.job.AppealVideoJob;
import com.baidu.netdisk.video.appeal.job.FeedbackVideoJob;

public class VideoAppealService implements ISchedulerService, IAppealUp {
    private static final String TAG = "VideoAppealService";
    /**
     * Shared by both submit methods; it is set once in the constructor and never replaced.
     */
    private final JobScheduler mScheduler;

    public VideoAppealService(final JobScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    public void submitAppeal(final Context context, String channelValue,
                              String fileInfoValue, ResultReceiver resultReceiver, String bduss, String uid)
    {
        // Only the appeal job receives the ResultReceiver, so feedback submissions get no reply
        // channel here.
        mScheduler.addJob(new AppealVideoJob(context,
                channelValue,
                fileInfoValue,
                resultReceiver,bduss, uid));
    }

    @Override
    public void submitFeedback(final Context context, String bduss, String uid,
                               String currentTime,
                               String fsid,
                               String path,
                               String palyDuration,
                               String other) {
        mScheduler.addJob(new FeedbackVideoJob(context, bduss, uid,
                currentTime,
                fsid,
                path,
                palyDuration,
                other));
    }


    @Override
    public void onHandleIntent(final Intent intent, final Context baseContext) {
        // The credential, receiver and uid extras are read for every action before the switch, so
        // both branches pass the same values on; any absent extra arrives as null.
        String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        String action = intent.getAction();
        KernelLog.d(TAG, "trace onHandleIntent:" + action);
        ResultReceiver resultReceiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        String uid = intent.getStringExtra("com.torsavio.extra.UID");
        // 实现处理的部分
        switch (action) {
            case AppealAction.ACTION_VIDEO_APPEAL:
                String channel = intent.getStringExtra(AppealExtras.APPEAL_CHANNEL);
                String fileInfo = intent.getStringExtra(AppealExtras.APPEAL_FILEINFO);
                submitAppeal(baseContext,
                        channel,
                        fileInfo, resultReceiver, bduss, uid);
                break;

            case AppealAction.ACTION_FEEDBACK_VIDEO:
                String currentTime = intent.getStringExtra(AppealExtras.FEEDBACK_CURRENT_TIME);
                String fsid =intent.getStringExtra(AppealExtras.FEEDBACK_FSID);
                String path = intent.getStringExtra(AppealExtras.FEEDBACK_PATH);
                String palyDuration = intent.getStringExtra(AppealExtras.FEEDBACK_PLAY_DURATION);
                String other = intent.getStringExtra(AppealExtras.FEEDBACK_OTHER);
                submitFeedback(baseContext, bduss, uid, currentTime, fsid, path, palyDuration, other);
                break;
            // Any action other than the two AppealAction constants is rejected with an exception
            // rather than ignored.
            default:
                throw new IllegalArgumentException(action + " unhandled");
        }
    }
}
