/*
 * Forwards each album query or command to a service in another package by building an explicit
 * Intent, and hands the answer back as LiveData. Every method targets the same component, adds the
 * AlbumOperationService category, sets its own action and attaches the caller's Evidence as an
 * extra. Methods that expect an answer first build a LiveResultReceiver whose getData pulls the
 * typed value out of the reply Bundle. They put that receiver into the Intent, start the service
 * through ContextKt.startService with the job-service class name and the shared
 * ServiceErrorHandler, then return the receiver's LiveData. refresh attaches no receiver, so
 * nothing comes back to its caller.
 */
package com.baidu.netdisk.cloudimage.operation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.operation.model.CommunityTag;
import com.baidu.netdisk.cloudimage.operation.model.ImportResultResponse;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import java.util.List;

/**
 * Holds no per-call state besides the Context, so each call builds its own Intent and receiver and
 * replies are never shared between calls.
 */
public final class NetdiskAlbumOperation implements IAlbumOperation {

    /**
     * Used only to start the service, and kept for as long as this object lives.
     */
    private final Context mContext;

    public NetdiskAlbumOperation(Context context) {
        mContext = context;
    }

    /**
     * Asks the service for a yes/no answer about the account in evidence. The Boolean reaches
     * observers of the returned LiveData once the service replies through the receiver.
     */
    @Override
    public LiveData<Result<Boolean>> isYiKeUser(final Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        final LiveResultReceiver<Boolean> resultReceiver = new LiveResultReceiver<Boolean>() {
            @Override
            protected Boolean getData(Bundle bundle) {
                // A Bundle without "com.torsavio.RESULT" yields false from getBoolean, so a missing
                // result reads the same as a negative answer.
                return bundle.getBoolean("com.torsavio.RESULT");
            }
        };
        // The receiver has to be in the Intent before the service starts, because the service can
        // only reply through the object it is handed. This extra key must match the one the
        // receiving side reads.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.operation.ACTION_ISYIKEUSER");
        intent.addCategory("AlbumOperationService");
        // Argument extras use keys built from a type name and a parameter name. The service reads
        // them by these exact strings.
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // Gets the explicit Intent together with the job-service package and class and the shared
        // ServiceErrorHandler instance.
        ContextKt
                .startService(mContext, intent, "com.baidu.netdisk.youth"
                        , "com.baidu.netdisk.youth.service.NetdiskJobService",
                        ServiceErrorHandler.getInstance());
        // Returns without waiting. The value arrives later, wrapped in Result, once the service
        // calls back.
        return resultReceiver.asLiveData();
    }

    /**
     * Follows the same flow as isYiKeUser with its own action. A reply without the result key also
     * reads as false here.
     */
    @Override
    public LiveData<Result<Boolean>> isCloudImageNewUser(final Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        final LiveResultReceiver<Boolean> resultReceiver = new LiveResultReceiver<Boolean>() {
            @Override
            protected Boolean getData(Bundle bundle) {
                return bundle.getBoolean("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.operation.ACTION_ISCLOUDIMAGENEWUSER");
        intent.addCategory("AlbumOperationService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt
                .startService(mContext, intent, "com.baidu.netdisk.youth"
                        , "com.baidu.netdisk.youth.service.NetdiskJobService",
                        ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    /**
     * Fire-and-forget: no receiver is attached, so this method tells the caller nothing about
     * success or failure.
     */
    @Override
    public void refresh(Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        intent.setAction("com.baidu.netdisk.cloudimage.operation.ACTION_REPORTACTIVE");
        intent.addCategory("AlbumOperationService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt
                .startService(mContext, intent, "com.baidu.netdisk.youth"
                        , "com.baidu.netdisk.youth.service.NetdiskJobService",
                        ServiceErrorHandler.getInstance());
    }

    @Override
    public LiveData<Result<Integer>> getAlbumTipType(final Evidence evidence, boolean hasPermission) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        final LiveResultReceiver<Integer> resultReceiver = new LiveResultReceiver<Integer>() {
            @Override
            protected Integer getData(Bundle bundle) {
                // getInt returns 0 when the key is absent, so a missing result looks the same as a
                // tip type of 0.
                return bundle.getInt("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.operation.ACTION_GETALBUMTIPTYPE");
        intent.addCategory("AlbumOperationService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // hasPermission travels as its own boolean extra next to the Evidence.
        intent.putExtra("__boolean__hasPermission", hasPermission);
        ContextKt
                .startService(mContext, intent, "com.baidu.netdisk.youth"
                        , "com.baidu.netdisk.youth.service.NetdiskJobService",
                        ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }


    @Override
    public LiveData<Result<Boolean>> clearCache(final Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        final LiveResultReceiver<Boolean> resultReceiver = new LiveResultReceiver<Boolean>() {
            @Override
            protected Boolean getData(Bundle bundle) {
                // Read like the other yes/no calls, so a missing result also becomes false.
                return bundle.getBoolean("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.operation.ACTION_QUERYIMPORTEDINFO");
        intent.addCategory("AlbumOperationService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt
                .startService(mContext, intent, "com.baidu.netdisk.youth"
                        , "com.baidu.netdisk.youth.service.NetdiskJobService",
                        ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<ImportResultResponse>> importImages(final Evidence evidence, long[] fsIds) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        final LiveResultReceiver<ImportResultResponse> resultReceiver = new LiveResultReceiver<ImportResultResponse>() {
            @Override
            protected ImportResultResponse getData(Bundle bundle) {
                // getParcelable gives null when the reply has no result, so observers can see a
                // null ImportResultResponse inside the Result.
                return bundle.getParcelable("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.operation.ACTION_IMPORTEDIMAGESTOYIKE");
        intent.addCategory("AlbumOperationService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // fsIds is sent as a long array. A null array is stored in the Intent as null.
        intent.putExtra("__long[]__fsIds", fsIds);
        ContextKt
                .startService(mContext, intent, "com.baidu.netdisk.youth"
                        , "com.baidu.netdisk.youth.service.NetdiskJobService",
                        ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @Override
    public LiveData<Result<List<CommunityTag>>> fetchCommunityTags(final Evidence evidence, String mode) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        final LiveResultReceiver<List<CommunityTag>> resultReceiver = new LiveResultReceiver<List<CommunityTag>>() {
            @Override
            protected List<CommunityTag> getData(Bundle bundle) {
                // getParcelableArrayList yields null, not an empty list, when the result key is
                // missing.
                return bundle.getParcelableArrayList("com.torsavio.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.operation.ACTION_FETCHCOMMUNITYTAGS");
        intent.addCategory("AlbumOperationService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // mode is sent under the extra key ending in cursor, and the service reads it by that key.
        intent.putExtra("__java.lang.String__cursor", mode);
        ContextKt
                .startService(mContext, intent, "com.baidu.netdisk.youth"
                        , "com.baidu.netdisk.youth.service.NetdiskJobService",
                        ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }
}
