/*
 * Receives recycle-bin intents and turns the list and clear actions into jobs on the injected
 * JobScheduler. onHandleIntent drops a request when the intent's bduss belongs to an account other
 * than the current one. It also drops it when nobody is logged in and the action is not exempt.
 * Otherwise it queues the job matching the action, passing along the context, intent, result
 * receiver, bduss and uid.
 */
package com.baidu.recyclerbin.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.recyclerbin.service.job.ClearRecycleBinJob;
import com.baidu.recyclerbin.service.job.GetRecycleBinFileListJob;

/**
 * Description:回收站网络请求service
 *
 */
public class RecycleBinService implements ISchedulerService {

    private static final String TAG = "RecycleBinService";
    /**
     * Extra keys that RecycleBinServiceHelper writes when it starts a clear.
     */
    public static final String EXTRA_TOKEN = "com.baidu.netdisk.cloudfile.extra.TOKEN";
    public static final String EXTRA_CAPTCHA_TYPE = "com.baidu.netdisk.cloudfile.extra.CAPTCHA_TYPE";
    public static final String EXTRA_FROM = "com.baidu.netdisk.cloudfile.extra.from";
    public static final String EXTRA_TABLE_TYPE = "com.baidu.netdisk.cloudfile.extra.TABLE_TYPE";
    private JobScheduler scheduler;

    public RecycleBinService(JobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Only the query-activity action may proceed without a logged-in account.
     */
    protected boolean supportEmptyBdussAction(String action) {
        return "com.baidu.netdisk.ACTION_QUERY_ACTIVITY".equals(action);
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        String action = intent.getAction();
        // True only when the intent carries a bduss that differs from the current account's. An
        // absent bduss counts as no change, so the request is not dropped on that ground.
        boolean isBussChange = bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss());
        ResultReceiver resultReceiver = (ResultReceiver)intent
                .getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        if (!isBussChange && (AccountUtils.getInstance().isLogin() || supportEmptyBdussAction(action))) {
            Logger2.d(TAG, "trace onHandleIntent:" + action);
            String uid = intent.getStringExtra("com.torsavio.extra.UID");
            // action must be non-null here, because switching on a null String throws
            // NullPointerException. Unmatched actions are ignored.
            switch (action) {
                case "com.baidu.netdisk.ACTION_GET_RECYCLE_BIN_FILE_LIST":
                    scheduler.addJob(new GetRecycleBinFileListJob(context, intent,
                            resultReceiver, bduss, uid));
                    break;
                case "com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN":
                    scheduler.addJob(new ClearRecycleBinJob(context, intent, resultReceiver,
                            bduss, uid));
                    break;
                default:
                    break;
            }
        } else {
            Logger2.d(TAG, action + " cancel");
        }
    }
}
