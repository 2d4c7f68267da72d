/*
 * Service front end for config fetches. start() sends the private-config intent with the signed-in
 * account's bduss and uid. handleAction turns either config action into a GetConfigJob on the
 * inherited scheduler. The public action is also reported as supporting an empty bduss.
 */
package com.baidu.netdisk.config.service;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.account.AccountUtils;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseService;
import com.baidu.netdisk.executor.job.JobScheduler;

public class ConfigService extends BaseService {

    public ConfigService(JobScheduler scheduler) {
        super(scheduler);
    }

    public static final String CONFIG_SUCCESS_ACTION = "com.baidu.netdisk.ACTION_GET_CONFIG_SUCCESS";

    @Override
    protected boolean supportEmptyBdussAction(String action) {
        // Only the public action is added here; every other action gets whatever BaseService
        // decides.
        if (ConfigActions.PUBLIC_CONFIG_ACTION.equals(action)) {
            return true;
        }
        return super.supportEmptyBdussAction(action);
    }

    @Override
    protected void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver
            , Context cntxt) {
        // The boolean picks which key set the job asks for; any action other than these two
        // schedules nothing.
        if (ConfigActions.PUBLIC_CONFIG_ACTION.equals(action)) {
            mScheduler.schedule(new GetConfigJob(intent, receiver, bduss, uid, true));
        } else if (ConfigActions.PRIVATE_CONFIG_ACTION.equals(action)) {
            mScheduler.schedule(new GetConfigJob(intent, receiver, bduss, uid, false));
        }
    }

    /**
     * Fetches the signed-in account's configs; receiver hears the result (may be null).
     */
    public static void start(Context context, ResultReceiver receiver) {
        Intent intent = ServiceErrorHandler.createIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(), receiver);
        // start never sets the config key extra, so the job it leads to requests the full private
        // key list.
        intent.setAction(ConfigActions.PRIVATE_CONFIG_ACTION);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 21);
        ServiceErrorHandler.startService(context, intent);
    }
}
