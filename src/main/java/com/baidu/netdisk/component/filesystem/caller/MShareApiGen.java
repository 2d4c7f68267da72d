/*
 * Declares sharing calls on an Activity, message sends and an icon byte lookup, with the target
 * provider given as an unchecked @Caller string.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller("com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {
    void shareFile(Activity resId, ShareOption resId2, Handler resId3, int resId4);

    boolean isShareLinkConsumed(Activity resId, String resId2, String resId3);

    /**
     * Three String arguments in a row take their meaning only from position, so swapped values
     * compile unnoticed; the byte array and the boolean follow them.
     */
    void wXApiUtils2sendUrlMsgToWX(String resId, String resId2, String resId3, byte[] resId4, boolean resId5);

    void wXApiUtils2sendShareInviteMsgToMiniProgram(String resId, String resId2, String resId3);

    byte[] wXApiUtils2getIconBytes(int resId);

}
