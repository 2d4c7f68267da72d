/*
 * Declares operation queries that answer through a ResultReceiver, the extra key for a show
 * position, and a handler that takes a parsed JSONObject response together with a Bundle.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {
    void queryByShowPosition(Context context, int showPosition, ResultReceiver resultReceiver);
    void requestOperationActivities(Context context, ResultReceiver resultReceiver);

    String getExtraParamShowPosition();

    void operationResultReceiverOnSuccess(JSONObject responseJson, Bundle bundle);
}
