/*
 * Sends IScan requests from the client side to a service in a fixed package through explicit
 * intents. Each intent carries an action, the ScanService category and parceled arguments, and is
 * started through ContextKt.startService with a shared error handler. getScanTabConfig also
 * attaches a LiveResultReceiver and returns its LiveData. preloadScanTabConfig returns nothing.
 * The action and extra key strings must stay identical to those ScanService reads.
 */
package com.baidu.netdisk.ocr.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.ocr.io.model.ScanTabConfigResponse;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

public final class ScanServiceClient implements IScan {

    private final Context mContext;

    public ScanServiceClient(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<ScanTabConfigResponse>> getScanTabConfig(Evidence evidence) {

        Intent intent = new Intent();
        // Sets an explicit component, so the intent goes to that one service class rather than
        // being resolved by action.
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        // The returned LiveData is empty at first. It gets a value when the service replies, read
        // from the "com.torsavio.RESULT" bundle key.
        LiveResultReceiver<ScanTabConfigResponse> resultReceiver = new LiveResultReceiver<ScanTabConfigResponse>() {

            @Override
            protected ScanTabConfigResponse getData(Bundle resultData) {

                return resultData.getParcelable("com.torsavio.RESULT");
            }
        };
        // This key must match the one ScanService reads to recover the receiver.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);

        intent.setAction("com.baidu.netdisk.ocr.service.ACTION_GETSCANTABCONFIG");
        intent.addCategory("ScanService");

        // The Evidence travels as a Parcelable extra; a null evidence arrives at the service as
        // null.
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);

        // Starting is delegated to ContextKt.startService together with the target package, a
        // job-service class name and the shared ServiceErrorHandler.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        // The call returns without waiting for the service.
        return resultReceiver.asLiveData();
    }

    @Override
    public void preloadScanTabConfig(Evidence evidence) {

        // Builds the same kind of intent as getScanTabConfig but without a receiver, so the caller
        // gets no result.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));

        intent.setAction("com.baidu.netdisk.ocr.service.ACTION_PRELOADOCROPERATORCONFIG");
        intent.addCategory("ScanService");

        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);

        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
    }
}
