package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.statistics.BaseReportJob;

/**
 * 同步文件元信息的job: sends the meta to the server; the receiver hears 1 on success, the error
 * otherwise.
 */
class SyncFileMetaJob extends BaseReportJob {
    private static final String TAG = "SyncFileMetaJob";
    private final Context mContext;
    private final ResultReceiver mResultReceiver;
    private final String mBduss;
    private final String mUid;
    private final String mJsonMeta;
    private final int mOption;
    private final String mSpaceType;

    SyncFileMetaJob(BindStatusCallback binder, String jsonMeta, int option, String spaceType) {
        super(TAG);
        mContext = binder.getContext();
        mResultReceiver = binder.mResultReceiver;
        mBduss = binder.mBduss;
        mUid = binder.mUid;
        mJsonMeta = jsonMeta;
        mOption = option;
        mSpaceType = spaceType;
    }

    @Override
    protected void performExecute() {
        try {
            new CloudFileApi(mBduss, mUid).syncFileMeta(mJsonMeta, mOption, mSpaceType);
            if (mResultReceiver != null) {
                mResultReceiver.send(1, Bundle.EMPTY);
            }
        } catch (Exception e) {
            Logger2.w(TAG, "syncFileMeta", e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
        }
    }
}
