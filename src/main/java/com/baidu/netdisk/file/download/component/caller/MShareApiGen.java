/*
 * Declares sharing calls bound through @Caller: an icon lookup that returns raw bytes for a
 * resource id, and two message senders taking title and description strings. It also has a
 * shareFile call driven by a ShareOption and a Handler, and a boolean check on a share id.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller("com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {

    byte[] wXApiUtils2getIconBytes(int resId);

    void wXApiUtils2sendShareInviteMsgToMiniProgram(String title, String description, String path);

    /**
     * thumbData has the same byte[] type that wXApiUtils2getIconBytes returns, so that result can
     * be passed straight in.
     */
    void wXApiUtils2sendUrlMsgToWX(String url, String title, String description, byte[] thumbData, boolean isTimeline);

    void shareFile(Activity activity, ShareOption option, Handler handler, int from);

    boolean isShareLinkConsumed(Activity activity, String shareId, String extra);
}
