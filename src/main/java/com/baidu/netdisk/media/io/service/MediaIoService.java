/*
 * Dispatches media I/O intents from the base service to background jobs. handleAction compares the
 * action with the two Actions constants and queues either a GetVideoMediaInfoJob or a
 * GetVideoAdvertisementJob on the shared scheduler. Any other action is dropped without a reply.
 */
package com.baidu.netdisk.media.io.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseService;
import com.baidu.netdisk.executor.job.JobScheduler;

public class MediaIoService extends BaseService {

    public MediaIoService(JobScheduler scheduler) {
        super(scheduler);
    }

    @Override
    protected void handleAction(Intent intent, String bduss, String uid, String action
            , ResultReceiver receiver, Context context) {
        // Both jobs receive the whole intent and read the path and logger extras from it
        // themselves.
        if (Actions.ACTION_VIDEO_MEDIA_INFO.equals(action)) {
            mScheduler.addJob(new GetVideoMediaInfoJob(context, intent, receiver, bduss, uid));
        } else if (Actions.ACTION_VIDEO_ADVERTISEMENT.equals(action)) {
            mScheduler.addJob(new GetVideoAdvertisementJob(context, intent, receiver, bduss, uid));
        }
    }
}
