package com.baidu.netdisk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The details drawer of an image preview page: a panel that slides up from the bottom over the
 * picture. It opens only while openable and while its listener agrees, and tells the listener when
 * it has opened or closed. Its first child is the panel.
 */
public class BottomDrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerClosed();

        void onDrawerOpened();

        boolean canOpen();
    }

    public interface OnAnimationCallback {
        void enterNormalScreenMode();
    }

    /** State: the panel is hidden. */
    public static final int STATE_CLOSED = 1;
    /** State: the panel is shown. */
    public static final int STATE_OPENED = 2;

    private static final long SLIDE_DURATION = 250L;
    private static final long GUIDE_PEEK_DURATION = 1500L;

    private int state = STATE_CLOSED;
    private boolean openable = true;
    private DrawerListener drawerListener;

    public BottomDrawerLayout(Context context) {
        super(context);
    }

    public BottomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialState(int initialState) {
        state = initialState;
        setVisibility(state == STATE_OPENED ? VISIBLE : GONE);
    }

    public void setDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

    public void setOpenable(boolean openable) {
        this.openable = openable;
    }

    public boolean isOpened() {
        return state == STATE_OPENED;
    }

    public void openDrawer() {
        if (isOpened() || !openable || (drawerListener != null && !drawerListener.canOpen())) {
            return;
        }
        state = STATE_OPENED;
        setVisibility(VISIBLE);
        slide(0f, null);
        if (drawerListener != null) {
            drawerListener.onDrawerOpened();
        }
    }

    public void closeDrawer() {
        if (!isOpened()) {
            return;
        }
        state = STATE_CLOSED;
        slide(panelHeight(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == STATE_CLOSED) {
                    setVisibility(GONE);
                }
            }
        });
        if (drawerListener != null) {
            drawerListener.onDrawerClosed();
        }
    }

    /** Shows the panel for a moment to tell the user it is there, then hides it again. */
    public void showGuide(final OnAnimationCallback callback) {
        setVisibility(VISIBLE);
        slide(0f, null);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isOpened()) {
                    setVisibility(GONE);
                }
                if (callback != null) {
                    callback.enterNormalScreenMode();
                }
            }
        }, GUIDE_PEEK_DURATION);
    }

    private float panelHeight() {
        View panel = getChildCount() > 0 ? getChildAt(0) : null;
        return panel == null ? getHeight() : panel.getHeight();
    }

    private void slide(float toTranslationY, AnimatorListenerAdapter listener) {
        View panel = getChildCount() > 0 ? getChildAt(0) : null;
        if (panel == null) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        if (toTranslationY == 0f && panel.getTranslationY() == 0f) {
            panel.setTranslationY(panelHeight());
        }
        panel.animate().translationY(toTranslationY).setDuration(SLIDE_DURATION).setListener(listener);
    }
}
