package com.baidu.netdisk.util.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts made against the application context, so a toast outliving its screen holds no activity.
 */
public class SafeToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }
}
