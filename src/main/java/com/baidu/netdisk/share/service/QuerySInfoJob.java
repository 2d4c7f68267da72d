package com.baidu.netdisk.share.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.share.io.OfflineDownloadApi;
import com.baidu.netdisk.statistics.BaseReportJob;

/**
 * Reads the file list of a torrent in the account's cloud (OfflineDownloadApi.querySInfo) and
 * replies with 1 and the response under BaseExtras.RESULT, or with 2 and the failure (the server's
 * errno under BaseExtras.ERROR).
 */
class QuerySInfoJob extends BaseReportJob {

    private static final String TAG = "QuerySInfoJob";

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String mBduss;

    private final String mUid;

    QuerySInfoJob(Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.intent = intent;
        this.receiver = receiver;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() {
        try {
            Bundle result = new Bundle();
            result.putParcelable(BaseExtras.RESULT, new OfflineDownloadApi(mBduss, mUid)
                    .querySInfo(intent.getStringExtra(OfflineDownloadService.EXTRA_S_INFO_SOURCE_PATH)));
            ServiceErrorHandler.sendResult(null, receiver, result, true);
        } catch (Exception e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        }
    }
}
