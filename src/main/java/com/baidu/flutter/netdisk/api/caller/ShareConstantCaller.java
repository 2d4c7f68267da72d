/*
 * Supplies share-related int codes and string values by asking a ShareConstantApiGen proxy for
 * each one. Nothing is stored here, so every getter makes its own CommunicationManager create call
 * and reaches the proxy again. When a proxy exists, each getter returns its answer unchanged.
 * Without one, each int getter returns -1 and each String or Class getter returns null, so callers
 * comparing against or using these values must handle those fallbacks. A caller that needs several
 * values repeatedly can read them once and keep them locally to avoid repeated lookups.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareConstantCaller {

    /**
     * The getShareFrom group starts here. Its ints are passed on exactly as the implementation
     * returns them, with no range check, so nothing here stops two getters from returning the same
     * code.
     */
    public static int getShareFromDefault() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromDefault();
        return -1;
    }

    /**
     * -1 is the only value this class makes up itself; a real -1 from the implementation looks
     * exactly the same to the caller.
     */
    public static int getShareFromHome() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromHome();
        return -1;
    }

    public static int getShareFromPic() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromPic();
        return -1;
    }

    public static int getShareFromVideo() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromVideo();
        return -1;
    }

    public static int getShareFromStoryVideoShare() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromStoryVideoShare();
        return -1;
    }


    /**
     * The first String getter falls back to null, not to an empty string, so calling a String
     * method on the result throws NullPointerException when no proxy exists.
     */
    public static String getBundleFileIdList() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getBundleFileIdList();
        return null;
    }

    /**
     * Like getBundleFileIdList and getBundleFileIsDirList, this value is fetched by its own call,
     * so a caller reading all three makes three separate proxy lookups, and any of them may come
     * back null independently.
     */
    public static String getBundleFileList() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getBundleFileList();
        return null;
    }

    public static String getBundleFileIsDirList() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getBundleFileIsDirList();
        return null;
    }

    public static String getBundleShareFrom() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getBundleShareFrom();
        return null;
    }

    /**
     * The getCreateShare group is a second set of int codes, separate from getShareFrom; this
     * class does not map one onto the other.
     */
    public static int getCreateShareWeixin() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareWeixin();
        return -1;
    }

    public static int getCreateShareWeixinQuan() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareWeixinQuan();
        return -1;
    }

    public static int getCreateShareCopyLink() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareCopyLink();
        return -1;
    }

    public static int getCreateShareOther() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareOther();
        return -1;
    }

    public static int getCreateShareFriends() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareFriends();
        return -1;
    }

    public static int getCreateShareQrCode() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareQrCode();
        return -1;
    }


    /**
     * These are bare ints with no enum or annotation type, so the compiler cannot stop a code from
     * one group being passed where a code from another group is expected.
     */
    public static int getCreateShareQQFriend() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareQQFriend();
        return -1;
    }

    public static int getCreateShareQQZone() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareQQZone();
        return -1;
    }

    public static int getCreateShareSina() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareSina();
        return -1;
    }

    /**
     * The getCreateShareFrom codes form a further int group beside getShareFrom and
     * getCreateShare; this class treats them as unrelated values with the same -1 fallback.
     */
    public static int getCreateShareFromCopy() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareFromCopy();
        return -1;
    }

    public static int getCreateShareFromFriend() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareFromFriend();
        return -1;
    }

    public static int getCreateShareFromWeb() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareFromWeb();
        return -1;
    }

    public static int getCreateShareFromDownload() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getCreateShareFromDownload();
        return -1;
    }

    /**
     * Returns a raw Class, which is null when the proxy is missing, so a caller building an Intent
     * or starting an activity from it must check for null first.
     */
    public static Class getShareCoverActivityClass() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareCoverActivityClass();
        return null;
    }

    /**
     * This and the getters after it continue the share-from int pattern, although they are
     * declared after the Class getter; declaration order has no effect on the values returned.
     */
    public static int getShareFromMiniProgram() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromMiniProgram();
        return -1;
    }

    public static int getShareFromCreateQrCode() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromCreateQrCode();
        return -1;
    }

    public static int getShareFromQQ() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromQQ();
        return -1;
    }

    public static int getShareFromQqZone() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromQqZone();
        return -1;
    }

    public static int getShareFromSina() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareFromSina();
        return -1;
    }

    public static int getShareByStory() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareByStory();
        return -1;
    }

    /**
     * getMsgMeasureView follows the same int getter pattern and -1 fallback, although its name
     * does not share a prefix with the others.
     */
    public static int getMsgMeasureView() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getMsgMeasureView();
        return -1;
    }

    /**
     * getBundleShareFrom2 and getBundleShareFrom are separate proxy calls, and nothing here ties
     * their values together.
     */
    public static String getBundleShareFrom2(){
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getBundleShareFrom2();
        return null;
    }


    public static String getBundleShareFiles() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getBundleShareFiles();
        return null;
    }


    /**
     * Like getBundleShareFiles, this returns whatever string the implementation supplies, or null,
     * with no formatting or validation.
     */
    public static String getBundleShareLink() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getBundleShareLink();
        return null;
    }

    /**
     * getBubdleShareExtraPassword must keep the same name as the proxy interface method it calls,
     * so renaming it means changing both.
     */
    public static String getBubdleShareExtraPassword() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getBubdleShareExtraPassword();
        return null;
    }

    /**
     * Returns a String, not an image object; nothing is decoded or loaded here.
     */
    public static String getQrImage() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getQrImage();
        return null;
    }

    /**
     * The expire time comes back as a String and is not parsed into a number or time value here.
     */
    public static String getShareExpireTime() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getShareExpireTime();
        return null;
    }

    /**
     * This is a String, while the share-source codes above are ints, and this class converts
     * neither into the other.
     */
    public static String getOperationFrom() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getOperationFrom();
        return null;
    }

    public static String getSingleImageParam() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getSingleImageParam();
        return null;
    }

    /**
     * This is a separate call from getSingleImageParam, so a caller that needs both makes two
     * proxy lookups and must null-check each result.
     */
    public static String getSingleImageTitle() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getSingleImageTitle();
        return null;
    }

    /**
     * getFromTypeGroupSend goes back to the int pattern, so -1 is again the missing-proxy answer.
     */
    public static int getFromTypeGroupSend() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getFromTypeGroupSend();
        return -1;
    }


    /**
     * Adding another constant means repeating this lookup, null check and fallback here, and
     * adding the matching method to ShareConstantApiGen.
     */
    public static int getLimitFromMyShareKey() {
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if (api != null) return api.getLimitFromMyShareKey();
        return -1;
    }
}
