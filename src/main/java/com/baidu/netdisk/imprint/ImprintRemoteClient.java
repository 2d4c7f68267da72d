/*
 * Turns each service call into an explicit intent aimed at a named service component and hands it
 * to ContextKt.startService. Every intent carries the method's action string, the "ImprintService"
 * category and one extra per argument keyed as "__<type>__<name>"; these actions and keys must
 * stay identical to those read in ImprintService.onHandle. Calls that return a result attach a
 * LiveResultReceiver under a fixed key and return its LiveData. That LiveData is fed when the far
 * side sends back a bundle holding the value under "com.torsavio.RESULT".
 */
package com.baidu.netdisk.imprint;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.imprint.model.ImprintImageData;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import kotlin.Unit;

public final class ImprintRemoteClient implements IImprintService {

    private final Context mContext;

    public ImprintRemoteClient(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public LiveData<Result<ImprintImageData>> queryImprintData(Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<ImprintImageData> liveResultReceiver = new LiveResultReceiver<ImprintImageData>() {
            @Override
            protected ImprintImageData getData(@NonNull Bundle b) {
                // The image data comes back as a Parcelable in the result bundle; a missing key
                // gives null.
                return (ImprintImageData) b.getParcelable("com.torsavio.RESULT");
            }
        };
        // The receiver travels inside the intent, and this exact key is the one onHandle reads it
        // back from.
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.imprint.ACTION_QUERYIMPRINTDATA");
        intent.addCategory("ImprintService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // Besides the intent, ContextKt.startService is given a package name, a job-service class
        // name and the shared ServiceErrorHandler instance.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<Boolean>> fetchCardList(Evidence evidence, String cursor, boolean isNeedClean, int isFirstReq) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Boolean> liveResultReceiver = new LiveResultReceiver<Boolean>() {
            @Override
            protected Boolean getData(@NonNull Bundle b) {
                // A missing "com.torsavio.RESULT" key reads as false.
                return b.getBoolean("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.imprint.ACTION_FETCHCARDLIST");
        intent.addCategory("ImprintService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // The string, boolean and int arguments use the same key pattern; onHandle falls back to
        // false and -1 when the boolean or int extra is missing.
        intent.putExtra("__java.lang.String__cursor", cursor);
        intent.putExtra("__boolean__isNeedClean", isNeedClean);
        intent.putExtra("__int__isFirstReq", isFirstReq);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }

    @Override
    public void reportNewCard(Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        intent.setAction("com.baidu.netdisk.imprint.ACTION_REPORTIMPRINTNEWCARD");
        intent.addCategory("ImprintService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
    }

    @Override
    public LiveData<Result<Unit>> saveSmartMake(Evidence evidence, String fsid, String toPath) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<Unit> liveResultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(@NonNull Bundle b) {
                // The Parcelable is cast to Unit through Object, so a null result passes through
                // as null.
                return (Unit) (Object) b.getParcelable("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.imprint.ACTION_SAVESMARTMAKE");
        intent.addCategory("ImprintService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__fsid", fsid);
        intent.putExtra("__java.lang.String__toPath", toPath);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return liveResultReceiver.asLiveData();
    }
}
