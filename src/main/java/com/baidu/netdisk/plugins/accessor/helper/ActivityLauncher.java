/*
 * Launches activities through one preparation step. Before each launch the intent gets a boolean
 * extra that turns off the launch-screen promotion. When the caller is not an Activity, the intent
 * also gets flags that let it start from a non-Activity context.
 */
package com.baidu.netdisk.plugins.accessor.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 启动Activity前统一处理Intent
 */
public class ActivityLauncher {

    private static final String TAG = "AccessorHelper";
    // 禁止开屏推广
    private static final String DISABLE_FLASH_ADVERTISE_KEY = "com.baidu.netdisk.ui.advertise.manager.KEY_DISABLE_FLASH_ADVERTISE";

    /**
     * 将Intent添加处理后启动
     */
    public void startIntent(Context context, Intent intent) {
        prepareIntent(context, intent);
        context.startActivity(intent);
    }

    /**
     * 将Intent添加处理后启动，并等待返回结果
     */
    public void startIntentForResult(Activity activity, Intent intent, int requestCode) {
        prepareIntent(activity, intent);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 如果传入{@code context}不是{@link android.app.Activity}或其子类，则增加
     * {@link android.content.Intent#FLAG_ACTIVITY_NEW_TASK}和{@link android.content.Intent#FLAG_ACTIVITY_SINGLE_TOP}
     */
    private void prepareIntent(Context context, Intent intent) {
        // A non-Activity context has no task of its own, and Android needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity from one. The flags are added to the caller's intent object in
        // place.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (intent != null) {
            // 禁止开屏推广
            intent.putExtra(
                    DISABLE_FLASH_ADVERTISE_KEY,
                    true
            );
        }
    }


}
