/*
 * Operation calls for the provider named in @Caller: an extra key getter, two requests answered
 * through a ResultReceiver, and a handler for parsed results.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

/**
 * 运营配置类，预留Api
 */
@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {


    String getExtraParamShowPosition();


    /**
     * Void; the answer for showPosition arrives through resultReceiver.
     */
    void queryByShowPosition(Context context, int showPosition, ResultReceiver resultReceiver);


    void requestOperationActivities(Context context, ResultReceiver resultReceiver);


    /**
     * 将成功及之后的消息解析之后交给运营管理处理
     *
     * @param result
     */
    void operationResultReceiverOnSuccess(JSONObject result, Bundle data);
}
