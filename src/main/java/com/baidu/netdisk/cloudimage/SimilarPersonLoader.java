/*
 * Asks a separate netdisk service, by explicit intent, for the persons similar to a given person
 * and hands the reply back as LiveData. The method builds the intent, attaches a result receiver
 * that turns the reply bundle into a list, then starts the service and returns the receiver's
 * LiveData at once, so callers observe it rather than reading a value.
 */
package com.baidu.netdisk.cloudimage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.model.SimilarPerson;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import java.util.List;

/**
 * @brief 云相册 - 相似人物查询
 */
public final class SimilarPersonLoader implements ISimilarPerson {

    /**
     * Context used only to start the service.
     */
    private final Context mContext;

    public SimilarPersonLoader(final Context context) {
        mContext = context;
    }

    @Override
    public LiveData<Result<List<SimilarPerson>>> getSimilarPersons(Evidence evidence, String personId) {
        Intent intent = new Intent();
        // The service is addressed by package and class name, so the intent goes to that component
        // whatever its action or category.
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        LiveResultReceiver<List<SimilarPerson>> resultReceiver = new LiveResultReceiver<List<SimilarPerson>>() {
            @Override
            protected List<SimilarPerson> getData(Bundle resultData) {
                // The list is read from the reply bundle under "com.torsavio.RESULT"; a reply without
                // that entry gives a null list.
                return resultData.getParcelableArrayList("com.torsavio.RESULT");
            }
        };
        // The receiver has to be in the intent before the service starts, because it is the
        // channel the reply comes back through.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.cloudimage.ACTION_QUERYSIMILARPEOPLE");
        intent.addCategory("SimilarPersonService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__personId", personId);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService",
                ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }
}
