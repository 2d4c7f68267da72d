package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * The service host's handler of the share requests (service type 9, ShareServiceHelper): each
 * action runs its job on the scheduler with the intent's account and receiver.
 */
public class ShareService implements ISchedulerService {

    private static final String TAG = "ShareService";

    private final JobScheduler mScheduler;

    public ShareService(JobScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String action = intent.getAction();
        ResultReceiver receiver = intent.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
        String bduss = intent.getStringExtra(BaseExtras.BDUSS);
        String uid = intent.getStringExtra(BaseExtras.UID);
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.ACTION_SHARE":
                mScheduler.submit(new ShareJob(intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_ENTERPRISE_SHARE":
                mScheduler.submit(new EnterpriseShareJob(context, intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_GET_SHARE_LIST":
                mScheduler.submit(new GetShareListJob(context, intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_GET_SHARE_LIST_BY_ROOT_AND_FILESHAREID":
                mScheduler.submit(new GetShareListByRootPathJob(context, intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO":
                mScheduler.submit(new GetChainShareInfoJob(context, intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_COVER":
                mScheduler.submit(new GetChainShareCoverJob(context, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_GET_CHAIN_DIFF_INFO":
                mScheduler.submit(new GetChainDiffInfoJob(intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION":
                mScheduler.submit(new ChainVerifyJob(context, intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_PARSE_PMALL_PAN_CODE":
                mScheduler.submit(new ParsePmallPanCodeJob(context, intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_GET_BIND_INFO":
                mScheduler.submit(new ShareBindInfoJob(intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_SHARE_FILE_EDIT":
                mScheduler.submit(new ShareFileEditJob(intent, receiver, bduss, uid));
                break;
            default:
                KernelLog.w(TAG, "no job for " + action);
        }
    }
}
