/*
 * Declares share calls to the provider named in @Caller: sending url and invite messages through
 * the wXApiUtils2 methods, fetching an icon as bytes, sharing a file with a Handler, and checking
 * whether a share link is consumed.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller("com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {

    /**
     * thumbData is the same byte array type that wXApiUtils2getIconBytes returns for a resource
     * id.
     */
    void wXApiUtils2sendUrlMsgToWX(String link, String title, String text, byte[] thumbData, boolean isWXTimelineAvailable);

    byte[] wXApiUtils2getIconBytes(int resId);

    void wXApiUtils2sendShareInviteMsgToMiniProgram(String userId, String name, String picUrl);

    void shareFile(Activity activity, ShareOption shareOption, Handler handler, int flowLimitType);

    /**
     * str and s are both Strings with uninformative names, so the argument order is fixed only by
     * the provider.
     */
    boolean isShareLinkConsumed(Activity activity, String str, String s);
}
