/*
 * Checks whether a share link was consumed and shares a file using a ShareOption and a Handler. It
 * also wraps three helpers prefixed wXApiUtils2: one sends a URL message, one sends an invite to a
 * mini program, and one returns icon bytes.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller(value = "com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {

    boolean isShareLinkConsumed(Activity activity, String traceId, String shareMessage);

    void shareFile(Activity activity, ShareOption shareOption, Handler handler, int from);

    /**
     * data is a raw byte array, the same byte[] type that wXApiUtils2getIconBytes returns for an
     * int icon resource.
     */
    void wXApiUtils2sendUrlMsgToWX(String url, String title, String time, byte[] data, boolean canceled);

    void wXApiUtils2sendShareInviteMsgToMiniProgram(String uid, String wmpType, String wmpPath);

    byte[] wXApiUtils2getIconBytes(int iconRes);
}
