/*
 * Client side of the business-quota request: observeQuota packs the Evidence and a result receiver
 * into an explicit intent aimed at the app's service, starts it, and returns LiveData that the
 * receiver fills when the service replies. The action string and both extra keys must match those
 * BusinessCoreService.onHandle reads, or the request is ignored or arrives without its data.
 */
package com.baidu.netdisk.youth.business.core.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.youth.business.core.service.io.model.BusinessQuota;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

public final class BusinessCoreRemote implements IBusinessCore {
    private final Context mContext;

    public BusinessCoreRemote(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<BusinessQuota>> observeQuota(Evidence evidence) {
        Intent service = new Intent();
        service.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        // getData turns the reply bundle into the BusinessQuota stored under the result key.
        LiveResultReceiver<BusinessQuota> receiver = new LiveResultReceiver<BusinessQuota>() {
            @Override
            protected BusinessQuota getData(Bundle resultData) {
                // The key "com.torsavio.RESULT" must match the key the service side uses for its
                // result bundle.
                return resultData.getParcelable("com.torsavio.RESULT");
            }
        };
        // BusinessCoreService reads the receiver back under this exact key and hands it to the
        // quota job.
        service.putExtra("android.os.ResultReceiverresultReceiver", receiver);
        service.setAction("com.baidu.netdisk.youth.business.core.service.ACTION_GETBUSINESSQUOTA");
        service.addCategory("BusinessCoreService");
        service.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, service, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());

        // The LiveData carries nothing until the service side sends a result through the receiver.
        return receiver.asLiveData();
    }
}
