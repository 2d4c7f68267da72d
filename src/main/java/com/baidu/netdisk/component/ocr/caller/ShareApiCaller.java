/*
 * Static forwarders to the MShareApiGen object from the CommunicationManager proxy, created again
 * per call. Void methods do nothing when create yields null; the getters then return null or
 * false.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.Optional;

public final class ShareApiCaller {

    /**
     * arrThumb is passed as the same array reference with no size check, and sessionOrTimeLine is
     * forwarded without being read here.
     */
    public static void wXApiUtils2sendUrlMsgToWX (String strLink, String strContent,
                                                  String strTitle, byte[] arrThumb, boolean sessionOrTimeLine) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MShareApiGen.class))
          .ifPresent(it -> it.wXApiUtils2sendUrlMsgToWX(strLink, strContent, strTitle, arrThumb, sessionOrTimeLine));
    }

    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(String title, String disc, String path){
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MShareApiGen.class))
          .ifPresent(it -> it.wXApiUtils2sendShareInviteMsgToMiniProgram(title, disc, path));
    }

    /**
     * Returns null when create yields null or the implementation returns null, so callers must
     * check before using the bytes.
     */
    public static byte[] wXApiUtils2getIconBytes(int idtResource){
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MShareApiGen.class))
          .map(it -> it.wXApiUtils2getIconBytes(idtResource)).orElse(null);
    }

    /**
     * The handler and request code are only passed through; if create yields null nothing reaches
     * the handler.
     */
    public static void shareFile (Activity activity, ShareOption option, Handler handler, int nActionRequest) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MShareApiGen.class))
          .ifPresent(it -> it.shareFile(activity, option, handler, nActionRequest));
    }

    /**
     * false is the fallback, so an absent implementation reports the link as not consumed.
     */
    public static boolean isShareLinkConsumed (Activity activity, String shareid, String linkkey) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MShareApiGen.class))
          .map(it -> it.isShareLinkConsumed(activity, shareid, linkkey)).orElse(false);
    }
}
