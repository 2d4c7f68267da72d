/*
 * Turns incoming intents into scheduled background jobs, either fetching an image URL for an fsid
 * or querying local media info. onHandle picks the job by action, unpacks the evidence, id and a
 * ResultReceiver from the extras, and stores the receiver in mResultReceiver just before calling
 * the matching method. That method hands the receiver to the job and clears the field. Results go
 * back through the receiver; the LiveData return values are null.
 */
package com.baidu.netdisk.cloudimage;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.cloudimage.job.FetchDepthUrlJob;
import com.baidu.netdisk.cloudimage.job.QueryStoryInfoByFsIdJob;
import com.baidu.netdisk.cloudimage.model.LocalMediaInfo;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import java.util.ArrayList;

/**
 * 云相册相关服务实现
 *
 */
public final class CloudImageService implements ICloudImageService, IHandlable<ICloudImageService> {

    private final JobScheduler mScheduler;
    private final Context mContext;
    /**
     * Set by onHandle and read by the next getImageUrl or getLocalMediaList call; it is null
     * unless onHandle has just set it.
     */
    private ResultReceiver mResultReceiver;

    public CloudImageService(JobScheduler scheduler, Context context) {
        this.mScheduler = scheduler;
        this.mContext = context;
    }

    @Override
    public LiveData<Result<String>> getImageUrl(Evidence evidence, String fsId) {
        mScheduler.schedule(new FetchDepthUrlJob(mContext, evidence, fsId, mResultReceiver));
        // Cleared after scheduling so a later call does not reuse a receiver that belonged to an
        // earlier intent.
        mResultReceiver = null;
        // Results reach the caller through the receiver given to the job, not through this return
        // value.
        return null;
    }

    @Override
    public LiveData<Result<ArrayList<LocalMediaInfo>>> getLocalMediaList(Evidence evidence) {
        mScheduler.schedule(new QueryStoryInfoByFsIdJob(mContext, evidence, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "com.baidu.netdisk.cloudimage.ACTION_FETCHDEPTHURL":
                // Gives the extras bundle a class loader that can see ResultReceiver and Evidence
                // before the Parcelable extras are unpacked. Any failure here, including an intent
                // with no extras, is swallowed, and unpacking is attempted anyway.
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {

                }
                // Extra keys are the type name joined to the field name, as in
                // "android.os.ResultReceiver" + "resultReceiver"; senders must use exactly these
                // keys.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                // Must run after mResultReceiver is set, because getImageUrl reads the field when
                // it builds the job.
                getImageUrl(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getStringExtra("__java.lang.String__" + "fsid"));
                break;
            // This action schedules the local media query; only the evidence and receiver extras
            // are read.
            case "com.baidu.netdisk.cloudimage.ACTION_FETCHLOCALMEDIACOUNTSANDSIZEBYTYPE":
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {

                }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                getLocalMediaList(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
                break;
        }
    }
}
