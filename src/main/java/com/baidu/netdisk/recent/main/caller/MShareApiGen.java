/*
 * Declares sharing calls: a link check, a file share that takes an Android Handler, and three
 * wXApiUtils2 helpers for messages and icon bytes.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller(value = "com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {
    boolean isShareLinkConsumed(Activity activity, String extra, String dstFsIds);

    /**
     * A Handler delivers messages on the Looper it was created with, so anything posted to this
     * handler runs on the thread that created it.
     */
    void shareFile(Activity activity, ShareOption shareOption, Handler handler, int type);

    /**
     * byteData is a raw byte array; wXApiUtils2getIconBytes below returns the same type from an
     * icon resource id.
     */
    void wXApiUtils2sendUrlMsgToWX(String title, String description, String url, byte[] byteData, boolean connection);

    void wXApiUtils2sendShareInviteMsgToMiniProgram(String title, String content, String channelFrom);

    byte[] wXApiUtils2getIconBytes(int iconRes);
}
