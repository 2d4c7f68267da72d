/*
 * Client side of the collect state request. It packs the credential and file id into an explicit
 * service intent, attaches a receiver, and returns LiveData that later carries the Integer answer.
 * The action, category and extra keys must match what GetFileCollectStateService.onHandle reads,
 * or the request is ignored or arrives with null and default values.
 */
package com.baidu.netdisk.document.ui.view.logic;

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

public final class DocumentCollectLogic implements IGetFileCollectStateService {
    private final Context mContext;

    public DocumentCollectLogic(Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<Integer>> getFileCollectState(Evidence evidence, long fsId) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskService"));
        // The answer is read from the result bundle under "com.torsavio.RESULT"; getInt gives 0 if the
        // key is absent.
        final LiveResultReceiver<Integer> resultReceive = 
                new LiveResultReceiver<Integer>() {
                    @Override
                    protected Integer getData(Bundle resultBundle) {
                        return resultBundle.getInt("com.torsavio.RESULT");
                    }
                };
        // The receiver travels inside the intent, letting the service answer back into this
        // process.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceive);
        intent.setAction("com.baidu.netdisk.document.ui.view.logic.ACTION_GETFILECOLLECTSTATE");
        intent.addCategory("GetFileCollectStateService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__long__fsid", fsId);
        // Started through the helper, which is also given a second component name and the shared
        // error handler.
        ContextKt.startService(
                mContext,
                intent,
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService",
                ServiceErrorHandler.getInstance());
        // Returned at once; it gets a value only when the receiver is called.
        return resultReceive.asLiveData();
    }
}
