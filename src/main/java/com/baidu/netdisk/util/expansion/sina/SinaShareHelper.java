package com.baidu.netdisk.util.expansion.sina;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Shares to Weibo through its SDK.
 */
public class SinaShareHelper {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    /**
     * Whether the Weibo client is installed.
     */
    public static boolean isSinaInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shares a picture (JPEG bytes) through the registered share handler.
     */
    public void shareBitmap(WbShareHandler handler, Activity activity, byte[] jpeg) {
        ImageObject image = new ImageObject();
        image.imageData = jpeg;
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.imageObject = image;
        handler.shareMessage(message, false);
    }
}
