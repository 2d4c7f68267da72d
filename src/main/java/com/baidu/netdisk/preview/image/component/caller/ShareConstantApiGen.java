/*
 * Exposes share-related keys and codes as getters instead of constants, resolved by the provider
 * named in the @Caller string. The String getters return names such as bundle keys, and the int
 * getters return codes for share channels and entry points. Each value comes from a method call,
 * so none of them can appear where Java requires a compile-time constant, such as a switch case
 * label.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.share.component.provider.ShareConstantApi")
public interface ShareConstantApiGen {

    public abstract String getOperationFrom();


    public abstract int getShareByStory();


    public abstract String getBubdleShareExtraPassword();


    public abstract String getSingleImageTitle();


    /**
     * The getCreateShare* getters and the getShareFrom* getters are separate families of int
     * codes, so take each value from the family the receiving code reads.
     */
    public abstract int getCreateShareWeixinQuan();


    public abstract int getFromTypeGroupSend();


    public abstract String getSingleImageParam();


    /**
     * getBundleShareFrom2 and getBundleShareFrom are separate getters, each returning its own key.
     */
    public abstract String getBundleShareFrom2();


    public abstract int getMsgMeasureView();


    public abstract int getCreateShareFriends();


    /**
     * Returns a raw Class, so callers get no generic type checking on the result.
     */
    public abstract Class getShareCoverActivityClass();


    public abstract String getBundleShareLink();


    public abstract int getCreateShareFromCopy();


    public abstract int getCreateShareSina();


    public abstract int getShareFromSina();


    public abstract String getShareExpireTime();


    public abstract String getQrImage();


    public abstract int getCreateShareQQZone();


    public abstract String getBundleShareFiles();


    public abstract String getBundleFileIdList();


    public abstract String getBundleFileList();


    public abstract int getCreateShareOther();


    public abstract int getLimitFromMyShareKey();


    public abstract int getShareFromCreateQrCode();


    public abstract int getShareFromStoryVideoShare();


    public abstract String getBundleFileIsDirList();


    public abstract int getShareFromHome();


    public abstract int getCreateShareFromWeb();


    public abstract int getCreateShareQrCode();


    public abstract int getCreateShareFromFriend();


    public abstract int getCreateShareWeixin();


    public abstract int getShareFromDefault();


    public abstract int getShareFromPic();


    public abstract String getBundleShareFrom();


    public abstract int getCreateShareFromDownload();


    public abstract int getShareFromVideo();


    public abstract int getCreateShareCopyLink();


    public abstract int getCreateShareQQFriend();


    public abstract int getShareFromMiniProgram();


    public abstract int getShareFromQQ();


    public abstract int getShareFromQqZone();


}
