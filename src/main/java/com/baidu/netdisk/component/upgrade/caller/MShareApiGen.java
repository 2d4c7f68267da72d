/*
 * Declares provider calls: a boolean link check, a file share taking a Handler, and three message
 * helpers.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller("com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {
    boolean isShareLinkConsumed(Activity context , String el , String spd );

    void shareFile(Activity context , ShareOption shareOption , Handler handler , int channel );

    byte[] wXApiUtils2getIconBytes(int drawableId );

    void wXApiUtils2sendShareInviteMsgToMiniProgram(String title , String content , String imgUrl );

    /**
     * thumbData is a byte array, the same type the icon-bytes getter returns, so that result can
     * be passed straight in here.
     */
    void wXApiUtils2sendUrlMsgToWX(String title , String content , String url , byte[] thumbData , boolean needDelay );

}
