/*
 * Passes operation requests and results through to the MOperationApiGen proxy from the
 * CommunicationManager factory, looked up anew on every call. Results of the request methods come
 * back through the supplied ResultReceiver, not as return values.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class OperationBridge {

    public static void operationResultReceiverOnSuccess(
        JSONObject operationExtras, Bundle resultData) {
        MOperationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
        if (proxy != null) proxy.operationResultReceiverOnSuccess(operationExtras, resultData);
    }

    public static void requestOperationActivities(
        Context context, ResultReceiver resultReceiver) {
        MOperationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
        // When no proxy exists the receiver is never called, so callers must not depend on a
        // callback arriving.
        if (proxy != null) proxy.requestOperationActivities(context, resultReceiver);
    }

    public static void queryByShowPosition(
        Context context, int uid, ResultReceiver resultReceiver) {
        MOperationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
        // uid is an int here and goes to the proxy unchanged, together with the receiver.
        if (proxy != null) proxy.queryByShowPosition(context, uid, resultReceiver);
    }

    public static String getExtraParamShowPosition() {
        MOperationApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
        // A null result means either no proxy or a null value from the proxy.
        return proxy != null ? proxy.getExtraParamShowPosition() : null;
    }
}
