package com.baidu.netdisk.base.service;

import android.content.Context;
import android.os.ResultReceiver;

/**
 * What a service job needs from the request that started it: the context, the receiver that gets
 * the result, and the account the job runs for.
 */
public class BindStatusCallback {

    private final Context mContext;

    public final ResultReceiver mResultReceiver;

    public final String mUid;

    public final String mBduss;

    public BindStatusCallback(Context context, ResultReceiver resultReceiver) {
        this(context, resultReceiver, null, null);
    }

    public BindStatusCallback(Context context, ResultReceiver resultReceiver, String uid, String bduss) {
        mContext = context;
        mResultReceiver = resultReceiver;
        mUid = uid;
        mBduss = bduss;
    }

    public Context getContext() {
        return mContext;
    }
}
