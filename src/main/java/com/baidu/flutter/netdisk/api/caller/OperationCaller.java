/*
 * Forwards operation-activity requests to the MOperationApiGen implementation from the
 * communication proxy, which is looked up again on every call. Results of the two request methods
 * come back through the given ResultReceiver. If the lookup gives null, that receiver is never
 * called and the string getter returns null.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class OperationCaller {

    /**
     * The parsed JSON and the Bundle are handed on by reference; this method neither reads nor
     * changes them.
     */
    public static void operationResultReceiverOnSuccess(JSONObject data, Bundle resultData) {
        MOperationApiGen api = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (api != null) {
            api.operationResultReceiverOnSuccess(data, resultData);
        }
    }

    /**
     * With no implementation found, the receiver gets no callback at all.
     */
    public static void requestOperationActivities(Context context, ResultReceiver resultReceiver) {
        MOperationApiGen api = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (api != null) {
            api.requestOperationActivities(context, resultReceiver);
        }
    }


    /**
     * The position int is forwarded unchecked, and the receiver is only reached when an
     * implementation exists.
     */
    public static void queryByShowPosition(Context context, int showPosition, ResultReceiver receiver) {
        MOperationApiGen api = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (api != null) {
            api.queryByShowPosition(context, showPosition, receiver);
        }
    }

    /**
     * Returns null when the lookup fails, so the caller must check the name before using it.
     */
    public static String getExtraParamShowPosition() {
        MOperationApiGen api = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (api != null) {
            return api.getExtraParamShowPosition();
        }
        return null;
    }


}
