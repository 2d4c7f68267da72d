/*
 * Passes operation-activity requests to an MOperationApiGen implementation that
 * CommunicationManager's proxy creates on each call. The request methods report through a
 * ResultReceiver, getExtraParamShowPosition returns a key string, and the success hook takes a
 * JSONObject together with a Bundle. Without an implementation the void calls do nothing and the
 * getter returns null.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class MOperationCaller {
    /**
     * This method itself writes nothing into outputBundle, so when no implementation is found the
     * bundle stays exactly as it was passed in.
     */
    public static void operationResultReceiverOnSuccess(JSONObject jsonObject, Bundle outputBundle) {
        MOperationApiGen mOperationApiGen = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            mOperationApiGen.operationResultReceiverOnSuccess(jsonObject, outputBundle);
        }
    }

    public static void requestOperationActivities(Context applicationContext, ResultReceiver receiver) {
        MOperationApiGen mOperationApiGen = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            mOperationApiGen.requestOperationActivities(applicationContext, receiver);
        }
    }

    /**
     * position is forwarded unchecked, and any result arrives only through receiver.
     */
    public static void queryByShowPosition(Context context, int position, ResultReceiver receiver) {
        MOperationApiGen mOperationApiGen = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            mOperationApiGen.queryByShowPosition(context, position, receiver);
        }
    }

    public static String getExtraParamShowPosition() {
        MOperationApiGen mOperationApiGen = CommunicationManager.getInstance().getProxy().create(MOperationApiGen.class);
        if (mOperationApiGen != null) {
            return mOperationApiGen.getExtraParamShowPosition();
        }
        return null;
    }
}
