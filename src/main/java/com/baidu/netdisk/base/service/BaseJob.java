package com.baidu.netdisk.base.service;

import android.content.Context;
import android.os.ResultReceiver;

/**
 * A background job run for one request: it keeps the request's context, the receiver that gets
 * its result and the account (bduss, uid) it runs for.
 */
public abstract class BaseJob extends com.baidu.netdisk.executor.job.BaseJob {

    protected final Context mContext;

    protected final ResultReceiver mResultReceiver;

    protected final String mBduss;

    protected final String mUid;

    public BaseJob(String name, BindStatusCallback callback) {
        super(name);
        mContext = callback.getContext();
        mResultReceiver = callback.mResultReceiver;
        mBduss = callback.mBduss;
        mUid = callback.mUid;
    }
}
