/*
 * Sets the window flags a Toast will use by reading, through reflection, its "mTN" object and that
 * object's "mParams" layout params. Any failure, such as a field missing on the running platform,
 * is logged and leaves the toast unchanged.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.searchbox.discovery.novel.NovelLog;

import java.lang.reflect.Field;

public class ToastUtils2 {
    /**
     * Replaces the whole flags value rather than adding to it. Keep-screen-on and not-focusable
     * are always set, plus not-touchable when requested, so any other flags set earlier are
     * dropped.
     */
    public static void setToastNotTouchable(Toast toast, boolean notTouchable) {
        try {
            Object tn = getField(toast, "mTN");
            if (tn != null) {
                Object params = getField(tn, "mParams");
                if (params != null && params instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
                    if (notTouchable) {
                        lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                    } else {
                        lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                    }
                }
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Looks only at fields declared on the object's own class, not its superclasses, and makes the
     * field accessible before reading it. A missing field throws NoSuchFieldException to the
     * caller, and a null object gives null.
     */
    private static Object getField(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        if (object == null) {
            return null;
        }
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }
}
