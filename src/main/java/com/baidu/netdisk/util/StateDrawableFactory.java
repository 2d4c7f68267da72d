package com.baidu.netdisk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

/**
 * Builds state drawables from one picture (only the members the built code calls).
 */
public class StateDrawableFactory {

    /**
     * The picture as it is, and faded to alpha (0..1) while pressed or disabled.
     */
    public static Drawable getAlphaStateDrawable(Context context, int resId, float alpha) {
        Drawable normal = ContextCompat.getDrawable(context, resId);
        Drawable faded = ContextCompat.getDrawable(context, resId).mutate();
        faded.setAlpha((int) (255 * alpha));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, faded);
        states.addState(new int[]{-android.R.attr.state_enabled}, faded);
        states.addState(new int[]{}, normal);
        return states;
    }
}
