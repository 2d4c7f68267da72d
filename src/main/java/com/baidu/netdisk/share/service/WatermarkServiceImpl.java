/*
 * Asks the youth netdisk service to add a watermark and exposes its reply as LiveData.
 * loadWatermarks builds an intent aimed at that package's NetdiskService and attaches a
 * LiveResultReceiver, the Evidence and the WatermarkParams under fixed keys. It then starts the
 * intent through ContextKt.startService with the package, a job service class name and
 * ServiceErrorHandler's callback, and returns the receiver's LiveData at once.
 */
package com.baidu.netdisk.share.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.ui.share.model.WatermarkParams;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import java.util.List;

public final class WatermarkServiceImpl implements IWatermarkService {

    /**
     * Used only to start the service, and held for the life of this object.
     */
    private final Context mContext;

    public WatermarkServiceImpl(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<List<String>>> loadWatermarks(Evidence evidence, WatermarkParams params) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskService"));
        // The result is read from the "com.torsavio.RESULT" string list in the reply Bundle. It stays
        // null if the service never puts it there.
        LiveResultReceiver<List<String>> resultReceiver = new LiveResultReceiver<List<String>>() {
            @Override
            protected List<String> getData(Bundle resultData) {
                return resultData.getStringArrayList("com.torsavio.RESULT");
            }
        };
        // The receiver goes under this fixed key name, next to the Evidence and WatermarkParams
        // under their own prefixed keys.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.share.service.ACTION_ADDWATERMARK");
        intent.addCategory("WatermarkService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__com.baidu.netdisk.ui.share.model.WatermarkParams__mark", params);

        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService",
                ServiceErrorHandler.getCallback());

        // Returned before any reply arrives. Observers see a result only once the service answers
        // through the receiver.
        return resultReceiver.asLiveData();
    }
}
