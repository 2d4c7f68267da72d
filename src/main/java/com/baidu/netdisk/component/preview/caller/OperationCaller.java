/*
 * Forwards operation-activity requests and result handling to the MOperationApiGen implementation
 * from the CommunicationManager proxy. Each method does its own lookup and skips the call when the
 * lookup is null. Results of the request methods come back through the ResultReceiver the caller
 * passes in.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class OperationCaller {

    /**
     * Lets a caller hand a received JSON result and its user Bundle to the implementation. If
     * nothing resolves, the data is discarded.
     */
    public static void operationResultReceiverOnSuccess(JSONObject data, Bundle userData) {
        MOperationApiGen gen = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if(gen!=null) {
            gen.operationResultReceiverOnSuccess(data,userData);
        }
    }

    public static void requestOperationActivities(Context ctx, ResultReceiver operationResultReceiver) {
        MOperationApiGen gen = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if(gen!=null) {
            gen.requestOperationActivities(ctx,operationResultReceiver);
        }
    }

    /**
     * When no implementation resolves, resultReceiver is never called from here.
     */
    public static void queryByShowPosition(Context ctx, int gaSourceType, ResultReceiver resultReceiver) {
        MOperationApiGen gen = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if(gen!=null) {
            gen.queryByShowPosition(ctx, gaSourceType,resultReceiver);
        }
    }

    /**
     * Returns null when nothing resolves, so a caller using it as a Bundle key must check for null
     * first.
     */
    public static String getExtraParamShowPosition() {
        MOperationApiGen gen = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if(gen!=null) {
            return gen.getExtraParamShowPosition();
        }
        return null;
    }





}
