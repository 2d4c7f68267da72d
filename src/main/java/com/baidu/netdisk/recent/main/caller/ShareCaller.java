/*
 * Hands sharing work to an MShareApiGen implementation created by CommunicationManager's proxy on
 * each call: sending URL and mini-program messages, fetching icon bytes, sharing a file and
 * checking a share link. The class keeps no state. Without an implementation, void calls are
 * dropped, wXApiUtils2getIconBytes yields null and isShareLinkConsumed yields false.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

public final class ShareCaller {
    /**
     * compressbitmap and sendType pass through unchanged, and no size or null check is done on the
     * byte array here.
     */
    public static void wXApiUtils2sendUrlMsgToWX(String title, String content, String url, byte[] compressbitmap, boolean sendType) {
        MShareApiGen mShareApiGen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (mShareApiGen != null) {
            mShareApiGen.wXApiUtils2sendUrlMsgToWX(title, content, url, compressbitmap, sendType);
        }
    }

    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(String url, String mImageUrl, String params) {
        MShareApiGen mShareApiGen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (mShareApiGen != null) {
            mShareApiGen.wXApiUtils2sendShareInviteMsgToMiniProgram(url, mImageUrl, params);
        }
    }

    public static byte[] wXApiUtils2getIconBytes(int iconRes) {
        MShareApiGen mShareApiGen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (mShareApiGen != null) {
            return mShareApiGen.wXApiUtils2getIconBytes(iconRes);
        }
        return null;
    }

    /**
     * This method itself posts nothing to mHandler, and when no implementation is found nothing
     * reaches it from this call.
     */
    public static void shareFile(Activity activity, ShareOption shareOption, Handler mHandler, int mStartShareContentCode) {
        MShareApiGen mShareApiGen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (mShareApiGen != null) {
            mShareApiGen.shareFile(activity, shareOption, mHandler, mStartShareContentCode);
        }
    }

    /**
     * false comes back both when the implementation reports the link unconsumed and when no
     * implementation exists.
     */
    public static boolean isShareLinkConsumed(Activity context, String shareId, String shareLinkPwd) {
        MShareApiGen mShareApiGen = CommunicationManager.getInstance().getProxy().create(MShareApiGen.class);
        if (mShareApiGen != null) {
            return mShareApiGen.isShareLinkConsumed(context, shareId, shareLinkPwd);
        }
        return false;
    }
}
