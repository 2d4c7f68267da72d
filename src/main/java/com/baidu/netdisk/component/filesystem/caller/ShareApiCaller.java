/*
 * Static sharing helpers that send a URL message or a mini-program invite, load icon bytes, share
 * a file and check whether a share link was consumed. Each one forwards to an MShareApiGen
 * implementation fetched from CommunicationManager's proxy on every call. Without an
 * implementation, the void calls do nothing, the byte getter returns null and the consumed check
 * returns false.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

public final class ShareApiCaller {
    
    
    /**
     * thumb and bWXFC pass through unchanged; this method neither checks nor alters the thumbnail
     * bytes.
     */
    public static void wXApiUtils2sendUrlMsgToWX(String weixinShareTitle, String weixinShare, String url,
                                                          byte[] thumb,boolean bWXFC){
        MShareApiGen instance = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (instance != null) {
            instance.wXApiUtils2sendUrlMsgToWX(weixinShareTitle, weixinShare, url, thumb, bWXFC);
        }
    }
    
    
    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(String title, String description, String path){
        MShareApiGen instance = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (instance != null) {
            instance.wXApiUtils2sendShareInviteMsgToMiniProgram(title, description, path);
        }
    }
    
    
    public static byte[] wXApiUtils2getIconBytes(int iconResId){
        MShareApiGen instance = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (instance != null) {
            return instance.wXApiUtils2getIconBytes(iconResId);
        }
        // The result is null without an implementation, so it must be checked before it is used,
        // for example as the thumb argument above.
        return null;
    }
    
    
    /**
     * Nothing is returned here. Without an implementation, handler receives nothing from this
     * call.
     */
    public static void shareFile(Activity activity, ShareOption shareOption, Handler handler, int requestCode) {
        MShareApiGen instance = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (instance != null) {
            instance.shareFile(activity, shareOption, handler, requestCode);
        }
    }
    
    
    public static boolean isShareLinkConsumed(Activity activity, String shareId, String msgShowTime) {
        MShareApiGen instance = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (instance != null) {
            return instance.isShareLinkConsumed(activity, shareId, msgShowTime);
        }
        // The false fallback means a missing implementation reads as a link that was not consumed.
        return false;
    }
}
