package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * com.baidu.netdisk.share.component.provider.ShareConstantApi
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareConstantApi")
public interface ShareConstantApiGen {
    /**
     *  对应 {@link ShareConstantApi#getBubdleShareExtraPassword()}
     *
     * @return
     */
    String getBubdleShareExtraPassword();

    /**
     *  对应 {@link ShareConstantApi#getBundleShareFiles()}
     *
     * @return
     */
    String getBundleShareFiles();

    /**
     *  对应 {@link ShareConstantApi#getBundleShareLink()}
     *
     * @return
     */
    String getBundleShareLink();

    /**
     *  对应 {@link ShareConstantApi#getBundleFileList()}
     *
     * @return
     */
    String getBundleFileList();

    /**
     *  对应 {@link ShareConstantApi#getBundleFileIdList()}
     *
     * @return
     */
    String getBundleFileIdList();

    /**
     *  对应 {@link ShareConstantApi#getBundleFileIsDirList()}
     *
     * @return
     */
    String getBundleFileIsDirList();

    /**
     *  对应 {@link ShareConstantApi#getBundleShareFrom()}
     *
     * @return
     */
    String getBundleShareFrom();

    /**
     *  对应 {@link ShareConstantApi#getBundleShareFrom2()}
     *
     * @return
     */
    String getBundleShareFrom2();

    /**
     *  对应 {@link ShareConstantApi#getOperationFrom()}
     *
     * @return
     */
    String getOperationFrom();

    /**
     *  对应 {@link ShareConstantApi#getFromTypeGroupSend()}
     *
     * @return
     */
    int getFromTypeGroupSend();


    /**
     *  对应 {@link ShareConstantApi#getLimitFromMyShareKey()}
     *
     * @return
     */
    int getLimitFromMyShareKey();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareFriends()}
     *
     * @return
     */
    int getCreateShareFriends();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareFromFriend()}
     *
     * @return
     */
    int getCreateShareFromFriend();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareQQFriend()}
     *
     * @return
     */
    int getCreateShareQQFriend();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareQQZone()}
     *
     * @return
     */
    int getCreateShareQQZone();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareWeixin()}
     *
     * @return
     */
    int getCreateShareWeixin();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareWeixinQuan()}
     *
     * @return
     */
    int getCreateShareWeixinQuan();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareSina()}
     *
     * @return
     */
    int getCreateShareSina();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareQrCode()}
     *
     * @return
     */
    int getCreateShareQrCode();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareFromCopy()}
     *
     * @return
     */
    int getCreateShareFromCopy();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareCopyLink()}
     *
     * @return
     */
    int getCreateShareCopyLink();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareFromDownload()}
     *
     * @return
     */
    int getCreateShareFromDownload();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareFromWeb()}
     *
     * @return
     */
    int getCreateShareFromWeb();

    /**
     *  对应 {@link ShareConstantApi#getCreateShareOther()}
     *
     * @return
     */
    int getCreateShareOther();

    /**
     *  对应 {@link ShareConstantApi#getShareExpireTime()}
     *
     * @return
     */
    String getShareExpireTime();

    /**
     *  对应 {@link ShareConstantApi#getShareFromDefault()}
     *
     * @return
     */
    int getShareFromDefault();

    /**
     *  对应 {@link ShareConstantApi#getShareByStory()}
     *
     * @return
     */
    int getShareByStory();

    /**
     *  对应 {@link ShareConstantApi#getShareFromHome()}
     *
     * @return
     */
    int getShareFromHome();

    /**
     *  对应 {@link ShareConstantApi#getShareFromVideo()}
     *
     * @return
     */
    int getShareFromVideo();

    /**
     *  对应 {@link ShareConstantApi#getShareFromPic()}
     *
     * @return
     */
    int getShareFromPic();

    /**
     *  对应 {@link ShareConstantApi#getMsgMeasureView()}
     *
     * @return
     */
    int getMsgMeasureView();

    /**
     *  对应 {@link ShareConstantApi#getShareFromSina()}
     *
     * @return
     */
    int getShareFromSina();

    /**
     *  对应 {@link ShareConstantApi#getShareFromCreateQrCode()}
     *
     * @return
     */
    int getShareFromCreateQrCode();

    /**
     *  对应 {@link ShareConstantApi#getShareFromQQ()}
     *
     * @return
     */
    int getShareFromQQ();

    /**
     *  对应 {@link ShareConstantApi#getShareFromQqZone()}
     *
     * @return
     */
    int getShareFromQqZone();

    /**
     *  对应 {@link ShareConstantApi#getQrImage()}
     *
     * @return
     */
    String getQrImage();

    /**
     *  对应 {@link ShareConstantApi#getSingleImageTitle()}
     *
     * @return
     */
    String getSingleImageTitle();

    /**
     *  对应 {@link ShareConstantApi#getSingleImageParam()}
     *
     * @return
     */
    String getSingleImageParam();

    /**
     *  对应 {@link ShareConstantApi#getShareFromStoryVideoShare()}
     *
     * @return
     */
    int getShareFromStoryVideoShare();

    /**
     *  对应 {@link ShareConstantApi#getShareFromMiniProgram()}
     *
     * @return
     */
    int getShareFromMiniProgram();

    /**
     *  对应 {@link ShareConstantApi#getShareCoverActivityClass()}
     *
     * @return
     */
    Class getShareCoverActivityClass();

}
