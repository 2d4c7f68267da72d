/*
 * Exposes share-module constants through getters instead of static fields. There are String
 * getters, int getters and one Class getter. Each value comes from a method call, so none of them
 * can appear where Java needs a compile-time constant, for example as a switch case label or an
 * annotation value.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.share.component.provider.ShareConstantApi")
public interface ShareConstantApiGen {
    String getBundleShareFrom();

    int getMsgMeasureView();

    int getFromTypeGroupSend();

    int getLimitFromMyShareKey();

    String getOperationFrom();

    int getCreateShareFriends();

    int getCreateShareWeixinQuan();

    int getCreateShareWeixin();

    int getCreateShareQQFriend();

    int getCreateShareQQZone();

    int getCreateShareSina();

    int getCreateShareCopyLink();

    int getCreateShareQrCode();

    int getCreateShareOther();

    String getBubdleShareExtraPassword();

    int getShareFromHome();

    String getBundleFileList();

    String getBundleFileIsDirList();

    String getBundleFileIdList();

    int getCreateShareFromFriend();

    int getCreateShareFromDownload();

    int getCreateShareFromCopy();

    int getCreateShareFromWeb();

    String getBundleShareLink();

    String getShareExpireTime();

    int getShareFromVideo();

    int getShareFromPic();

    int getShareFromStoryVideoShare();

    int getShareFromCreateQrCode();

    int getShareFromQqZone();

    int getShareFromQQ();

    int getShareFromSina();

    int getShareFromDefault();

    String getBundleShareFrom2();

    /**
     * Returns a raw Class with no type parameter, so the compiler does not check what the class
     * is.
     */
    Class getShareCoverActivityClass();

    String getBundleShareFiles();

    String getQrImage();

    int getShareByStory();

    int getShareFromMiniProgram();

    //获取单图片的Title为单图片预览状态配置
    String getSingleImageTitle();

    //获取单图片的Param为单图片预览状态配置
    String getSingleImageParam();
}
