/*
 * Sharing calls for the provider named in @Caller: sharing a file, checking whether a share link
 * was used, and three WX helpers for icon bytes, URL messages and mini program invites.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * 分享相关Api
 */
@Caller("com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {
    /**
     * 分享文件
     */
    void shareFile(Activity activity, ShareOption shareOption, Handler handler, int type);

    /**
     * 分享链接是否已被使用
     */
    boolean isShareLinkConsumed(Activity activity, String uk, String shareid);

    /**
     * 填充微信分享时需要的图片数据
     */
    byte[] wXApiUtils2getIconBytes(int drawBeforeRecyclerView);
    /**
     * Takes the image as a byte array, such as one returned by wXApiUtils2getIconBytes.
     */
    void wXApiUtils2sendUrlMsgToWX(String title, String description, String url, byte[] bytes, boolean isBoxStyle);

    void wXApiUtils2sendShareInviteMsgToMiniProgram(String imageUrl, String shareUrl, String originid);
}
