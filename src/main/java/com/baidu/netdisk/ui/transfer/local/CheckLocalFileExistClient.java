/*
 * Starts a local-file existence check in a service and hands back its result as LiveData. It
 * builds an explicit intent carrying an anonymous LiveResultReceiver, the action, a category and
 * the Evidence. It starts the service through ContextKt.startService with ServiceErrorHandler and
 * returns at once. CheckLocalFileExistService reads the same action and extra keys.
 */
package com.baidu.netdisk.ui.transfer.local;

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

/**
 * 检测本地文件的存在性
 * 通过启动服务发起检测的客户端实现
 */
public final class CheckLocalFileExistClient implements ICheckLocalFileExistService {

    public CheckLocalFileExistClient(Context context) {
        super();
        mContext = context;
    }

    private final Context mContext;

    @Override
    public LiveData<Result<Unit>> checkLocalFileExist(Evidence param) {
        Intent intent = new Intent();
        // The component, action and extra keys must match what CheckLocalFileExistService.onHandle
        // reads; otherwise onHandle ignores the intent or reads null.
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        // 指定 ResultReceiver 的子类
        LiveResultReceiver<Unit> resultReceiver = new LiveResultReceiver<Unit>() {
            @Override
            protected Unit getData(Bundle bundle) {
                // Reads the value stored under "com.torsavio.RESULT" and casts it to Unit.
                return (Unit) (Object) bundle.getParcelable("com.torsavio.RESULT");
            }
        };
        // 放入 intent
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.ui.transfer.local.ACTION_CHECKLOCALFILEEXIST");
        intent.addCategory("CheckLocalFileExistService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", param);

        ContextKt.startService(
                mContext,
                intent,
                "com.baidu.netdisk.youth",
                "com.baidu.netdisk.youth.service.NetdiskJobService",
                ServiceErrorHandler.getInstance());
        // Returns without waiting; the LiveData is fed later through the receiver sent in the
        // intent.
        return resultReceiver.asLiveData();
    }
}
