/*
 * Declares operation-data calls bound through @Caller. Two requests return nothing and reply
 * through a ResultReceiver, one getter returns an extra-parameter name, and a success handler
 * takes a JSONObject and a Bundle.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {

    void requestOperationActivities(Context context, ResultReceiver receiver);

    void queryByShowPosition(Context context, int showPosition, ResultReceiver receiver);

    String getExtraParamShowPosition();

    void operationResultReceiverOnSuccess(JSONObject json, Bundle bundle);
}
