/*
 * Declares calls into another module for operation activities. requestOperationActivities and
 * queryByShowPosition return nothing and answer through a ResultReceiver.
 * operationResultReceiverOnSuccess takes a JSONObject together with a result Bundle.
 * getExtraParamShowPosition supplies a key string.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {
    String getExtraParamShowPosition();

    void operationResultReceiverOnSuccess(JSONObject json, Bundle resultData);

    void requestOperationActivities(Context context, ResultReceiver receiver);

    void queryByShowPosition(Context context, int showPosition, ResultReceiver receiver);
}
