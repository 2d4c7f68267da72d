/*
 * Forwards sharing requests, including the WX helpers, to an MShareApiGen created through the
 * CommunicationManager proxy on each call. Arguments go through unchanged. Without a proxy, void
 * calls are dropped, wXApiUtils2getIconBytes returns null and isShareLinkConsumed returns false.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

public final class ShareApiCaller {

    /**
     * iconArray may come from wXApiUtils2getIconBytes, which can return null; this method forwards
     * a null array without checking it.
     */
    public static void wXApiUtils2sendUrlMsgToWX(String shareUrl, String mSharePath, String mShareFileId, byte[] iconArray, boolean isTimeline) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy == null) return;
        proxy.wXApiUtils2sendUrlMsgToWX(shareUrl, mSharePath, mShareFileId, iconArray, isTimeline);
    }

    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(String shareUrl, String mSharePath, String mShareFileId) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy == null) return;
        proxy.wXApiUtils2sendShareInviteMsgToMiniProgram(shareUrl, mSharePath, mShareFileId);
    }

    /**
     * Returns null when no proxy exists.
     */
    public static byte[] wXApiUtils2getIconBytes(int iconId) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy == null) return null;
        return proxy.wXApiUtils2getIconBytes(iconId);
    }

    /**
     * handler and task are passed as given; any reply through handler is up to the proxy.
     */
    public static void shareFile(Activity shareFileActivity, ShareOption shareOption, Handler handler, int task) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy == null) return;
        proxy.shareFile(shareFileActivity, shareOption, handler, task);
    }

    /**
     * false here also means no proxy, so an unavailable implementation reads as "not consumed".
     */
    public static boolean isShareLinkConsumed(Activity activity, String source, String sourceId) {
        MShareApiGen proxy = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (proxy == null) return false;
        return proxy.isShareLinkConsumed(activity, source ,sourceId);
    }

}
