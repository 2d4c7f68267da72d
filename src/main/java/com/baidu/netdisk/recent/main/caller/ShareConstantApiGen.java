/*
 * Exposes share keys and source codes as getter methods instead of compile-time constants, so the
 * values are read at run time from the provider named in @Caller. String getters return bundle or
 * parameter keys, and int getters return source codes. Because these are method results, they
 * cannot serve as switch case labels; compare them with equals or == instead.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * ShareModule常量api
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareConstantApi")
public interface ShareConstantApiGen {

    /**分享密码参数**/
    String getBubdleShareExtraPassword();

    /**文件列表**/
    String getBundleFileList();

    /** 分享的目录是否是文件夹**/
    String getBundleFileIsDirList();

    /**分享链接**/
    String getBundleShareLink();

    /**QR Image 参数**/
    String getQrImage();

    /**分享过期时间**/
    String getShareExpireTime();

    /**创建分享的来自于网页**/
    int getCreateShareFromWeb();

    /**创建分享的来自于朋友**/
    int getCreateShareFromFriend();

    /**创建分享的来自于其它**/
    int getCreateShareOther();

    /*分享来自于拷贝*/
    int getCreateShareFromCopy();

    /*分享来自于下载*/
    int getCreateShareFromDownload();

    /**来自好友分享**/
    int getCreateShareFriends();

    /**来自于微信朋友圈分享**/
    int getCreateShareWeixinQuan();

    /**来自于QQ空间分享**/
    int getCreateShareQQZone();

    /**来自于二维码分享**/
    int getCreateShareQrCode();

    /**来自于QQ好友分享**/
    int getCreateShareQQFriend();

    /**来自于SIna分享**/
    int getCreateShareSina();

    /**来自于微信好友分享**/
    int getCreateShareWeixin();

    /**来自于复制链接分享**/
    int getCreateShareCopyLink();

    /**来自图片的分享**/
    int getShareFromPic();

    /**来自于默认分享**/
    int getShareFromDefault();

    /**来自QQ分享**/
    int getShareFromQQ();

    /**来自Sina分享**/
    int getShareFromSina();

    /**来自QQ空间的分享**/
    int getShareFromQqZone();

    /**来自于快捷入口的分享**/
    int getShareFromHome();

    // 　发布相册
    int getShareByStory();

    /**分享页操作的来源**/
    String getOperationFrom();

    /**单图分享的参数**/
    String getSingleImageParam();

    /**单图分享的标题**/
    String getSingleImageTitle();

    /**群发的来源类型**/
    int getFromTypeGroupSend();

    /**限制人数提示**/
    int getLimitFromMyShareKey();

    /**分享的文件**/
    String getBundleShareFiles();

    /**文件id列表**/
    String getBundleFileIdList();

    /**分享源**/
    String getBundleShareFrom();

    /**分享源**/
    String getBundleShareFrom2();

    /**
     * Has no description. It shares its name with the int msgmeasureView parameter of
     * ShareCommonApiGen.noteShare.
     */
    int getMsgMeasureView();

    /**
     * 获取分享封面图对应的activity
     */
    Class getShareCoverActivityClass();

    /**
     * 视频
     */
    int getShareFromVideo();

    /**
     * The last three source codes have no description. Like the other int getters, read their
     * values at run time rather than hard-coding numbers.
     */
    int getShareFromStoryVideoShare();

    int getShareFromMiniProgram();

    int getShareFromCreateQrCode();
}
