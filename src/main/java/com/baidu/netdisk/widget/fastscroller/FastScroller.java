package com.baidu.netdisk.widget.fastscroller;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback;

/**
 * The list's fast-scroll thumb: drawn at the right edge at the list's scrolled fraction while the
 * list scrolls, and hidden again on hide(). Scroll state changes go to the scroll listener.
 */
public class FastScroller extends RecyclerView.ItemDecoration {
    private final Drawable thumb;
    private final SpannableCallback callback;
    private RecyclerView recyclerView;
    private ScrollListener scrollListener;
    private boolean visible;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(newState);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            if (dy != 0 && thumb != null) {
                visible = true;
                view.invalidate();
            }
        }
    };

    public FastScroller(Drawable thumb, SpannableCallback callback) {
        this.thumb = thumb;
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeItemDecoration(this);
            this.recyclerView.removeOnScrollListener(onScrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(this);
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void hide() {
        if (visible) {
            visible = false;
            if (recyclerView != null) {
                recyclerView.invalidate();
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!visible || thumb == null) {
            return;
        }
        int width = thumb.getIntrinsicWidth() > 0 ? thumb.getIntrinsicWidth() : parent.getWidth() / 40;
        int height = thumb.getIntrinsicHeight() > 0 ? thumb.getIntrinsicHeight() : parent.getHeight() / 10;
        float fraction = callback == null ? 0f : callback.getScrollFraction();
        int top = (int) ((parent.getHeight() - height) * fraction);
        thumb.setBounds(parent.getWidth() - width, top, parent.getWidth(), top + height);
        thumb.draw(canvas);
    }

    /** Hears the list's scroll state: idle, dragging, settling, or dragging the thumb (3). */
    public static class ScrollListener {
        public void onScrollStateChanged(int newState) {
        }
    }
}
