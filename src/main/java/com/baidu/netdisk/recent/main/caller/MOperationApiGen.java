/*
 * Declares operation content calls. The queries report through a ResultReceiver, and
 * operationResultReceiverOnSuccess takes a JSONObject together with a result Bundle.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {

    String getExtraParamShowPosition();

    void queryByShowPosition(
            Context context, int showPosition, ResultReceiver resultReceiver);

    void requestOperationActivities(Context context, ResultReceiver resultReceiver);

    /**
     * Needs both the JSON list and the Bundle, so a caller must have both in hand before invoking
     * it.
     */
    void operationResultReceiverOnSuccess(JSONObject jsonList, Bundle resultData);
}
