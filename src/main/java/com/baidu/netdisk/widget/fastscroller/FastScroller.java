package com.baidu.netdisk.widget.fastscroller;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.widget.fastscroller.callback.FastScrollerPositionCallback;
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
    private NinePatchDrawable labelBackground;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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

    /** The background of the section label drawn beside the thumb while it shows. */
    public void setLabelBackground(NinePatchDrawable labelBackground) {
        this.labelBackground = labelBackground;
    }

    /** Leaves the list it was attached to. */
    public void release() {
        attachToRecyclerView(null);
        scrollListener = null;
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
        if (!visible || thumb == null || (callback != null && !callback.isEnabled())) {
            return;
        }
        int width = thumb.getIntrinsicWidth() > 0 ? thumb.getIntrinsicWidth() : parent.getWidth() / 40;
        int height = thumb.getIntrinsicHeight() > 0 ? thumb.getIntrinsicHeight() : parent.getHeight() / 10;
        float fraction = callback == null ? 0f : callback.getScrollFraction();
        int top = (int) ((parent.getHeight() - height) * fraction);
        thumb.setBounds(parent.getWidth() - width, top, parent.getWidth(), top + height);
        thumb.draw(canvas);
        drawLabel(canvas, parent.getWidth() - width, top + height / 2);
    }

    /** The section text of the first row on screen, left of the thumb, on the label background. */
    private void drawLabel(Canvas canvas, int right, int centerY) {
        FastScrollerPositionCallback position = callback == null ? null : callback.getPositionCallback();
        if (labelBackground == null || position == null || !callback.isLabelVisible()
                || position.getFirstVisiblePosition() < 0) {
            return;
        }
        String text = callback.getText(position.getSectionIndex(position.getFirstVisiblePosition()));
        if (text == null) {
            return;
        }
        labelPaint.setTextSize(labelBackground.getIntrinsicHeight() > 0 ? labelBackground.getIntrinsicHeight() / 2f : 28f);
        int textWidth = (int) labelPaint.measureText(text);
        int padding = (int) labelPaint.getTextSize() / 2;
        int half = (int) labelPaint.getTextSize();
        labelBackground.setBounds(right - textWidth - 3 * padding, centerY - half, right - padding, centerY + half);
        labelBackground.draw(canvas);
        canvas.drawText(text, right - textWidth - 2 * padding, centerY + labelPaint.getTextSize() / 3, labelPaint);
    }

    /** Hears the list's scroll state: idle, dragging, settling, or dragging the thumb (3). */
    public static class ScrollListener {
        public void onScrollStateChanged(int newState) {
        }
    }
}
