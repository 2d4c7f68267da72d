/*
 * Queries operation entries either by an int position or in full, with each query answering
 * through a ResultReceiver. operationResultReceiverOnSuccess takes a parsed JSONObject and the
 * result Bundle. getExtraParamShowPosition supplies a String key.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller(value = "com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {

    void queryByShowPosition(Context context, int position, ResultReceiver receiver);

    void requestOperationActivities(Context context, ResultReceiver receiver);

    void operationResultReceiverOnSuccess(JSONObject response, Bundle resultData);

    String getExtraParamShowPosition();

}
