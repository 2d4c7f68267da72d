/*
 * Asks a service to download video preview data by sending an Intent and returns LiveData for the
 * Unit result. The VideoPreview and evidence go in as extras keyed by type and parameter name, and
 * the action plus the VideoPreviewService category identify the request. A LiveResultReceiver
 * inside the intent routes the reply to the LiveData the caller observes.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreview;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import kotlin.Unit;

public final class VideoPreviewServiceImpl implements IVideoPreviewService {

    private final Context mContext;

    public VideoPreviewServiceImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public LiveData<Result<Unit>> fetchPreview(Evidence evidence, VideoPreview videoPreview) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Unit> liveResultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(Bundle bundle) {
                // No payload is expected; the double cast through Object makes the read compile as
                // Unit, and a missing entry yields null.
                return (Unit) (Object) bundle.getParcelable("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.video.ui.preview.video.ACTION_DOWNLOADVIDEOPREVIEWDATA");
        intent.addCategory("VideoPreviewService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // The whole VideoPreview object is sent under its type-qualified key rather than as
        // separate fields.
        intent.putExtra("__com.baidu.netdisk.video.ui.preview.video.model.VideoPreview__videoPreview",
                videoPreview);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }
}
