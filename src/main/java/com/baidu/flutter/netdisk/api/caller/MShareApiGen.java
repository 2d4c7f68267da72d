/*
 * Declares file sharing from an Activity with a Handler and message code, a check on a share link
 * and its password, and three members prefixed wXApiUtils2 that send messages or return icon
 * bytes.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller("com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {
    void shareFile(Activity activity, ShareOption shareOption, Handler handler, int what);
    boolean isShareLinkConsumed(Activity activity, String url, String pwd);
    void wXApiUtils2sendShareInviteMsgToMiniProgram(String userName, String path, String shareTemplateId);
    void wXApiUtils2sendUrlMsgToWX(String tag, String title, String description, byte[] bytes, boolean isInviteCard);
    byte[] wXApiUtils2getIconBytes(int flag);
}
