/*
 * Gives callers share-related ints, Strings and a Class by asking the ShareConstantApiGen
 * implementation supplied through the CommunicationManager proxy. Each getter repeats the same
 * lookup and null check and returns the implementation's answer unchanged. If no implementation is
 * available, int getters return -1, String getters return null, and the Class getter returns null.
 * Because the values are produced by method calls at run time, they are not compile-time
 * constants: they cannot serve as switch case labels or as annotation values, and callers usually
 * compare them with == or equals instead.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Caller class of ShareConstant group api
 */
public final class ShareConstantCaller {

    /**
     * Starts with -1 so that a missing implementation gives a fixed fallback. For example, if the
     * implementation returns 3, the caller gets 3, and if there is no implementation, it gets -1.
     */
    public static int getShareFromDefault() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromDefault();
        }
        return ret;
    }

    public static int getShareFromHome() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromHome();
        }
        return ret;
    }

    public static int getShareFromPic() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromPic();
        }
        return ret;
    }

    public static int getShareFromVideo() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromVideo();
        }
        return ret;
    }

    /**
     * Like the other getShareFrom getters, this one fetches its value fresh on every call. No
     * value is cached here, so repeated calls always reflect the implementation's current answer.
     */
    public static int getShareFromStoryVideoShare() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromStoryVideoShare();
        }
        return ret;
    }


    /**
     * The String getters start from null, so callers must null-check the result before using it as
     * a key or calling methods on it. Otherwise they get a NullPointerException when no
     * implementation is present.
     */
    public static String getBundleFileIdList() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getBundleFileIdList();
        }
        return ret;
    }

    public static String getBundleFileList() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getBundleFileList();
        }
        return ret;
    }

    public static String getBundleFileIsDirList() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getBundleFileIsDirList();
        }
        return ret;
    }

    /**
     * getBundleShareFrom and getBundleShareFrom2 call separate interface methods. Nothing here
     * links their results, so do not assume they return the same value.
     */
    public static String getBundleShareFrom() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getBundleShareFrom();
        }
        return ret;
    }

    /**
     * The getCreateShare getters use the same -1 fallback as the getShareFrom getters. A -1 from
     * any of them means nothing about which option applies; it only shows that no implementation
     * answered.
     */
    public static int getCreateShareWeixin() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareWeixin();
        }
        return ret;
    }

    public static int getCreateShareWeixinQuan() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareWeixinQuan();
        }
        return ret;
    }

    public static int getCreateShareCopyLink() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareCopyLink();
        }
        return ret;
    }

    /**
     * Each getter needs its own proxy lookup. Adding a getter means adding the matching method to
     * ShareConstantApiGen, or the call here will not compile.
     */
    public static int getCreateShareOther() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareOther();
        }
        return ret;
    }

    public static int getCreateShareFriends() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareFriends();
        }
        return ret;
    }

    public static int getCreateShareQrCode() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareQrCode();
        }
        return ret;
    }

    public static int getCreateShareQQFriend() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareQQFriend();
        }
        return ret;
    }

    public static int getCreateShareQQZone() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareQQZone();
        }
        return ret;
    }

    public static int getCreateShareSina() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareSina();
        }
        return ret;
    }

    /**
     * The getCreateShareFrom getters sit beside getCreateShare getters with similar names, but
     * they call different interface methods and may return different values.
     */
    public static int getCreateShareFromCopy() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareFromCopy();
        }
        return ret;
    }

    public static int getCreateShareFromFriend() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareFromFriend();
        }
        return ret;
    }

    public static int getCreateShareFromWeb() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareFromWeb();
        }
        return ret;
    }

    public static int getCreateShareFromDownload() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getCreateShareFromDownload();
        }
        return ret;
    }

    /**
     * Returns a raw Class, so callers get no compile-time check of the class's type. The result is
     * null when no implementation exists, so check it before using it to start anything.
     */
    public static Class getShareCoverActivityClass() 
    {
        Class ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareCoverActivityClass();
        }
        return ret;
    }

    /**
     * Follows the int pattern: the implementation's value or -1. The result passes straight
     * through this method unchanged.
     */
    public static int getShareFromMiniProgram()
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromMiniProgram();
        }
        return ret;
    }

    public static int getShareFromCreateQrCode()
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromCreateQrCode();
        }
        return ret;
    }
    /**
     * getShareFromQQ, getShareFromQqZone and getShareFromSina each make their own lookup. Caching
     * one result does not cover the others.
     */
    public static int getShareFromQQ()
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromQQ();
        }
        return ret;
    }
    public static int getShareFromQqZone()
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromQqZone();
        }
        return ret;
    }
    public static int getShareFromSina()
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareFromSina();
        }
        return ret;
    }
    /**
     * The implementation's value is returned as is, and -1 comes back when the proxy gives no
     * ShareConstantApiGen.
     */
    public static int getShareByStory()
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareByStory();
        }
        return ret;
    }

    /**
     * Despite its different name, this getter uses the same int pattern as the share getters,
     * including the -1 fallback.
     */
    public static int getMsgMeasureView() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getMsgMeasureView();
        }
        return ret;
    }

    public static String getBundleShareFrom2() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getBundleShareFrom2();
        }
        return ret;
    }

    /**
     * getBundleShareFiles and getBundleShareLink each return the implementation's String or null.
     * A caller that needs both must check each result separately.
     */
    public static String getBundleShareFiles() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getBundleShareFiles();
        }
        return ret;
    }

    public static String getBundleShareLink() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getBundleShareLink();
        }
        return ret;
    }

    /**
     * The method name is forwarded exactly as ShareConstantApiGen declares it. Renaming it here
     * without renaming the interface method breaks the call.
     */
    public static String getBubdleShareExtraPassword() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getBubdleShareExtraPassword();
        }
        return ret;
    }

    /**
     * Gives null when no implementation exists. Callers that put the String into a Bundle or
     * Intent should check for null first, or they will store a null key.
     */
    public static String getQrImage() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getQrImage();
        }
        return ret;
    }

    /**
     * Returns the implementation's String as is. Any parsing of its content is left to the caller.
     */
    public static String getShareExpireTime() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getShareExpireTime();
        }
        return ret;
    }

    public static String getOperationFrom() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getOperationFrom();
        }
        return ret;
    }

    /**
     * getSingleImageParam and getSingleImageTitle are independent lookups. Either can be null on
     * its own terms if the implementation returns null.
     */
    public static String getSingleImageParam() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getSingleImageParam();
        }
        return ret;
    }

    public static String getSingleImageTitle() 
    {
        String ret = null;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getSingleImageTitle();
        }
        return ret;
    }

    /**
     * Another int getter with the -1 fallback. The value comes only from the implementation and is
     * not derived in this class.
     */
    public static int getFromTypeGroupSend() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getFromTypeGroupSend();
        }
        return ret;
    }

    /**
     * The last getter follows the same lookup, null check and -1 fallback as every other int
     * getter in this class.
     */
    public static int getLimitFromMyShareKey() 
    {
        int ret = -1;
        ShareConstantApiGen api = CommunicationManager.getInstance().getProxy().create(ShareConstantApiGen.class);
        if(api != null) {
            ret = api.getLimitFromMyShareKey();
        }
        return ret;
    }
}
