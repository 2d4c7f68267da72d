/*
 * Dispatches strengthen-app intents to the list job or the detail job. A request is dropped with a
 * log line when it carries a bduss other than the current account's, or when the user is logged
 * out. Otherwise the scheduler is asked to remove any job of the same name before the new one is
 * handed over.
 */
package com.baidu.netdisk.strengthenapp.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class StrengthenAppService implements ISchedulerService {

    private static final String TAG = "StrengthenAppService";

    private JobScheduler scheduler;

    /**
     * StrengthenAppServiceHelper puts this on service intents under the EXTRA_SERVICE_COMPONENT
     * key.
     */
    public static final String SERVICE_COMPONENT_NAME = "PreviewStrengAppService";

    public StrengthenAppService(final JobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onHandleIntent(final Intent intent, final Context context) {
        final String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        final String action = intent.getAction();
        final boolean isCancel = bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss());
        final ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        if (!isCancel && AccountUtils.getInstance().isLogin()) {
            Logger2.d(TAG, "trace onHandleIntent:" + action);

            final String uid = intent.getStringExtra("com.torsavio.extra.UID");

            if (StrengthenAppActions.ACTION_GET_APP_LIST.equals(action)) {
                // Removes by the same name the list job passes to its superclass constructor,
                // before adding the replacement.
                scheduler.remove("GetStrengthenAppListJob");
                scheduler.addJob(new GetStrengthenAppListJob(context, intent, receiver, bduss, uid));
            } else if (StrengthenAppActions.ACTION_GET_APP_DETAIL.equals(action)) {
                scheduler.remove("GetStrengthenAppDetailJob");
                scheduler.submitJob(new GetStrengthenAppDetailJob(context, intent, receiver, bduss, uid));
            } else {
                // Throws for any other action, including a null one, in every build, unlike the
                // debug-only check in StoryAlbumService.
                throw new IllegalArgumentException(action + " unhandled");
            }

        } else {
            Logger2.d(TAG, action + " cancel");
        }
    }
}
