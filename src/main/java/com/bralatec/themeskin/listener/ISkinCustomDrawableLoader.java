package com.bralatec.themeskin.listener;

import android.graphics.drawable.Drawable;

/**
 * Supplies the app's own drawables to the skin loader when the skin has none for an id.
 */
public interface ISkinCustomDrawableLoader {
    Drawable getDrawable(int resId);
}
