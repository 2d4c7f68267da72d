/*
 * Sends a device-overrun report to another app's service. reportEvidence packs the Evidence and a
 * LiveResultReceiver into an intent aimed at com.baidu.netdisk.youth and starts it through
 * ContextKt.startService. It returns the receiver's LiveData, so the caller observes the reply
 * instead of getting it directly.
 */
package com.baidu.netdisk.transfer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import kotlin.Unit;

public final class DeviceOverrunServiceImpl implements IDeviceOverrunService {

    private final Context mContext;


    public DeviceOverrunServiceImpl(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<Unit>> reportEvidence(Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));

        LiveResultReceiver<Unit> resultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(Bundle resultData) {
                // The reply bundle is read under "com.torsavio.RESULT" and cast to Unit.
                return (Unit) (Object) resultData.getParcelable("com.torsavio.RESULT");
            }
        };
        // This extra key, the action and the evidence key must match what
        // DeviceOverrunService.onHandle reads, or it receives null for them.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.transfer.ACTION_GETDEVICEOVERRUN");
        intent.addCategory("DeviceOverrunService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);

        // The NetdiskJobService class name is passed alongside the intent, whose own component
        // names NetdiskService. ServiceErrorHandler's shared instance is given as the error
        // handler.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());

        return resultReceiver.asLiveData();
    }
}
