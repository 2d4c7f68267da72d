/*
 * Relays sharing actions and queries to an MShareApiGen implementation obtained from the
 * CommunicationManager proxy on each call. Arguments pass through unchanged and nothing is kept
 * between calls. When the proxy returns null, the three void methods do nothing and give the
 * caller no sign of it, the byte-array query returns null and the link check returns false.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

public final class ShareApiCaller {

    public static void wXApiUtils2sendUrlMsgToWX(java.lang.String url, java.lang.String title, java.lang.String description, byte[] thumb, boolean isTimeline) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            api.wXApiUtils2sendUrlMsgToWX(url, title, description, thumb, isTimeline);
        }
    }

    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(java.lang.String path, java.lang.String title, java.lang.String description) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            api.wXApiUtils2sendShareInviteMsgToMiniProgram(path, title, description);
        }
    }

    public static byte[] wXApiUtils2getIconBytes(int resId) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            return api.wXApiUtils2getIconBytes(resId);
        } else {
            // Callers must check for null before using the bytes, for example before passing them
            // on as the thumb argument of wXApiUtils2sendUrlMsgToWX.
            return null;
        }
    }

    public static void shareFile(Activity activity, ShareOption option, Handler handler, int from) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            api.shareFile(activity, option, handler, from);
        }
    }

    public static boolean isShareLinkConsumed(Activity activity, java.lang.String link, java.lang.String source) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            return api.isShareLinkConsumed(activity, link, source);
        } else {
            // This false looks the same as a real "not consumed" answer, so with no implementation
            // every link appears unconsumed.
            return false;
        }
    }

}
