/*
 * Supplies share-related int codes, String keys and one Class by asking a ShareConstantApiGen for
 * each value; the interface is created through CommunicationManager's proxy on every call. Each
 * int getter falls back to -1, and each String or Class getter to null, when the proxy yields no
 * implementation. Because the values come from method calls rather than compile-time constants,
 * callers cannot use them as switch case labels and must compare them with if chains. Each read
 * also repeats the lookup, so a caller that compares against many codes can read each one once
 * into a local.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareConstantApiFacade {
    /**
     * Every int getter shares the -1 fallback. With no implementation, getShareFromDefault() ==
     * getShareFromHome() evaluates -1 == -1 and is true, so callers should treat -1 as unavailable
     * before comparing codes.
     */
    public static int getShareFromDefault() {
        // The value starts at -1 and is overwritten only if the implementation is found. The
        // implementation may still return -1 itself.
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromDefault();
        }
        return result;
    }

    public static int getShareFromHome() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromHome();
        }
        return result;
    }

    public static int getShareFromPic() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromPic();
        }
        return result;
    }

    /**
     * Each getter is independent: the order of calls has no effect here, and calling one does not
     * load the others.
     */
    public static int getShareFromVideo() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromVideo();
        }
        return result;
    }

    /**
     * The result is whatever int the implementation returns, with no range or sign test here.
     */
    public static int getShareFromStoryVideoShare() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromStoryVideoShare();
        }
        return result;
    }

    /**
     * String getters default to null. Java turns a null operand of + into the text null, so "k_" +
     * getBundleFileIdList() yields k_null when there is no implementation.
     */
    public static String getBundleFileIdList() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getBundleFileIdList();
        }
        return result;
    }

    /**
     * Calling equals on a null result throws NullPointerException; comparing with a literal first,
     * as in literal.equals(result), avoids that.
     */
    public static String getBundleFileList() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getBundleFileList();
        }
        return result;
    }

    /**
     * The value is fetched from the implementation on each call, so two calls differ only if the
     * implementation's answer changes.
     */
    public static String getBundleFileIsDirList() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getBundleFileIsDirList();
        }
        return result;
    }

    /**
     * getBundleShareFrom2 further down is a separate lookup on the interface, and this class does
     * not tie the two String getters together.
     */
    public static String getBundleShareFrom() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getBundleShareFrom();
        }
        return result;
    }

    /**
     * Like every create-share code here, this value is read live. Storing it in a static final
     * field at class load would freeze -1 if the implementation were missing at that moment.
     */
    public static int getCreateShareWeixin() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareWeixin();
        }
        return result;
    }

    public static int getCreateShareWeixinQuan() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareWeixinQuan();
        }
        return result;
    }

    /**
     * Nothing here checks that these codes are distinct from one another; that depends on what the
     * implementation returns.
     */
    public static int getCreateShareCopyLink() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareCopyLink();
        }
        return result;
    }

    public static int getCreateShareOther() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareOther();
        }
        return result;
    }

    public static int getCreateShareFriends() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareFriends();
        }
        return result;
    }

    public static int getCreateShareQrCode() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareQrCode();
        }
        return result;
    }

    public static int getCreateShareQQFriend() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareQQFriend();
        }
        return result;
    }

    public static int getCreateShareQQZone() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareQQZone();
        }
        return result;
    }

    public static int getCreateShareSina() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareSina();
        }
        return result;
    }

    /**
     * The getCreateShareFrom getters use the same -1 fallback as the getCreateShare getters above,
     * and nothing in this class relates the two groups.
     */
    public static int getCreateShareFromCopy() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareFromCopy();
        }
        return result;
    }

    public static int getCreateShareFromFriend() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareFromFriend();
        }
        return result;
    }

    public static int getCreateShareFromWeb() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareFromWeb();
        }
        return result;
    }

    public static int getCreateShareFromDownload() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getCreateShareFromDownload();
        }
        return result;
    }

    /**
     * Returns a raw Class, or null when there is no implementation, so check it before use.
     */
    public static Class getShareCoverActivityClass() {
        Class result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareCoverActivityClass();
        }
        return result;
    }

    public static int getShareFromMiniProgram() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromMiniProgram();
        }
        return result;
    }

    /**
     * The getShareFrom getters from here on share names with some getCreateShare getters above,
     * but this class does not tie their values together.
     */
    public static int getShareFromCreateQrCode() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromCreateQrCode();
        }
        return result;
    }

    public static int getShareFromQQ() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromQQ();
        }
        return result;
    }

    public static int getShareFromQqZone() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromQqZone();
        }
        return result;
    }

    public static int getShareFromSina() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareFromSina();
        }
        return result;
    }

    public static int getShareByStory() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareByStory();
        }
        return result;
    }

    /**
     * This value is returned as a plain int like the share codes, and this class gives it the same
     * -1 fallback and no other meaning.
     */
    public static int getMsgMeasureView() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getMsgMeasureView();
        }
        return result;
    }

    /**
     * This is a separate lookup from getBundleShareFrom. With no implementation both return null,
     * so they compare equal with ==.
     */
    public static String getBundleShareFrom2() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getBundleShareFrom2();
        }
        return result;
    }

    public static String getBundleShareFiles() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getBundleShareFiles();
        }
        return result;
    }

    public static String getBundleShareLink() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getBundleShareLink();
        }
        return result;
    }

    public static String getBubdleShareExtraPassword() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getBubdleShareExtraPassword();
        }
        return result;
    }

    public static String getQrImage() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getQrImage();
        }
        return result;
    }

    public static String getShareExpireTime() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getShareExpireTime();
        }
        return result;
    }

    public static String getOperationFrom() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getOperationFrom();
        }
        return result;
    }

    /**
     * getSingleImageParam and getSingleImageTitle are fetched separately, so a caller that needs
     * both pays two proxy lookups.
     */
    public static String getSingleImageParam() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getSingleImageParam();
        }
        return result;
    }

    public static String getSingleImageTitle() {
        String result = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getSingleImageTitle();
        }
        return result;
    }

    /**
     * Like the other int getters, this returns -1 without an implementation, and nothing here
     * checks that the result is non-negative.
     */
    public static int getFromTypeGroupSend() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getFromTypeGroupSend();
        }
        return result;
    }

    /**
     * Adding another value means adding a matching method to ShareConstantApiGen and a wrapper
     * here in the same shape, with -1 or null as the fallback.
     */
    public static int getLimitFromMyShareKey() {
        int result = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) {
            result = api.getLimitFromMyShareKey();
        }
        return result;
    }
}
