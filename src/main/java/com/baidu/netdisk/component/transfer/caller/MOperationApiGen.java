package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

/**
 * MOperationApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOperationApi#getExtraParamShowPosition */
    String getExtraParamShowPosition();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOperationApi#requestOperationActivities */
    void requestOperationActivities(Context context, ResultReceiver resultReceiver);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOperationApi#queryByShowPosition */
    void queryByShowPosition(Context context, int position, ResultReceiver receiver);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOperationApi#operationResultReceiverOnSuccess */
    void operationResultReceiverOnSuccess(JSONObject result, Bundle resultData);
}
