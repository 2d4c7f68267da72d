/*
 * Handles a request intent on the receiving side of the share-check call. onHandle unpacks the
 * result receiver, evidence, file path and file ids, then getDeleteOperateData queues a
 * FileShareCheckJob carrying them. The receiver travels through the mResultReceiver field, so
 * onHandle must set it before making the call. getDeleteOperateData clears the field after queuing
 * the job. The action string and extra keys match those written by RemoteDeleteOperateService.
 */
package com.baidu.netdisk.filelist.filejudgemanager.logic;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.filelist.filejudgemanager.logic.share.FileShareCheckJob;
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteFileOperateDataInfo;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import java.util.ArrayList;

public final class DeleteOperateService implements IDeleteOperateService, IHandlable<IDeleteOperateService>{

    private final JobScheduler mScheduler;
    private final Context mContext;

    public DeleteOperateService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

    @Override
    public LiveData<Result<DeleteFileOperateDataInfo>> getDeleteOperateData(Evidence evidence, String filePath, ArrayList<String> fileFsids) {
        FileShareCheckJob mFileShareCheckJob = new FileShareCheckJob(mContext, evidence, filePath, fileFsids, this.mResultReceiver);
        mScheduler.addJob(mFileShareCheckJob);

        // The field is cleared after the job receives its reference, so a later direct call does
        // not hand the same receiver to a second job.
        this.mResultReceiver = null;
        return null;
    }

    private ResultReceiver mResultReceiver;

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        if (null == action) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.filelist.filejudgemanager.logic.ACTION_GETFILEISSHARE":
                try {
                    // Puts a class loader on the extras so the parcelable ResultReceiver and
                    // Evidence can be rebuilt. Any failure here, including a missing extras
                    // bundle, is swallowed, and reading continues.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if(null == classLoader) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass("android.os.ResultReceiver");
                    classLoader.loadClass("com.baidu.netdisk.account.Evidence");
                } catch (Throwable ignored) { }

                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                Evidence evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                String filePath = intent.getStringExtra("__java.lang.String__filePath");
                ArrayList<String> fileFsids = intent.getStringArrayListExtra("__java.util.ArrayList<java.lang.String>__fileFsids");
                getDeleteOperateData(evidence, filePath, fileFsids);
                break;
        }
    }
}
