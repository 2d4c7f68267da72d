/*
 * Forwards sharing requests and share-link checks to the MShareApiGen implementation from the
 * CommunicationManager proxy. Each method does a fresh lookup and passes its arguments through
 * unchanged. When the lookup returns null, the void methods do nothing, wXApiUtils2getIconBytes
 * returns null and isShareLinkConsumed returns false.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

public final class ShareCaller {

    /**
     * iconPic is forwarded as given. If it came from wXApiUtils2getIconBytes while nothing
     * resolved, it is null.
     */
    public static void wXApiUtils2sendUrlMsgToWX(String url, String title, String summary, byte[] iconPic,
                                                boolean isTimeLine) {
        MShareApiGen gen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if(gen!=null) {
            gen.wXApiUtils2sendUrlMsgToWX(url,title,summary,iconPic,isTimeLine);
        }
    }

    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(String shareUrl, String shareTitle,
                                                                  String shareContent) {
        MShareApiGen gen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if(gen!=null) {
            gen.wXApiUtils2sendShareInviteMsgToMiniProgram(shareUrl,shareTitle,shareContent);
        }
    }

    /**
     * Returns null when nothing resolves, so callers passing the bytes on must allow for null.
     */
    public static byte[] wXApiUtils2getIconBytes(int iconId) {
        MShareApiGen gen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if(gen!=null) {
            return gen.wXApiUtils2getIconBytes(iconId);
        }
        return null;
    }

    /**
     * Any result reported through handler depends on an implementation resolving. Otherwise
     * handler receives nothing from here.
     */
    public static void shareFile(Activity activity, ShareOption shareOption, Handler handler, int operation) {
        MShareApiGen gen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if(gen!=null) {
            gen.shareFile(activity,shareOption,handler,operation);
        }
    }

    /**
     * Falls back to false, so an unavailable module reports the link as not consumed.
     */
    public static boolean isShareLinkConsumed(Activity context, String shareId, String linkUk) {
        MShareApiGen gen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if(gen!=null) {
            return gen.isShareLinkConsumed(context,shareId,linkUk);
        }
        return false;
    }


}
