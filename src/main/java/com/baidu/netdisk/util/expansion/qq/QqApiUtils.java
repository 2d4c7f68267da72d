package com.baidu.netdisk.util.expansion.qq;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares to QQ through its SDK.
 */
public class QqApiUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** The app's id with the QQ open platform (a placeholder, as the Weibo share's key is). */
    private static final String APP_ID = "YOUR_QQ_APP_ID";

    /** The QQ SDK's share type of a local picture and its keys. */
    private static final int SHARE_TYPE_IMAGE = 5;
    private static final String KEY_TYPE = "req_type";
    private static final String KEY_IMAGE_LOCAL_URL = "imageLocalUrl";

    /**
     * Whether the QQ client is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shares a picture file to QQ; the listener hears how it ended.
     */
    public void shareToQq(Activity activity, String imagePath, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, SHARE_TYPE_IMAGE);
        params.putString(KEY_IMAGE_LOCAL_URL, imagePath);
        Tencent.createInstance(APP_ID, activity.getApplicationContext()).shareToQQ(activity, params, listener);
    }
}
