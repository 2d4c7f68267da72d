/*
 * Service side of the existence check: onHandle unpacks a request intent, and checkLocalFileExist
 * schedules a CheckLocalFileExistJob with the context, Evidence and ResultReceiver. The two
 * methods share mResultReceiver, so onHandle must store the receiver before it calls
 * checkLocalFileExist. checkLocalFileExist passes the receiver to the job and then clears it. The
 * result goes through that receiver, and the method itself returns null.
 */
package com.baidu.netdisk.ui.transfer.local;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.ui.transfer.local.check.CheckLocalFileExistJob;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import kotlin.Unit;

/**
 * 检测本地文件存在性的服务端实现
 */
public final class CheckLocalFileExistService
        implements ICheckLocalFileExistService, IHandlable<ICheckLocalFileExistService> {

    // 任务调度器
    private final JobScheduler mScheduler;

    private final Context mContext;

    // 结果回调
    private ResultReceiver mResultReceiver;

    public CheckLocalFileExistService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    /**
     * 检测本地文件的存在性
     *
     * @param evidence 账号凭证
     * @return 始终为 null，结果通过 ResultReceiver 返回
     */
    @Override
    public LiveData<Result<Unit>> checkLocalFileExist(Evidence evidence) {
        mScheduler.addJob(new CheckLocalFileExistJob(mContext, evidence, mResultReceiver));
        // Cleared so that a later direct call does not reuse an earlier request's receiver.
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();

        // Intents with no action, or with an action other than the one case below, are ignored.
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.baidu.netdisk.ui.transfer.local.ACTION_CHECKLOCALFILEEXIST":
                try {
                    // Any failure here, including null intent extras, is swallowed and reading
                    // goes on.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = this.getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable throwable) {
                    // do nothing.
                }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                final Evidence evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                // Runs after the field is set, since checkLocalFileExist reads the receiver from
                // mResultReceiver.
                checkLocalFileExist(evidence);
                break;
        }
    }

}
