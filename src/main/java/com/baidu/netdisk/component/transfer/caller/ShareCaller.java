/*
 * Sends share requests, including the wXApiUtils2 message and icon helpers, through an
 * MShareApiGen proxy that it fetches from CommunicationManager on every call. Arguments are passed
 * on unchanged. When no proxy exists the void calls are dropped, wXApiUtils2getIconBytes returns
 * null and isShareLinkConsumed returns false.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

public final class ShareCaller {

    /**
     * bytes is handed over as the same array reference with no copy, so changing the array after
     * this call can affect what the proxy holds.
     */
    public static void wXApiUtils2sendUrlMsgToWX(String key, String url, String title, byte[] bytes, boolean isMinProgram) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy != null) {
            proxy.wXApiUtils2sendUrlMsgToWX(key, url, title, bytes, isMinProgram);
        }
    }

    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(String key, String userName, String dogUserName) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy != null) {
            proxy.wXApiUtils2sendShareInviteMsgToMiniProgram(key, userName, dogUserName);
        }
    }

    /**
     * Returns null when no proxy exists, so callers building a message from these bytes must
     * handle that case.
     */
    public static byte[] wXApiUtils2getIconBytes(int id) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy != null) {
            return proxy.wXApiUtils2getIconBytes(id);
        }
        return null;
    }

    /**
     * handler is only passed through; with no proxy nothing is ever posted to it.
     */
    public static void shareFile(Activity activity, ShareOption option, Handler handler, int actionType) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy != null) {
            proxy.shareFile(activity, option, handler, actionType);
        }
    }

    /**
     * false also covers the no-proxy case and reads the same as an unconsumed link.
     */
    public static boolean isShareLinkConsumed(Activity activity, String type, String uk) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy != null) {
            return proxy.isShareLinkConsumed(activity, type, uk);
        }
        return false;
    }
}
