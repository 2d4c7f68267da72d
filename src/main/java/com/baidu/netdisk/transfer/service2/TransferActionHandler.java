/*
 * Service handler that turns incoming action intents into scheduled jobs. Only
 * CONSUME_INCREASE_SPEED_ONCE is recognized, and it enqueues a ConsumeIncreaseSpeedJob carrying
 * the intent, token, uid, receiver and context; any other action is dropped without a reply.
 */
package com.baidu.netdisk.transfer.service2;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseService;
import com.baidu.netdisk.executor.job.JobScheduler;

public class TransferActionHandler extends BaseService {

    public static final String SERVICE_TAG = "FileDownload_TransferService";

    public TransferActionHandler(JobScheduler scheduler) {
        super(scheduler);
    }

    @Override
    protected void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver, Context context) {
        //消费一次加速特权资格
        if (Actions.CONSUME_INCREASE_SPEED_ONCE.equals(action)) {
            mScheduler.addJob(new ConsumeIncreaseSpeedJob(context, intent, receiver, bduss, uid));
        }
    }

}
