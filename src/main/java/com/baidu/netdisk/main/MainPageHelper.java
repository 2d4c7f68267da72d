/*
 * Client side of the config calls. Each method packs its arguments into an Intent addressed to a
 * fixed service component and tags it with an action and the MainConfigService category. It then
 * starts the Intent through ContextKt.startService. A LiveResultReceiver travels in the extras,
 * and the LiveData it exposes is what the caller gets back. Action strings and extra keys must
 * match the ones MainConfigService.onHandle reads; otherwise the handler finds null arguments or
 * skips the request.
 */
package com.baidu.netdisk.main;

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

import java.util.ArrayList;

public final class MainPageHelper implements IMainConfigService {

    private final Context mContext;

    public MainPageHelper(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<Boolean>> saveConfig(Evidence evidence,
            AmisParms params) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        // getData reads the RESULT boolean from the reply Bundle. Bundle.getBoolean yields false
        // when the key is absent, so a reply without it reads as false.
        LiveResultReceiver<Boolean> liveResultReceiver = new LiveResultReceiver<Boolean>() {
            @Override
            protected Boolean getData(Bundle bundle) {
                return bundle.getBoolean("com.torsavio.RESULT");
            }
        };
        // The key is the receiver's class name joined to resultReceiver, exactly the string
        // onHandle reads back.
        intent.putExtra("android.os.ResultReceiver"+"resultReceiver",
                liveResultReceiver);
        intent.setAction("com.baidu.netdisk.main.ACTION_MAINCONFIG");
        intent.addCategory("MainConfigService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__"+"evidence",
                evidence);
        intent.putExtra("__com.baidu.netdisk.main.AmisParms__"+"params", params);
        // Along with the intent, passes the package name, a second service class name and the
        // shared error handler; how these are used is settled inside ContextKt.
        ContextKt.startService(mContext, intent,
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService",
                ServiceErrorHandler.getInstance());
        // Returned right after the start request; its value comes from whatever the receiver later
        // gets.
        return liveResultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<Boolean>> updateConfig(Evidence evidence, String mode,
            ArrayList<String> updateToolsKey, AmisParms params) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Boolean> liveResultReceiver = new LiveResultReceiver<Boolean>() {
            @Override
            protected Boolean getData(Bundle bundle) {
                return bundle.getBoolean("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiver"+"resultReceiver",
                liveResultReceiver);
        // Differs from saveConfig in its action and in the added mode and updateToolsKey extras;
        // onHandle routes this action to updateConfig.
        intent.setAction("com.baidu.netdisk.main.ACTION_PERSONALCONFIG");
        intent.addCategory("MainConfigService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__"+"evidence",
                evidence);
        // The key folds to __java.lang.String__mode, the same string onHandle reads.
        intent.putExtra("__java.lang.String__"+"mode", mode);
        intent.putExtra("__java.util.ArrayList<java.lang.String>__"+"updateToolsKey",
                updateToolsKey);
        intent.putExtra("__com.baidu.netdisk.main.AmisParms__"+"params", params);
        ContextKt.startService(mContext, intent,
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService",
                ServiceErrorHandler.getInstance());
        // As in saveConfig, the caller observes the receiver's LiveData for the Boolean outcome.
        return liveResultReceiver.asLiveData();
    }
}
