/*
 * Takes preload intents and drops them when the user is not logged in or when the intent's BDUSS
 * differs from the current account. Otherwise it reads the extras and submits a PreLoadWebDataJob
 * to the shared scheduler. It also implements IPreLoadWebData, so code can submit a job directly
 * through preLoadWebData without the account checks in onHandleIntent.
 */
package com.baidu.netdisk.prepullwebdata.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.prepullwebdata.IPreLoadWebData;

public class PreLoadWebDataService implements ISchedulerService,IPreLoadWebData{
    private static final String TAG = "PreLoadWebDataService";
    private final JobScheduler mScheduler;

    public PreLoadWebDataService(JobScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        String action = intent.getAction();
        // Only a mismatch cancels. For example, an intent queued before the account changed
        // carries the old BDUSS and is dropped. A missing BDUSS extra gives null, which does not
        // cancel.
        boolean cancelled = bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss());
        if (cancelled || !AccountUtils.getInstance().isLogin()) {
            Logger2.d(TAG, action + " cancel");
            return;
        }

        Logger2.d(TAG, "trace onHandleIntent:" + action);
        ResultReceiver resultReceiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        String uid = intent.getStringExtra("com.torsavio.extra.UID");
        String preloadUrl = intent.getStringExtra(Extras.URL);
        String preLoadId = intent.getStringExtra(Extras.PRELOAD_ID_EXTRA);
        // Without the extra, isPost is false, so the job uses a GET request.
        boolean isPost = intent.getBooleanExtra(Extras.IS_POST_EXTRA,false);

        switch (action) {
            case Actions.PRELOAD_ACTION:
                // The intent's bduss goes to the job unchanged, so it is null here whenever the
                // extra was absent and the user is logged in.
                preLoadWebData(context, resultReceiver, bduss, uid, preloadUrl, preLoadId, isPost);
                break;
            default:
                throw new IllegalArgumentException(action + " unhandled");
        }

    }

    @Override
    public void preLoadWebData(Context context, ResultReceiver resultReceiver, String bduss, String uid, String url, String preloadIndex,boolean isPost) {
        // submit gives the job to the scheduler and returns at once; the outcome arrives later
        // through resultReceiver.
        mScheduler.submit(new PreLoadWebDataJob(context, resultReceiver, bduss, uid, url, preloadIndex,isPost));
    }

}
