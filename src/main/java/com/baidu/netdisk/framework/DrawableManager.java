package com.baidu.netdisk.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * The app's drawables for the skin loader: each one is loaded from the app's resources once and
 * handed out as a new copy of its constant state afterwards.
 */
public class DrawableManager {

    private static final DrawableManager INSTANCE = new DrawableManager();

    private final SparseArray<Drawable.ConstantState> cache = new SparseArray<>();

    private Context context;

    public static DrawableManager getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context) {
        this.context = context;
        cache.clear();
    }

    /**
     * Null before FrameworkManager.init, or when the id names no drawable of the app.
     */
    @SuppressWarnings("deprecation")
    public synchronized Drawable getDrawable(int resId) {
        Drawable.ConstantState state = cache.get(resId);
        if (state != null) {
            return state.newDrawable();
        }
        if (context == null) {
            return null;
        }
        Drawable drawable;
        try {
            drawable = context.getResources().getDrawable(resId);
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable != null && drawable.getConstantState() != null) {
            cache.put(resId, drawable.getConstantState());
        }
        return drawable;
    }
}
