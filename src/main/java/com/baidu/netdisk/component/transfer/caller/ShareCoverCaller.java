/*
 * Requests a share cover and reads share path and URL strings through the ShareCoverApiGen proxy,
 * fetched anew on each call. With no proxy getShareCover does nothing, so pResultReceiver never
 * receives a result. Both string getters return null in that case.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareCoverCaller {
    public static void getShareCover(final Context pContext, final ResultReceiver pResultReceiver) {
        ShareCoverApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCoverApiGen.class);
        if (api != null) {
            api.getShareCover(pContext, pResultReceiver);
        }
    }

    public static String getSharePathString() {
        ShareCoverApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCoverApiGen.class);
        if (api != null) {
            return api.getSharePathString();
        }

        return null;
    }

    public static String getShareUrlString() {
        ShareCoverApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCoverApiGen.class);
        if (api != null) {
            return api.getShareUrlString();
        }

        return null;
    }
}
