/*
 * Static forwarders to the MOperationApiGen object from the CommunicationManager proxy, fetched
 * again per call. Void methods are skipped silently when create yields null; the single getter
 * then returns null.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

import java.util.Optional;

public final class OperationApiCaller {

    /**
     * Both the JSONObject and the Bundle are handed over without being copied here.
     */
    public static void operationResultReceiverOnSuccess (JSONObject jSucc, Bundle b) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class))
          .ifPresent(it -> it.operationResultReceiverOnSuccess(jSucc, b));
    }

    /**
     * The receiver is never called if create yields null, so a caller must not rely on a callback
     * arriving.
     */
    public static void requestOperationActivities (Context applicationContext, ResultReceiver receiver) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class))
          .ifPresent(it -> it.requestOperationActivities(applicationContext, receiver));
    }

    public static void queryByShowPosition (Context applicationContext, int nPosition, ResultReceiver resultReceiver) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class))
          .ifPresent(it -> it.queryByShowPosition(applicationContext, nPosition, resultReceiver));
    }

    /**
     * Returns null when create yields null or when the implementation returns null.
     */
    public static String getExtraParamShowPosition () {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class))
          .map(it -> it.getExtraParamShowPosition()).orElse(null);
    }
}
