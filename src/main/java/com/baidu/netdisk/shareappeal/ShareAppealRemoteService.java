/*
 * Client-side proxy for the share-appeal service that sends each call to a service component as an
 * Intent instead of running it here. Each method aims an Intent at NetdiskService, packs its
 * arguments as extras under typed keys, and attaches a LiveResultReceiver. It then passes the
 * Intent to ContextKt.startService together with the shared ServiceErrorHandler. The answer comes
 * back later as a Bundle sent to that receiver, so the returned LiveData does not wait for the
 * work to finish.
 */
package com.baidu.netdisk.shareappeal;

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

public final class ShareAppealRemoteService implements IShareAppealService {

    private final Context mContext;

    public ShareAppealRemoteService(Context context) {

        mContext = context;
    }

    /**
     * The action, category and extra keys must match exactly what ShareAppealService.onHandle
     * reads; if a key differs, that side reads null or -1 instead.
     */
    @Override
    public LiveData<Result<ShareAppealStatus>> fetchShareAppealStatus(Evidence evidence, long uk, String shareId) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));

        LiveResultReceiver<ShareAppealStatus> receiver =
            new LiveResultReceiver<ShareAppealStatus>() {
                @Override
                protected ShareAppealStatus getData(Bundle resultData) {
                    // The handler side has to put the result under "com.torsavio.RESULT" for this to
                    // read it.
                    return resultData.getParcelable("com.torsavio.RESULT");
                }
            };

        // The receiver travels inside the Intent. The handler reads it back under this same key
        // and later sends the result through it.
        intent.putExtra("android.os.ResultReceiverresultReceiver", receiver);
        // onHandle picks its branch by this action string.
        intent.setAction("com.baidu.netdisk.shareappeal.ACTION_FETCHSHAREAPPEALSTATUS");
        intent.addCategory("ShareAppealService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence",evidence);
        intent.putExtra("__long__uk",uk);
        intent.putExtra("__java.lang.String__shareId",shareId);

        ContextKt.startService(mContext, intent,"com.baidu.netdisk.youth",
            "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());

        // Returned without waiting for the handler, so the caller must observe it to get the
        // Result.
        return receiver.asLiveData();
    }

    @Override
    public LiveData<Result<ShareAppealStatus>> reportShareAppeal(Evidence evidence, long shareId, String shortUrl, String appealContent, String source) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));

        LiveResultReceiver<ShareAppealStatus> receiver =
            new LiveResultReceiver<ShareAppealStatus>() {
                @Override
                protected ShareAppealStatus getData(Bundle resultData) {
                    // Reads the same result key as the receiver in fetchShareAppealStatus, so the
                    // handler must use it for both actions.
                    return resultData.getParcelable("com.torsavio.RESULT");
                }
            };

        intent.putExtra("android.os.ResultReceiverresultReceiver", receiver);
        intent.setAction("com.baidu.netdisk.shareappeal.ACTION_REPORTSHAREAPPEAL");
        intent.addCategory("ShareAppealService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence",evidence);
        // Here shareId is a long, sent under __long__shareId, unlike the String shareId of
        // fetchShareAppealStatus.
        intent.putExtra("__long__shareId",shareId);
        intent.putExtra("__java.lang.String__shortUrl",shortUrl);
        intent.putExtra("__java.lang.String__appealContent",appealContent);
        intent.putExtra("__java.lang.String__source",source);

        ContextKt.startService(mContext, intent,"com.baidu.netdisk.youth",
            "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());

        return receiver.asLiveData();
    }
}
