/*
 * Passes operation-activity requests and results to an MOperationApiGen taken from the
 * CommunicationManager proxy on each call. Its three void methods do nothing when the lookup
 * returns null, and getExtraParamShowPosition returns null in that case.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class OperationCaller {

    /**
     * json and bundle are forwarded together without inspection. This wrapper itself neither
     * parses the JSONObject nor reads the Bundle.
     */
    public static void operationResultReceiverOnSuccess(JSONObject json, Bundle bundle) {
        MOperationApiGen caller = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (caller != null) {
            caller.operationResultReceiverOnSuccess(json, bundle);
        }
    }

    /**
     * Results can reach the caller only through resultReceiver. If no implementation is found,
     * this code never calls the receiver.
     */
    public static void requestOperationActivities(Context context, ResultReceiver resultReceiver) {
        MOperationApiGen caller = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (caller != null) {
            caller.requestOperationActivities(context, resultReceiver);
        }
    }

    public static void queryByShowPosition(Context context, int position, ResultReceiver receiver) {
        MOperationApiGen caller = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (caller != null) {
            caller.queryByShowPosition(context, position, receiver);
        }
    }

    /**
     * Callers using this String, for example as a map or bundle key, must handle the null that a
     * failed lookup returns.
     */
    public static String getExtraParamShowPosition() {
        MOperationApiGen caller = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (caller != null) {
            return caller.getExtraParamShowPosition();
        }
        return null;
    }
}
