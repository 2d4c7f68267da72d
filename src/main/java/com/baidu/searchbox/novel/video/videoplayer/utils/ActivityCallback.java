package com.baidu.searchbox.novel.video.videoplayer.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ActivityCallback {
    /**
    * @param context The context.
    * @param intent The intent to check.
    * @return True if the intent can be resolved.
    */
    public static boolean isIntentAvailable(Context context, Intent intent) {

        if (null == intent) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
        // startActivity requires. A null context throws.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return list.size() > 0;
    }
}
