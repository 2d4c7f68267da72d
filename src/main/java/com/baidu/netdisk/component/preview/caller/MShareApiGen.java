/*
 * Declares sharing calls bound by @Caller to a class named only as a string. They cover sharing a
 * file, checking a share link, and building and sending messages through wXApiUtils2-prefixed
 * methods.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller("com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {

    /**
     * A Handler is passed in along with the ShareOption and the int request code.
     */
    void shareFile(Activity activity, ShareOption shareOption, Handler handler, int requestCodeClouddiskShareConfigs);

    boolean isShareLinkConsumed(Activity activity, String shareId, String randsk);

    /**
     * This returns raw bytes for an int key. The result can be passed as bitmapByte to the send
     * method below.
     */
    byte[] wXApiUtils2getIconBytes(int shareImage);

    /**
     * The final boolean picks between two send targets, and the byte array carries the image data.
     */
    void wXApiUtils2sendUrlMsgToWX(String shareInviteTitle, String defaultDescription, String invitePath, byte[] bitmapByte, boolean sendWechatTimeline);

    void wXApiUtils2sendShareInviteMsgToMiniProgram(String shareInviteTitle, String memberDescription, String invitePath);
}
