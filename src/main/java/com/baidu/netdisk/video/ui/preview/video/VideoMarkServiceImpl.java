/*
 * Client-side proxy for video mark operations: each request is carried out by a service, not run
 * in place. Every method follows the same steps. It builds an Intent aimed at the NetdiskService
 * component, attaches a LiveResultReceiver, sets an action naming the operation plus the
 * VideoMarkService category, stores each argument as an extra whose key joins its type and
 * parameter name, and starts it through ContextKt.startService. The caller gets the receiver's
 * LiveData at once. Listing yields a list of VideoMark; the other three calls yield Unit.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import java.util.List;

import kotlin.Unit;

public final class VideoMarkServiceImpl implements IVideoMarkService {

    /**
     * Used only to start the service; each call builds a fresh intent and receiver, so no request
     * state is kept between calls.
     */
    private final Context mContext;

    public VideoMarkServiceImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public LiveData<Result<List<VideoMark>>> listMarks(Evidence evidence, String param) {
        Intent intent = new Intent();
        // An explicit component, so the intent names a single class in that package rather than
        // relying on action matching.
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskService"));
        // The list is read from the "com.torsavio.RESULT" entry. A bundle without that entry yields
        // null, not an empty list.
        LiveResultReceiver<List<VideoMark>> liveResultReceiver = new LiveResultReceiver<List<VideoMark>>() {
            @Override
            protected List<VideoMark> getData(Bundle bundle) {
                return bundle.getParcelableArrayList("com.torsavio.RESULT");
            }
        };
        // The receiver travels inside the intent so the service can send its reply back; it is the
        // same object whose LiveData is returned.
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.video.ui.preview.video.ACTION_GETVIDEOMARKS");
        intent.addCategory("VideoMarkService");
        // Extra keys follow the form "__<type>__<name>", as in this Evidence key; the method's
        // param is sent under the fsid key.
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__fsid", param);
        // Passes the package, a job-service class name and the shared ServiceErrorHandler along
        // with the intent; the reply reaches the caller only through the receiver.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        // Returned straight away; observers get a value only once the receiver is handed a result.
        return liveResultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<Unit>> updateMark(Evidence evidence, VideoMark videoMark, String param,
                                             String title) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskService"));
        // Unit results carry no data: the double cast through Object lets the parcelable read
        // compile as Unit, and a missing entry gives null.
        LiveResultReceiver<Unit> liveResultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(Bundle bundle) {
                return (Unit) (Object) bundle.getParcelable("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.video.ui.preview.video.ACTION_ADDVIDEOMARK");
        intent.addCategory("VideoMarkService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // The whole VideoMark goes in under its type-qualified key, next to the fsid and title
        // strings.
        intent.putExtra("__com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark__videoMarkRawData",
                videoMark);
        intent.putExtra("__java.lang.String__fsid", param);
        intent.putExtra("__java.lang.String__title", title);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<Unit>> deleteMark(Evidence evidence, String markTime, String param) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Unit> liveResultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(Bundle bundle) {
                return (Unit) (Object) bundle.getParcelable("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.video.ui.preview.video.ACTION_DELETEVIDEOMARK");
        intent.addCategory("VideoMarkService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // Deletion sends the mark's time as a string rather than a VideoMark, alongside fsid.
        intent.putExtra("__java.lang.String__markTime", markTime);
        intent.putExtra("__java.lang.String__fsid", param);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<Unit>> addMark(Evidence evidence, VideoMark videoMark, String param) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Unit> liveResultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(Bundle bundle) {
                return (Unit) (Object) bundle.getParcelable("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.video.ui.preview.video.ACTION_UPDATEVIDEOMARK");
        intent.addCategory("VideoMarkService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark__videoMarkRawData",
                videoMark);
        intent.putExtra("__java.lang.String__fsid", param);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }
}
