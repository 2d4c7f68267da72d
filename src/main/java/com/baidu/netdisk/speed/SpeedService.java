/*
 * Routes speed-related intents to background jobs. onHandleIntent reads the token, the user id and
 * the result receiver from the intent, then branches on the action to requestUserSpeedInfo or
 * reportVideoSpeed. Each of those only builds a job that carries the same arguments and schedules
 * it on the injected JobScheduler. The network work and the reply through the ResultReceiver
 * therefore happen inside the jobs.
 */
package com.baidu.netdisk.speed;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.speed.service.ISpeedUp;
import com.baidu.netdisk.speed.service.SpeedReportJob;
import com.baidu.netdisk.speed.service.UserSpeedInfoJob;

public class SpeedService implements ISchedulerService, ISpeedUp {

    private static final String TAG = "ShareDirectoryService";

    private final JobScheduler mScheduler;

    /**
     * Intent action strings accepted by onHandleIntent; any other action is rejected.
     */
    private interface Action {
        String USERSEEDINFO = "com.baidu.netdisk.video_speed.ACTION_USER_SPEED_INFO";
        String REPORTVIDEOSPEED = "com.baidu.netdisk.video_speed.ACTION_REPORT_VIDEO_SPEED";
    }

    /**
     * The scheduler is supplied by the caller and shared by every job this service schedules.
     */
    public SpeedService(JobScheduler jobScheduler) {

        mScheduler = jobScheduler;
    }

    @Override
    
    public void requestUserSpeedInfo(Context context, String type, String fdmd5,
            ResultReceiver receiver, String bduss, String uid) {
        // Returns as soon as the job is scheduled; results reach the caller only through receiver.
        UserSpeedInfoJob userSpeedInfoJob = new UserSpeedInfoJob(context, type, fdmd5, receiver,bduss,uid);
        mScheduler.schedule(userSpeedInfoJob);
    }


    @Override
     
    public void reportVideoSpeed(Context context, String type, String fsid, String fmd5, String path,
            ResultReceiver receiver, String bduss, String uid) {
        SpeedReportJob speedReportJob = new SpeedReportJob(context, type, fsid, fmd5, path, receiver,bduss,uid);
        mScheduler.schedule(speedReportJob);
    }


    @Override
     
    public void onHandleIntent(Intent intent,Context context) {
    	// Token, receiver and uid are read for every action, so both branches pass them through
    	// unchanged.
    	String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
    	String action = intent.getAction();
    	Logger2.d(TAG,
                "trace onHandleIntent:" + action);
        ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        String uid = intent.getStringExtra("com.torsavio.extra.UID");
        // A null action makes this String switch throw NullPointerException before any branch
        // runs.
        switch (action) {
        case Action.USERSEEDINFO:
            // The speed-info query needs only the source type and the MD5 beyond the shared
            // values.
            String type = intent.getStringExtra("com.baidu.netdisk.video_speed.SOURCETYPE");
            String fmd5 = intent.getStringExtra("com.baidu.netdisk.video_speed.MD5");
            requestUserSpeedInfo(context, type, fmd5, receiver,bduss,uid);
            break;
        case Action.REPORTVIDEOSPEED:
            String sourcetype = intent.getStringExtra("com.baidu.netdisk.video_speed.SOURCETYPE");
            String fsid = intent.getStringExtra("com.baidu.netdisk.video_speed.FSID");
            String md5 = intent.getStringExtra("com.baidu.netdisk.video_speed.MD5");
            String path = intent.getStringExtra("com.baidu.netdisk.video_speed.PATH");
            reportVideoSpeed(context, sourcetype, fsid, md5, path, receiver,bduss,uid);
            break;
        default:
            // Unknown actions fail with an exception instead of being ignored.
            throw new IllegalArgumentException(action + " unhandled");
        }
    }

}
