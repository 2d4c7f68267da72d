/*
 * Static entry points that forward operation-activity requests and result handling to an
 * MOperationApiGen implementation, obtained from the CommunicationManager proxy on each call. The
 * request methods return nothing and hand the supplied ResultReceiver on, so any result reaches
 * the caller only through it. getExtraParamShowPosition returns null when no implementation is
 * present.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

/**
 * 运营相关模块调用入口
 */
public final class OperationCaller {

    /**
     * 运营接口结果成功回调的处理
     *
     */
    public static void operationResultReceiverOnSuccess(JSONObject jsonObject, Bundle bundle) {
        MOperationApiGen mOperationApiGen =
                CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        // jsonObject and bundle are forwarded unchanged; nothing happens when no implementation is
        // available.
        if (mOperationApiGen != null) {
            mOperationApiGen.operationResultReceiverOnSuccess(jsonObject, bundle);
        }
    }

    /**
     * 请求运营活动
     *
     * @param context
     * @param resultReceiver
     */
    public static void requestOperationActivities(Context context, ResultReceiver resultReceiver) {
        MOperationApiGen mOperationApiGen =
                CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        // If no implementation exists, resultReceiver is never invoked, so a caller must not wait
        // on it indefinitely.
        if (mOperationApiGen != null) {
            mOperationApiGen.requestOperationActivities(context, resultReceiver);
        }
    }

    /**
     * 通过展示位置获取资源。
     *
     * @param position 占位ID
     */
    public static void queryByShowPosition(Context context, int position, ResultReceiver resultReceiver) {
        MOperationApiGen mOperationApiGen =
                CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        // position is forwarded unchanged; no range check is done here.
        if (mOperationApiGen != null) {
            mOperationApiGen.queryByShowPosition(context, position, resultReceiver);
        }
    }


    /**
     * 获取 ResultReceiver 中附加参数占位id
     *
     */
    public static String getExtraParamShowPosition() {
        MOperationApiGen mOperationApiGen =
                CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            return mOperationApiGen.getExtraParamShowPosition();
        }
        // Callers must null-check this value before using it to read extras.
        return null;
    }
}
