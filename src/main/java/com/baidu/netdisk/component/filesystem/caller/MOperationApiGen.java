/*
 * Declares operation-activity calls on a provider named through @Caller: two requests deliver
 * results to a ResultReceiver, one method takes a JSONObject and Bundle on success, and one getter
 * returns an extra key.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {

    void operationResultReceiverOnSuccess(JSONObject operationInfoList, Bundle bundle);

    String getExtraParamShowPosition();

    void queryByShowPosition(Context context, int showPosition, ResultReceiver resultReceiver);

    void requestOperationActivities(Context context, ResultReceiver mModuleReceiver);
}
