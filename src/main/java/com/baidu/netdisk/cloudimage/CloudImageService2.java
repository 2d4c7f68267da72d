/*
 * Asks a service in another app package to do cloud image work and hands the answer back as
 * LiveData. Each method builds an explicit Intent, attaches a LiveResultReceiver, and sets an
 * action, the "CloudImageService" category and its arguments. It then starts the service through
 * ContextKt with the shared error handler and returns the receiver's LiveData before any reply
 * arrives. The two methods differ only in the action, the extras and how the receiver turns the
 * result Bundle into a value.
 */
package com.baidu.netdisk.cloudimage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.model.LocalMediaInfo;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import java.util.ArrayList;

public final class CloudImageService2 implements ICloudImageService {
    private final Context mContext;

    @Override
    public LiveData<Result<String>> getImageUrl(Evidence evidence, String fsId) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<String> resultReceiver = new LiveResultReceiver<String>() {
            @Override
            protected String getData(Bundle bundle) {
                // Reads the same "com.torsavio.RESULT" key the service side writes into the result
                // bundle.
                return bundle.getString("com.torsavio.RESULT");
            }
        };
        // Extra keys put the value's type name in front of the field name. Both methods use the
        // same receiver key, so any change must be made in both places.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.ACTION_FETCHDEPTHURL");
        intent.addCategory("CloudImageService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // The file id is sent only with the fetch-depth-URL action; the local media request
        // carries just the evidence.
        intent.putExtra("__java.lang.String__fsid", fsId);
        // Both the target package and the job service class name are passed together with the
        // shared error handler. Callers get the result only by observing the returned LiveData,
        // never from this call.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<ArrayList<LocalMediaInfo>>> getLocalMediaList(Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<ArrayList<LocalMediaInfo>> resultReceiver = new LiveResultReceiver<ArrayList<LocalMediaInfo>>() {
            @Override
            protected ArrayList<LocalMediaInfo> getData(Bundle bundle) {
                // Bundle.getParcelableArrayList returns null when the key is absent, so a reply
                // without a result yields a null list rather than an empty one.
                return bundle.getParcelableArrayList("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.ACTION_FETCHLOCALMEDIACOUNTSANDSIZEBYTYPE");
        intent.addCategory("CloudImageService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    /**
     * The stored context is the one every startService call in this class uses.
     */
    public CloudImageService2(Context mContext) {
        this.mContext = mContext;
    }
}
