/*
 * Sends a play-record request to a service as an Intent and returns LiveData for its Unit result.
 * The evidence and url travel as type-qualified extras, and the action plus the VideoPlayService
 * category name the request. A LiveResultReceiver placed in the intent carries the reply back to
 * the returned LiveData.
 */
package com.baidu.netdisk.video.ui.preview.video;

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

public final class VideoPlayServiceImpl implements IVideoPlayService {

    private final Context mContext;

    public VideoPlayServiceImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public LiveData<Result<Unit>> recordPlay(Evidence evidence, String url) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Unit> liveResultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(Bundle bundle) {
                // The double cast through Object lets the read compile as Unit; a missing result
                // entry gives null.
                return (Unit) (Object) bundle.getParcelable("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.video.ui.preview.video.ACTION_REQUESTPRETRANS");
        intent.addCategory("VideoPlayService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__url", url);
        // Dispatch goes through ContextKt.startService with the package, a job-service class name
        // and the shared error handler; the caller sees the outcome only through the returned
        // LiveData.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }
}
