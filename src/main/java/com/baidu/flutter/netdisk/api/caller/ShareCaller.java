/*
 * Forwards sharing requests to the MShareApiGen implementation from the communication proxy,
 * looked up again on every call. These cover sending a link or mini-program message, fetching icon
 * bytes, sharing a file and checking whether a link was consumed. When the lookup gives null, the
 * void methods do nothing, the byte getter returns null and the boolean check returns false.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * Static methods only, with no fields.
 */
public final class ShareCaller {

    /**
     * The buffer array is handed over by reference without a copy, and a null buffer is forwarded
     * as is.
     */
    public static void wXApiUtils2sendUrlMsgToWX(String url, String iconUrl, String coreKwd,
                                                 byte[] buffer, boolean isFriendCircle) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {

            api.wXApiUtils2sendUrlMsgToWX(url, iconUrl, coreKwd, buffer, isFriendCircle);
        }
    }

    /**
     * The three strings are passed in the given order, unchecked.
     */
    public static void wXApiUtils2sendShareInviteMsgToMiniProgram (String title, String description, String path) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {

            api.wXApiUtils2sendShareInviteMsgToMiniProgram(title,description,path);
        }
    }

    /**
     * Returns null when no implementation is found; that null can end up as the buffer argument of
     * the send method above.
     */
    public static byte[] wXApiUtils2getIconBytes(int iconResid) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            return api.wXApiUtils2getIconBytes(iconResid);
        }
        return null;
    }

    /**
     * The handler and format are forwarded unchanged; nothing here posts to the handler itself.
     */
    public static void shareFile(Activity context, ShareOption shareOption, Handler handler, int format) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            api.shareFile(context, shareOption, handler, format);

        }
    }

    /**
     * Returns false when the lookup fails, the same value a caller sees for "not consumed".
     */
    public static boolean isShareLinkConsumed(Activity context, String shareId, String fsId) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);

        if (api != null) {
           return api. isShareLinkConsumed(context, shareId, fsId);
        }
        return false;
    }


}//end class
