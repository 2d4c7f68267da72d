/*
 * Declares operation-activity calls bound by @Caller to a class named only as a string, with
 * results coming back through ResultReceiver arguments.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {

    String getExtraParamShowPosition();

    void requestOperationActivities(Context context, ResultReceiver ignoreResultReceiver);

    void queryByShowPosition(Context context, int showPositionFileManageFloatLayer, ResultReceiver activityResultReceiver);

    /**
     * This works on a parsed JSONObject response and a Bundle, with no Context needed.
     */
    void operationResultReceiverOnSuccess(JSONObject response, Bundle resultData);
}
