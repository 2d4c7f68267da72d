/*
 * Receives service intents and drops any whose BDUSS extra differs from the current account's, or
 * that arrive while logged out. For the scan-file-number action it queues a ScanFileNumberJob on
 * the JobScheduler passed to the constructor. Other actions are ignored.
 */
package com.baidu.netdisk.filenum.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class FileNumIntentHandler implements ISchedulerService {

    private static final String TAG = "FileNumService";
    private JobScheduler mScheduler;

    public FileNumIntentHandler(JobScheduler scheduler) {
        mScheduler = scheduler;
    }


    @Override
    public void onHandleIntent(final Intent intent, final Context service) {
        // A missing BDUSS extra skips the account match, so only the login test can cancel such an
        // intent.
        String local_bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        String action = intent.getAction();

        boolean is_cancel = false;
        // 如果bduss不匹配, cancel 请求
        if (null != local_bduss) {
            if (!local_bduss.equals(AccountUtils.getInstance().getBduss())) {
                is_cancel = true;
            }
        }

        ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        if (is_cancel || !AccountUtils.getInstance().isLogin()) {
            Logger2.d(TAG, action + " cancel");
            return;
        }

        Logger2.d(TAG, "trace onHandleIntent:" + action);

        String uid = intent.getStringExtra("com.torsavio.extra.UID");

        if (Actions.ACTION_SCAN_FILE_NUMBER.equals(action)) {
            // The job runs later on the scheduler and carries the BDUSS and UID taken from the
            // intent rather than re-reading them from the account.
            mScheduler.add(new ScanFileNumberJob(service, receiver, local_bduss, uid));
        }
    }


}
