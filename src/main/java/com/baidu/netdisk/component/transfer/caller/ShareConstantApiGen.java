/*
 * Hands out the sharing module's constants through getters from the provider named in @Caller, so
 * callers read them at run time instead of compiling them in. The values are String or int, plus
 * one raw Class. By their prefixes, the int getters form groups: share origins (getShareFrom...)
 * and creation channels (getCreateShare...).
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.share.component.provider.ShareConstantApi")
public interface ShareConstantApiGen {
    String getShareExpireTime();

    String getOperationFrom();

    String getBundleShareFiles();

    String getBundleShareLink();

    /**
     * The method is spelled getBubdle..., and callers must use that exact name.
     */
    String getBubdleShareExtraPassword();

    String getBundleFileList();

    String getBundleFileIdList();

    String getBundleFileIsDirList();

    String getBundleShareFrom();

    String getBundleShareFrom2();

    int getShareByStory();

    int getMsgMeasureView();

    String getQrImage();

    String getSingleImageParam();

    String getSingleImageTitle();

    int getShareFromSina();

    int getShareFromQQ();

    int getShareFromQqZone();

    int getShareFromDefault();

    int getShareFromMiniProgram();

    int getShareFromHome();

    int getShareFromVideo();

    int getShareFromCreateQrCode();

    int getShareFromStoryVideoShare();

    int getShareFromPic();

    int getFromTypeGroupSend();

    int getCreateShareWeixin();

    int getCreateShareWeixinQuan();

    int getCreateShareQQFriend();

    int getCreateShareSina();

    int getCreateShareQQZone();

    int getCreateShareQrCode();

    int getCreateShareOther();

    int getCreateShareFriends();

    int getCreateShareCopyLink();

    int getCreateShareFromDownload();

    int getCreateShareFromWeb();

    int getCreateShareFromCopy();

    int getCreateShareFromFriend();

    int getLimitFromMyShareKey();

    /**
     * Returns a raw Class with no type parameter, so the compiler checks nothing about what a
     * caller builds from it.
     */
    Class getShareCoverActivityClass();
}
