package com.baidu.netdisk.util;

import android.content.Context;

import com.baidu.netdisk.kernel.architecture.AppInfo;

/**
 * The short toasts of {@link ToastUtils2} under the name the backup, preview and share code uses;
 * a null context stands for the application.
 */
public class ToastUtil extends ToastUtils2 {

    public static void showToast(Context context, int resId) {
        ToastUtils2.showToast(context != null ? context : AppInfo.getApplication(), resId);
    }

    public static void showToast(Context context, CharSequence text) {
        ToastUtils2.showToast(context != null ? context : AppInfo.getApplication(), text);
    }
}
