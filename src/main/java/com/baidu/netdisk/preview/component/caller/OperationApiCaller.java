/*
 * Forwards operation-related requests to an MOperationApiGen created through the
 * CommunicationManager proxy, keeping no state in between. Requests that answer asynchronously
 * take a ResultReceiver, which is never passed on when the proxy is missing.
 * getExtraParamShowPosition returns null in that case.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class OperationApiCaller {

    /**
     * Both jsonObject and resultData pass through unchanged.
     */
    public static void operationResultReceiverOnSuccess(JSONObject jsonObject, Bundle resultData) {
        MOperationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (proxy == null) return;
        proxy.operationResultReceiverOnSuccess(jsonObject, resultData);
    }

    public static void requestOperationActivities(Context context, ResultReceiver resultReceiver) {
        MOperationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (proxy == null) return;
        proxy.requestOperationActivities(context, resultReceiver);
    }

    /**
     * showPosition is forwarded as an int with no check.
     */
    public static void queryByShowPosition(Context context, int showPosition, ResultReceiver receiver) {
        MOperationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (proxy == null) return;
        proxy.queryByShowPosition(context, showPosition, receiver);
    }

    /**
     * Returns null when no proxy exists.
     */
    public static String getExtraParamShowPosition() {
        MOperationApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (proxy == null) return null;
        return proxy.getExtraParamShowPosition();
    }

}
