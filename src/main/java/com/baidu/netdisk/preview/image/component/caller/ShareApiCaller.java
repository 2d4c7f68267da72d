/*
 * Forwards share requests from this module to the share module. Each static method asks
 * CommunicationManager's proxy for an MShareApiGen implementation and, when one comes back, passes
 * its arguments through unchanged. Nothing is cached, so the lookup runs on every call. When no
 * implementation is returned, the void methods do nothing and the others return a fixed fallback:
 * null for the icon bytes and false for the link check.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * ShareApi，获取与share模块交互的API
 */
public final class ShareApiCaller {

    public static void wXApiUtils2sendUrlMsgToWX(final String webpageUrl, final String title,
                                                 final String description, final byte[] thumbData, final boolean isTimeline) {
        // The lookup returns null when the share module's interface cannot be obtained, and the
        // message is then silently dropped.
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            api.wXApiUtils2sendUrlMsgToWX(webpageUrl, title, description, thumbData, isTimeline);
        }
    }

    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(final String pagePath, final String webpageUrl,
                                                                  final String description) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            api.wXApiUtils2sendShareInviteMsgToMiniProgram(pagePath, webpageUrl, description);
        }
    }


    public static byte[] wXApiUtils2getIconBytes(final int thumbId) {
        MShareApiGen api = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (api != null) {
            return api.wXApiUtils2getIconBytes(thumbId);
        }
        // This is the fallback when the interface is missing, so callers must handle a null
        // thumbnail.
        return null;
    }

    public static void shareFile(Activity activity,
                                 ShareOption shareOption,
                                 Handler handler,
                                 int requestCode) {
        MShareApiGen result = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (result != null) {
            result.shareFile(activity, shareOption, handler, requestCode);
        }
    }

    public static boolean isShareLinkConsumed(Activity activity,
                                              String shareId, String link) {
        MShareApiGen result = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (result != null) {
            return result.isShareLinkConsumed(activity, shareId, link);
        }
        // False here cannot be told apart from the module reporting the link as not consumed.
        return false;
    }

}
