/*
 * Implements IVip by sending explicit Intents to the NetdiskService in the
 * "com.baidu.netdisk.youth" package rather than calling the network directly. Each method sets an
 * action, the "VipService" category and the Evidence extra, and starts the service through
 * ContextKt.startService. That call also receives the NetdiskJobService class name and
 * ServiceErrorHandler. Three methods also put a LiveResultReceiver in the Intent and return its
 * LiveData, so callers observe the result later. setVipCluster returns nothing.
 */
package com.baidu.netdisk.account.service;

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

/**
 * The only state is the Context used to start the service; each call builds a new Intent and
 * receiver, so calls share nothing.
 */
public final class VipServiceImpl implements IVip {

    private final Context mContext;

    public VipServiceImpl(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<Integer>> getVipLevel(Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Integer> resultReceiver = new LiveResultReceiver<Integer>() {
            @Override
            protected Integer getData(Bundle bundle) {
                return bundle.getInt("com.torsavio.RESULT");
            }
        };
        // The receiver travels inside the Intent, and the LiveData returned below comes from this
        // same receiver object.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.account.service.ACTION_ISVIP");
        intent.addCategory("VipService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent,
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<Integer>> getVipStatus(Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Integer> resultReceiver = new LiveResultReceiver<Integer>() {
            @Override
            protected Integer getData(Bundle bundle) {
                return bundle.getInt("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.account.service.ACTION_GETVIPCARD");
        intent.addCategory("VipService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent,
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @Override
    public void setVipCluster(Evidence evidence, String type) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        intent.setAction("com.baidu.netdisk.account.service.ACTION_GETIDENTITYINFO");
        intent.addCategory("VipService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // The type argument goes under the "type" extra key, while isRenewalUser sends its type
        // argument under "cluster".
        intent.putExtra("__java.lang.String__type", type);
        ContextKt.startService(mContext, intent,
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
    }

    @Override
    public LiveData<Result<Boolean>> isRenewalUser(Evidence evidence, String type) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Boolean> resultReceiver = new LiveResultReceiver<Boolean>() {
            @Override
            protected Boolean getData(Bundle bundle) {
                // Bundle.getBoolean returns false when the key is absent, so a missing result
                // reads as not a renewal user.
                return bundle.getBoolean("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.account.service.ACTION_ISRENEWALUSER");
        intent.addCategory("VipService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__cluster", type);
        ContextKt.startService(mContext, intent,
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }
}
