/*
 * Declares operation-activity calls to the provider named in @Caller; the query and the request
 * return void and hand their outcome to a ResultReceiver.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

/**
 * 运营活动数据API
 */
@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {

    void queryByShowPosition(Context context, int showPosition, ResultReceiver resultReceiver);

    void requestOperationActivities(Context context, ResultReceiver resultReceiver);

    /**
     * Returns a String key, with no input, named after the showPosition that queryByShowPosition
     * takes as an int.
     */
    String getExtraParamShowPosition();

    /**
     * Takes a JSONObject and a Bundle instead of a receiver, so here the caller feeds a success
     * result into the provider.
     */
    void operationResultReceiverOnSuccess(JSONObject data, Bundle bundle);

}
