/*
 * Supplies share-related constants on demand by asking the ShareConstantApiGen proxy from
 * CommunicationManager for each one. These are share-source codes, creation-channel codes, bundle
 * key strings and an activity class. Every getter repeats the same create lookup, so no value is
 * cached here and each read reflects whatever the current proxy returns. When the proxy is null,
 * each int getter returns -1, while each String getter and getShareCoverActivityClass return null.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareConstantCaller {

    /**
     * Share-source codes begin here. With no proxy every one of them returns -1, so a comparison
     * such as getShareFromHome() == getShareFromPic() evaluates to true (-1 == -1) even though the
     * two codes are meant to differ.
     */
    public static int getShareFromDefault() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromDefault();
        }

        return -1;
    }

    public static int getShareFromHome() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromHome();
        }

        return -1;
    }

    public static int getShareFromPic() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromPic();
        }

        return -1;
    }

    public static int getShareFromVideo() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromVideo();
        }

        return -1;
    }

    /**
     * Forwards to its own api method, like the other source getters; the only local logic is the
     * -1 fallback.
     */
    public static int getShareFromStoryVideoShare() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromStoryVideoShare();
        }

        return -1;
    }



    /**
     * Bundle key getters start here. Each returns a key name string, and with no proxy a caller
     * storing extras under the returned key would pass null as the key.
     */
    public static String getBundleFileIdList() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getBundleFileIdList();
        }

        return null;
    }

    public static String getBundleFileList() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getBundleFileList();
        }

        return null;
    }

    public static String getBundleFileIsDirList() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getBundleFileIsDirList();
        }

        return null;
    }

    /**
     * Distinct from getBundleShareFrom2 further down; each forwards to its own api method and
     * neither derives from the other.
     */
    public static String getBundleShareFrom() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getBundleShareFrom();
        }

        return null;
    }

    /**
     * Creation-channel codes run from here through getCreateShareSina. Each is the proxy's int or
     * -1, so a switch over these values lands in its default branch when no proxy exists, unless a
     * case happens to be -1.
     */
    public static int getCreateShareWeixin() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareWeixin();
        }

        return -1;
    }

    public static int getCreateShareWeixinQuan() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareWeixinQuan();
        }

        return -1;
    }

    public static int getCreateShareCopyLink() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareCopyLink();
        }

        return -1;
    }

    public static int getCreateShareOther() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareOther();
        }

        return -1;
    }

    public static int getCreateShareFriends() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareFriends();
        }

        return -1;
    }

    public static int getCreateShareQrCode() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareQrCode();
        }

        return -1;
    }

    public static int getCreateShareQQFriend() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareQQFriend();
        }

        return -1;
    }

    public static int getCreateShareQQZone() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareQQZone();
        }

        return -1;
    }

    public static int getCreateShareSina() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareSina();
        }

        return -1;
    }

    /**
     * The getCreateShareFrom* getters form a second group of creation codes. They keep the same -1
     * fallback and have no link to the channel getters above.
     */
    public static int getCreateShareFromCopy() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareFromCopy();
        }

        return -1;
    }

    public static int getCreateShareFromFriend() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareFromFriend();
        }

        return -1;
    }

    public static int getCreateShareFromWeb() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareFromWeb();
        }

        return -1;
    }

    public static int getCreateShareFromDownload() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getCreateShareFromDownload();
        }

        return -1;
    }

    /**
     * A raw Class is returned. null means no proxy, so it must be checked before it is used to
     * build an explicit Intent or start an activity.
     */
    public static Class getShareCoverActivityClass() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareCoverActivityClass();
        }

        return null;
    }

    /**
     * More share-source codes continue through getShareByStory, all following the same proxy-or--1
     * rule.
     */
    public static int getShareFromMiniProgram() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromMiniProgram();
        }

        return -1;
    }

    public static int getShareFromCreateQrCode() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromCreateQrCode();
        }

        return -1;
    }

    public static int getShareFromQQ() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromQQ();
        }

        return -1;
    }

    public static int getShareFromQqZone() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromQqZone();
        }

        return -1;
    }

    public static int getShareFromSina() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareFromSina();
        }

        return -1;
    }

    public static int getShareByStory() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareByStory();
        }

        return -1;
    }

    /**
     * Returns an int code like the source getters rather than a String, with the same -1 fallback.
     */
    public static int getMsgMeasureView() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getMsgMeasureView();
        }

        return -1;
    }

    /**
     * Further bundle key strings start here; each is the proxy's value or null.
     */
    public static String getBundleShareFrom2() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getBundleShareFrom2();
        }

        return null;
    }

    public static String getBundleShareFiles() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getBundleShareFiles();
        }

        return null;
    }

    public static String getBundleShareLink() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getBundleShareLink();
        }

        return null;
    }

    /**
     * The method name is kept exactly as it stands and matches the api method it calls.
     */
    public static String getBubdleShareExtraPassword() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getBubdleShareExtraPassword();
        }

        return null;
    }

    /**
     * The remaining String getters through getSingleImageTitle follow the same rule: the proxy's
     * value, or null without a proxy.
     */
    public static String getQrImage() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getQrImage();
        }

        return null;
    }

    public static String getShareExpireTime() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getShareExpireTime();
        }

        return null;
    }

    public static String getOperationFrom() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getOperationFrom();
        }

        return null;
    }

    public static String getSingleImageParam() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getSingleImageParam();
        }

        return null;
    }

    public static String getSingleImageTitle() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getSingleImageTitle();
        }

        return null;
    }

    /**
     * The last two int getters return -1 without a proxy, just like the source and channel codes
     * above.
     */
    public static int getFromTypeGroupSend() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getFromTypeGroupSend();
        }

        return -1;
    }

    public static int getLimitFromMyShareKey() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            return api.getLimitFromMyShareKey();
        }

        return -1;
    }
}
