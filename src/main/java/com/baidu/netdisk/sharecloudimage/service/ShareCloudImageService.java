/*
 * Turns share-cloud-image intents into scheduled jobs. onHandleIntent drops an intent whose BDUSS
 * extra names a different account, or any intent when no one is logged in. It then reads the
 * receiver and uid extras and maps each action in Actions to a job; actions it does not list are
 * ignored. The IShareCloudImage methods start the same jobs directly.
 */
package com.baidu.netdisk.sharecloudimage.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.sharecloudimage.IShareCloudImage;

public class ShareCloudImageService implements ISchedulerService, IShareCloudImage {
    private static final String TAG = "ShareCloudImageService";

    private final JobScheduler mScheduler;

    public ShareCloudImageService(JobScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String accountBduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        String action = intent.getAction();
        //拦截异常情况
        boolean isAccountDirty = (accountBduss != null) && !accountBduss.equals(AccountUtils.getInstance().getBduss());
        if(isAccountDirty || !AccountUtils.getInstance().isLogin()){
            Logger2.d(TAG, action+" cancel");
            return;
        }

        Logger2.d(TAG, "trace onHandleIntent:" + action);
        ResultReceiver resultReceiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        String uid = intent.getStringExtra("com.torsavio.extra.UID");
        switch (action) {
            case Actions.ACTION_DIFF:
                // The string matches ShareCloudImageDiffJob's TAG, so a job held under that tag is
                // removed before the new diff is executed.
                mScheduler.remove("ShareCloudImageDiffJob");
                shareImage(context, intent.getStringExtra("com.baidu.netdisk.extra.PATH"), resultReceiver, accountBduss, uid);
                break;
            case Actions.ACTION_LIST_PERSON:
                shareImageAsync(context, intent.getStringExtra("com.baidu.netdisk.extra.PATH"),
                        resultReceiver, accountBduss, uid);
                break;
            case Actions.ACTION_CLEAR_ALL_DATA:
                cancelShare(context, accountBduss);
                break;
        }
    }

    @Override
    public void shareImage(Context context, String path, ResultReceiver resultReceiver, String bduss, String uid) {
        mScheduler.execute(new ShareCloudImageDiffJob(context, path, resultReceiver, bduss, uid));
    }

    @Override
    public void shareImageAsync(Context context, String path, ResultReceiver resultReceiver,
                                   String bduss, String uid) {
        mScheduler.execute(new ListPersonJob(context, path, resultReceiver, bduss, uid));
    }

    /**
     * Clearing goes through enqueue, while the diff and person jobs go through execute.
     */
    @Override
    public void cancelShare(Context context, String bduss) {
        // 清除数据库
        mScheduler.enqueue(new ClearAllDataJob(context, bduss));
    }
}
