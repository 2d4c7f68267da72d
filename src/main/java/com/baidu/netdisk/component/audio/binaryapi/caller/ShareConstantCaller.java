/*
 * Exposes share-related values held by another component: integer source and channel codes, string
 * bundle keys and one Activity class, all reached through the CommunicationManager proxy. Every
 * method follows the same path: ask the proxy to create a ShareConstantApiGen, call the getter of
 * the same name on it if one came back, and otherwise return a fixed fallback. The int getters
 * fall back to -1, and the String and Class getters fall back to null, so callers have to handle
 * those values before using a result as a code or key. The class has no fields and caches nothing,
 * so each call does its own lookup and no call order is required.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareConstantCaller {
    /**
     * Trace: if create returns null, the ternary returns -1 without touching gen. Otherwise the
     * value from the other side's getShareFromDefault is passed through unchanged, so -1 is the
     * only way this method itself signals that no implementation was found.
     */
    public static int getShareFromDefault() {
        // Only the created gen is null-checked in this chain; getInstance() and getProxy() are
        // dereferenced directly, so the -1 fallback covers just the case where create hands back
        // no implementation.
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromDefault() : -1;
    }

    /**
     * Each getter repeats the whole lookup instead of sharing a cached gen, so a caller reading
     * several codes in a row triggers one create call per getter.
     */
    public static int getShareFromHome() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromHome() : -1;
    }

    public static int getShareFromPic() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromPic() : -1;
    }

    /**
     * As with every int getter here, a caller that uses the result as a switch case or comparison
     * value should treat -1 as the no-implementation result.
     */
    public static int getShareFromVideo() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromVideo() : -1;
    }

    public static int getShareFromStoryVideoShare() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromStoryVideoShare() : -1;
    }

    /**
     * The String getters differ from the int ones only in their fallback: null instead of -1. A
     * caller putting this key into a Bundle or Intent receives null when no gen is returned, so it
     * has to check before use.
     */
    public static String getBundleFileIdList() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getBundleFileIdList() : null;
    }

    public static String getBundleFileList() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getBundleFileList() : null;
    }

    public static String getBundleFileIsDirList() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getBundleFileIsDirList() : null;
    }

    public static String getBundleShareFrom() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getBundleShareFrom() : null;
    }

    /**
     * The CreateShare channel codes use the same lookup and -1 fallback as the ShareFrom codes
     * above; nothing in this class relates the two groups or checks their values against each
     * other.
     */
    public static int getCreateShareWeixin() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareWeixin() : -1;
    }

    public static int getCreateShareWeixinQuan() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareWeixinQuan() : -1;
    }

    public static int getCreateShareCopyLink() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareCopyLink() : -1;
    }

    public static int getCreateShareOther() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareOther() : -1;
    }

    public static int getCreateShareFriends() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareFriends() : -1;
    }

    public static int getCreateShareQrCode() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareQrCode() : -1;
    }

    public static int getCreateShareQQFriend() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareQQFriend() : -1;
    }

    public static int getCreateShareQQZone() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareQQZone() : -1;
    }

    public static int getCreateShareSina() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareSina() : -1;
    }

    public static int getCreateShareFromCopy() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareFromCopy() : -1;
    }

    public static int getCreateShareFromFriend() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareFromFriend() : -1;
    }

    public static int getCreateShareFromWeb() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareFromWeb() : -1;
    }

    public static int getCreateShareFromDownload() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getCreateShareFromDownload() : -1;
    }

    /**
     * This is the only getter that returns a Class, and it uses the raw type. On a null gen it
     * returns null, so the caller must check the result before starting or inspecting an Activity
     * with it.
     */
    public static Class getShareCoverActivityClass() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareCoverActivityClass() : null;
    }

    public static int getShareFromMiniProgram() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromMiniProgram() : -1;
    }

    public static int getShareFromCreateQrCode() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromCreateQrCode() : -1;
    }

    public static int getShareFromQQ() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromQQ() : -1;
    }

    public static int getShareFromQqZone() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromQqZone() : -1;
    }

    public static int getShareFromSina() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareFromSina() : -1;
    }

    public static int getShareByStory() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareByStory() : -1;
    }

    /**
     * getMsgMeasureView is served by the same ShareConstantApiGen lookup and -1 fallback as the
     * share codes, even though its name does not follow their ShareFrom or CreateShare pattern.
     */
    public static int getMsgMeasureView() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getMsgMeasureView() : -1;
    }

    /**
     * getBundleShareFrom2 is a separate getter from getBundleShareFrom above and calls a separate
     * method on gen; this class does not tie the two values together.
     */
    public static String getBundleShareFrom2() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getBundleShareFrom2() : null;
    }

    public static String getBundleShareFiles() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getBundleShareFiles() : null;
    }

    public static String getBundleShareLink() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getBundleShareLink() : null;
    }

    /**
     * The getter name is spelled getBubdleShareExtraPassword both here and on the generated API,
     * so renaming one side alone would break the call.
     */
    public static String getBubdleShareExtraPassword() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getBubdleShareExtraPassword() : null;
    }

    public static String getQrImage() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getQrImage() : null;
    }

    /**
     * Like the other String getters, this returns the other side's value as is, with no parsing or
     * validation here, and returns null when no gen is available.
     */
    public static String getShareExpireTime() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getShareExpireTime() : null;
    }

    public static String getOperationFrom() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getOperationFrom() : null;
    }

    public static String getSingleImageParam() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getSingleImageParam() : null;
    }

    public static String getSingleImageTitle() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getSingleImageTitle() : null;
    }

    public static int getFromTypeGroupSend() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getFromTypeGroupSend() : -1;
    }

    /**
     * The last int getter follows the same rule as the rest: the other side's value when a gen
     * exists, and -1 otherwise.
     */
    public static int getLimitFromMyShareKey() {
        ShareConstantApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        return gen != null ? gen.getLimitFromMyShareKey() : -1;
    }
}
