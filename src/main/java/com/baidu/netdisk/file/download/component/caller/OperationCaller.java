/*
 * Static forwarding methods that get MOperationApiGen through the CommunicationManager proxy on
 * each call and pass their arguments through unchanged. The two request methods deliver results
 * through the supplied ResultReceiver, not a return value. If the proxy gives null, void methods
 * do nothing and getExtraParamShowPosition returns null.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class OperationCaller {

    /**
     * request and resultData are handed over as they are, and this method reads neither.
     */
    public static void operationResultReceiverOnSuccess(JSONObject request, Bundle resultData) {
        MOperationApiGen mOperationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            mOperationApiGen.operationResultReceiverOnSuccess(request, resultData);
        }
    }

    /**
     * If no provider is found the receiver is never passed on, so no result arrives for this
     * request.
     */
    public static void requestOperationActivities(Context context, ResultReceiver resultReceiver) {
        MOperationApiGen mOperationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            mOperationApiGen.requestOperationActivities(context, resultReceiver);
        }
    }

    /**
     * showPosition is forwarded with no range check, and with no provider ticketResultReceiver
     * gets no callback.
     */
    public static void queryByShowPosition(Context context, int showPosition, ResultReceiver ticketResultReceiver) {
        MOperationApiGen mOperationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            mOperationApiGen.queryByShowPosition(context, showPosition, ticketResultReceiver);
        }
    }

    /**
     * The fallback is null, so callers must null-check the result before using it.
     */
    public static String getExtraParamShowPosition() {
        MOperationApiGen mOperationApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            return mOperationApiGen.getExtraParamShowPosition();
        }
        return null;
    }
}
