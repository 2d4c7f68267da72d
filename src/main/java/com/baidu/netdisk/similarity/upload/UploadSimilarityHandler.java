/*
 * Receives service intents for similarity uploads and turns each one into an UploadSimilarityJob
 * on the JobScheduler given at construction. onHandleIntent drops the intent unless it carries a
 * non-empty bduss equal to the logged-in account's. handleUpload then reads the uid, result
 * receiver, file extra and type, and submits a job for the one action it recognises.
 */
package com.baidu.netdisk.similarity.upload;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.similarity.upload.job.UploadSimilarityJob;

public class UploadSimilarityHandler implements ISchedulerService {

    public static final String ACTION_UPLOAD_SIMILARITY_FILE = "action_upload_similarity_file";
    public static final String PARAM_UPLOAD_SIMILARITY_FILE = "param_upload_similarity_file";
    public static final String PARAM_UPLOAD_SIMILARITY_TYPE = "param_upload_similarity_type";

    private JobScheduler scheduler;

    public UploadSimilarityHandler(final JobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        // A null intent is ignored rather than rejected.
        if (intent == null) {
            return;
        }
        String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        // A missing or empty bduss ends handling with no reply to any result receiver.
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        // Only handle requests issued for the currently logged-in account
        if (!(AccountUtils.getInstance().isLogin()
                && TextUtils.equals(bduss, AccountUtils.getInstance().getBduss()))) {
            return;
        }
        String action = intent.getAction();

        handleUpload(context, intent, action, bduss);
    }

    private void handleUpload(final Context context, final Intent intent, String action, final String bduss) {
        final String uid = intent.getStringExtra("com.torsavio.extra.UID");
        final ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
        // This string is passed to the job as its json argument, so it is the text sent to the
        // server as params.
        String filePath = intent.getStringExtra(PARAM_UPLOAD_SIMILARITY_FILE);
        // Type defaults to 1 when the extra is absent.
        int type = intent.getIntExtra(PARAM_UPLOAD_SIMILARITY_TYPE, 1);
        switch (action) {
            case ACTION_UPLOAD_SIMILARITY_FILE:
                this.scheduler.submit(new UploadSimilarityJob(
                        context, receiver, bduss, uid, type, filePath));
                return;
            default:
                // Any other action throws IllegalArgumentException naming the action, so the
                // failure reaches the caller of onHandleIntent instead of being dropped.
                throw new IllegalArgumentException(action + " 不识别的任务");
        }

    }
}
