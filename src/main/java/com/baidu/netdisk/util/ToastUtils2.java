package com.baidu.netdisk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.netdisk.kernel.architecture.AppInfo;

/**
 * Short toasts from any thread; the calls without a context use the application.
 */
public class ToastUtils2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Toast sLastToast;

    public static void showToast(int resId) {
        showToast(AppInfo.getApplication(), resId);
    }

    public static void showToast(CharSequence text) {
        showToast(AppInfo.getApplication(), text);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getText(resId));
        }
    }

    /** {@link #showToast(Context, int)} under the name the video player's callers use. */
    public static void showResToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToast(final Context context, final CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text);
                }
            });
        }
    }

    /**
     * A toast shown for the long duration, on the main thread.
     */
    public static void showLongToast(final Context context, final CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                sLastToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                sLastToast.show();
            }
        });
    }

    private static void show(Context context, CharSequence text) {
        sLastToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        sLastToast.show();
    }

    /**
     * Takes the last toast shown off the screen.
     */
    public static void hide() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (sLastToast != null) {
                    sLastToast.cancel();
                    sLastToast = null;
                }
            }
        });
    }
}
