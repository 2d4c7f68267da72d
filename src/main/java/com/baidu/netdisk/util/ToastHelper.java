package com.baidu.netdisk.util;

import android.content.Context;

/**
 * The short toasts of {@link ToastUtils2} under the name the transfer list uses.
 */
public class ToastHelper extends ToastUtils2 {

    public static void showSuccessToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showFailToast(Context context, int resId) {
        showToast(context, resId);
    }
}
