/*
 * Declares only no-argument getters, each returning a String, an int or, for
 * getShareCoverActivityClass, a raw Class; @Caller names the supplying class as a string.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.share.component.provider.ShareConstantApi")
public interface ShareConstantApiGen {
    String getBundleFileIdList();

    String getBundleFileIsDirList();

    String getBundleShareFiles();

    String getBundleFileList();

    String getBundleShareFrom();

    String getBubdleShareExtraPassword();

    String getBundleShareLink();

    String getBundleShareFrom2();

    int getShareByStory();

    int getShareFromStoryVideoShare();

    String getQrImage();

    String getShareExpireTime();

    int getFromTypeGroupSend();

    int getLimitFromMyShareKey();

    String getOperationFrom();

    int getCreateShareFromWeb();

    int getCreateShareFromFriend();

    int getCreateShareFriends();

    /**
     * getCreateShareFriends through getCreateShareOther all return ints; nothing in these
     * declarations fixes their values or says they are distinct.
     */
    int getCreateShareWeixinQuan();

    int getCreateShareQQZone();

    int getCreateShareSina();

    int getCreateShareWeixin();

    int getCreateShareQQFriend();

    int getCreateShareQrCode();

    int getCreateShareCopyLink();

    int getCreateShareOther();

    String getSingleImageTitle();

    String getSingleImageParam();

    int getCreateShareFromCopy();

    int getCreateShareFromDownload();

    int getShareFromPic();

    int getShareFromMiniProgram();

    int getShareFromQqZone();

    int getShareFromSina();

    int getShareFromQQ();

    int getShareFromVideo();

    int getShareFromHome();

    int getShareFromDefault();

    int getShareFromCreateQrCode();

    /**
     * Returns a raw Class with no type argument, so callers get no compile-time check on which
     * class comes back.
     */
    Class getShareCoverActivityClass();

    int getMsgMeasureView();
}
