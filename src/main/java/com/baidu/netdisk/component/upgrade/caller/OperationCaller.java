/*
 * Passes operation-activity requests to the MOperationApiGen service obtained from the
 * CommunicationManager proxy. requestOperationActivities and queryByShowPosition hand over a
 * ResultReceiver and return nothing. operationResultReceiverOnSuccess forwards a JSONObject
 * together with its result Bundle. Each call looks the service up anew, and when the lookup fails
 * it does nothing or returns null.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

/**
 * 运营活动提供的api proxy接口集合。
 */
public final class OperationCaller {
    /**
     * 处理运营活动请求成功的结果
     *
     * @param jsonObject   返回的活动数据
     * @param resultBundle 结果bundle信息
     */
    public static void operationResultReceiverOnSuccess(JSONObject jsonObject, Bundle resultBundle) {
        MOperationApiGen service = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (service != null) {
            service.operationResultReceiverOnSuccess(jsonObject, resultBundle);
        }
    }

    /**
     * 运营活动请求
     */
    public static void requestOperationActivities(Context context, ResultReceiver resultReceiver) {
        MOperationApiGen service = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (service != null) {
            // If no service is found the receiver is not passed on, so the caller gets no callback
            // from this path.
            service.requestOperationActivities(context, resultReceiver);
        }
    }

    /**
     * 根据显示位置查询运营活动
     */
    public static void queryByShowPosition(Context context, int positionType, ResultReceiver resultReceiver) {
        MOperationApiGen service = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (service != null) {
            // positionType is forwarded without any range check.
            service.queryByShowPosition(context, positionType, resultReceiver);
        }
    }

    /**
     * 获取额外参数中使用的showPosition
     */
    public static String getExtraParamShowPosition() {
        MOperationApiGen service = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (service != null) {
            return service.getExtraParamShowPosition();
        }

        // null here means the service was not found, so callers using this as a key must check it
        // first.
        return null;
    }
}
