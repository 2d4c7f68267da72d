package com.baidu.netdisk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The toasts of {@link ToastUtils2} under the name the account, upload and share code uses, with
 * the long one.
 */
public class ToastUtils extends ToastUtils2 {

    public static void makeToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showLongResToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
