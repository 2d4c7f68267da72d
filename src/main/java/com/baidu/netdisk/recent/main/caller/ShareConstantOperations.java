/*
 * Supplies share-related codes, string keys and one Activity class by asking a ShareConstantApiGen
 * implementation, obtained through the CommunicationManager proxy, for each value at the moment it
 * is requested. Every getter does its own lookup and returns the answer unchanged. When the lookup
 * yields null, int getters return -1 while String and Class getters return null; those fallbacks
 * are the only values defined in this file.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * A final class of static getters only; adding a constant means adding both a method here and its
 * counterpart on ShareConstantApiGen, following the same lookup-and-fallback shape.
 */
public final class ShareConstantOperations {
    /**
     * Int getters use -1 as the fallback; two codes read while no implementation exists both come
     * back -1 and so compare equal, e.g. getShareFromHome() == getShareFromPic() would then be
     * true.
     */
    public static int getShareFromDefault() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromDefault();
        }
        return -1;
    }

    public static int getShareFromHome() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromHome();
        }
        return -1;
    }

    /**
     * getShareFromPic and getShareFromVideo sit in the same share-source group; the result is
     * returned as is, with no range check.
     */
    public static int getShareFromPic() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromPic();
        }
        return -1;
    }

    /**
     * The -1 default can also collide with a real code of -1 from the implementation, so -1 alone
     * does not show that the lookup failed.
     */
    public static int getShareFromVideo() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromVideo();
        }

        return -1;
    }

    /**
     * Each getter repeats the lookup, so reading five codes costs five proxy calls.
     */
    public static int getShareFromStoryVideoShare() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromStoryVideoShare();
        }
        return -1;
    }

    /**
     * String getters start here; their fallback is null, not an empty string, so a caller using
     * the result as a key or comparing it with equals must guard against null.
     */
    public static String getBundleFileIdList() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getBundleFileIdList();
        }
        return null;
    }

    public static String getBundleFileList() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getBundleFileList();
        }
        return null;
    }

    public static String getBundleFileIsDirList() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getBundleFileIsDirList();
        }
        return null;
    }

    /**
     * getBundleShareFrom and getBundleShareFrom2 forward to different implementation methods, so
     * the two may return different strings.
     */
    public static String getBundleShareFrom() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getBundleShareFrom();
        }
        return null;
    }

    /**
     * Because these codes are method results, not compile-time constants, they cannot serve as
     * case labels in a switch; callers compare them with if/else instead.
     */
    public static int getCreateShareWeixin() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareWeixin();
        }
        return -1;
    }

    public static int getCreateShareWeixinQuan() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareWeixinQuan();
        }
        return -1;
    }

    public static int getCreateShareCopyLink() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareCopyLink();
        }
        return -1;
    }

    /**
     * getCreateShareOther follows the same pattern; nothing here checks that the code differs from
     * the other CreateShare values.
     */
    public static int getCreateShareOther() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareOther();
        }
        return -1;
    }

    public static int getCreateShareFriends() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareFriends();
        }
        return -1;
    }

    public static int getCreateShareQrCode() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareQrCode();
        }
        return -1;
    }

    /**
     * getCreateShareQQFriend and getCreateShareQQZone are separate lookups, each with its own -1
     * fallback.
     */
    public static int getCreateShareQQFriend() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareQQFriend();
        }
        return -1;
    }

    public static int getCreateShareQQZone() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareQQZone();
        }
        return -1;
    }

    public static int getCreateShareSina() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareSina();
        }
        return -1;
    }

    /**
     * The CreateShareFrom getters are separate methods from the CreateShare ones above and are
     * forwarded to their own counterparts on the implementation.
     */
    public static int getCreateShareFromCopy() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareFromCopy();
        }
        return -1;
    }

    public static int getCreateShareFromFriend() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareFromFriend();
        }
        return -1;
    }

    public static int getCreateShareFromWeb() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareFromWeb();
        }
        return -1;
    }

    public static int getCreateShareFromDownload() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getCreateShareFromDownload();
        }
        return -1;
    }

    /**
     * Returns a raw Class; null when no implementation exists, so check it before building an
     * Intent or comparing it with an Activity's class.
     */
    public static Class getShareCoverActivityClass() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareCoverActivityClass();
        }
        return null;
    }

    public static int getShareFromMiniProgram() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromMiniProgram();
        }
        return -1;
    }

    public static int getShareFromCreateQrCode() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromCreateQrCode();
        }
        return -1;
    }

    /**
     * Each call here is independent: reading getShareFromQQ and getShareFromQqZone back to back
     * does two separate lookups, and one may succeed while the other does not if the proxy's
     * answer changes between them.
     */
    public static int getShareFromQQ() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromQQ();
        }
        return -1;
    }

    public static int getShareFromQqZone() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromQqZone();
        }
        return -1;
    }

    public static int getShareFromSina() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareFromSina();
        }
        return -1;
    }

    public static int getShareByStory() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareByStory();
        }
        return -1;
    }

    /**
     * getMsgMeasureView is an int getter like the share codes and falls back to -1 the same way.
     */
    public static int getMsgMeasureView() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getMsgMeasureView();
        }
        return -1;
    }

    public static String getBundleShareFrom2() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getBundleShareFrom2();
        }
        return null;
    }

    public static String getBundleShareFiles() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getBundleShareFiles();
        }
        return null;
    }

    /**
     * Like the other key getters, the link key is fetched fresh; a caller building several bundle
     * entries does one lookup per key.
     */
    public static String getBundleShareLink() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getBundleShareLink();
        }
        return null;
    }

    /**
     * Forwarded under the same method name on ShareConstantApiGen; the name must match there
     * exactly for this call to compile.
     */
    public static String getBubdleShareExtraPassword() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getBubdleShareExtraPassword();
        }
        return null;
    }

    public static String getQrImage() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getQrImage();
        }
        return null;
    }

    /**
     * getShareExpireTime returns a String, not a number, so no -1 fallback applies; a missing
     * implementation yields null.
     */
    public static String getShareExpireTime() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getShareExpireTime();
        }
        return null;
    }

    public static String getOperationFrom() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getOperationFrom();
        }
        return null;
    }

    /**
     * getSingleImageParam and getSingleImageTitle are two distinct lookups; a caller pairing them
     * should check both for null.
     */
    public static String getSingleImageParam() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getSingleImageParam();
        }
        return null;
    }

    public static String getSingleImageTitle() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getSingleImageTitle();
        }
        return null;
    }

    /**
     * Back to int codes: getFromTypeGroupSend and getLimitFromMyShareKey both default to -1.
     */
    public static int getFromTypeGroupSend() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getFromTypeGroupSend();
        }
        return -1;
    }

    /**
     * Storing this result in a static field at class load would freeze a -1 if the implementation
     * was not yet available; reading it at the point of use avoids that.
     */
    public static int getLimitFromMyShareKey() {
        ShareConstantApiGen resultInst = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (resultInst != null) {
            return resultInst.getLimitFromMyShareKey();
        }
        return -1;
    }

}
