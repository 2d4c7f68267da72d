/*
 * Handles watermark intents by unpacking their parcelable extras and scheduling an
 * AddWatermarkJob. onHandle stores the intent's ResultReceiver in mResultReceiver, then calls
 * loadWatermarks, which passes it to the job and clears it. The two steps must run back to back
 * with no other call in between.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.share.service.job.AddWatermarkJob;
import com.baidu.netdisk.ui.share.model.WatermarkParams;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import java.util.List;

/**
 * 分享有关的水印服务。
 */
public final class WatermarkService implements IWatermarkService, IHandlable<IWatermarkService> {

    private final JobScheduler mScheduler;
    private final Context mContext;
    private ResultReceiver mResultReceiver;

    /**
     * Always returns null, so results reach the caller only through the receiver handed to the
     * job.
     */
    @Override
    public LiveData<Result<List<String>>> loadWatermarks(Evidence evidence, WatermarkParams mark) {
        mScheduler.schedule(
            new AddWatermarkJob(mContext, evidence, mark, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    public WatermarkService(JobScheduler mScheduler, Context context) {
        this.mScheduler = mScheduler;
        this.mContext = context;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        if (null == action) {
            return;
        }

        switch (action) {
            case "com.baidu.netdisk.share.service.ACTION_ADDWATERMARK":
                Bundle extras = intent.getExtras();

                // Setting a class loader lets the Parcelable extras be unmarshalled, and the three
                // loadClass calls make those types load through it. Any failure here, including a
                // null extras bundle, is swallowed and the extras are read anyway, so missing
                // values come back as null.
                try {
                    ClassLoader cl = extras.getClassLoader();

                    if (null == cl) { // extras没有ClassLoader时使用当前类的ClassLoader
                        cl = getClass()
                            .getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }

                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(WatermarkParams.class.getName());
                    cl.loadClass(Evidence.class.getName());
                } catch (Throwable unused) {
                }

                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                loadWatermarks(
                    intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),
                    intent.getParcelableExtra("__com.baidu.netdisk.ui.share.model.WatermarkParams__mark"));
                break;
            default:
                break;
        }
    }
}
