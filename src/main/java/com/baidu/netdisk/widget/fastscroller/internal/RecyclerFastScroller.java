/*
 * Draws a fast-scroll thumb, a section label and an optional overlay over a RecyclerView as an
 * item decoration, and turns thumb drags into scroll requests. Touches arrive through handleTouch
 * and list scrolls through onScrolled; both move the thumb offset, whose fraction of the travel
 * range goes to the indexer for scrolling and labels and to the host as progress. State goes from
 * HIDDEN to VISIBLE on show or scroll, to DRAGGING on a down on the thumb, back to VISIBLE on
 * release, to INVISIBLE when the delayed hide slides the thumb out, and to HIDDEN when that slide
 * ends.
 */
package com.baidu.netdisk.widget.fastscroller.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.widget.fastscroller.LabelDrawable;

/**
 * {@link RecyclerFastScroller} controls the behavior of the fast scrolling scrollbar, including responding to
 * touch events from the {@link RecyclerView} and managing the fade in/out animation.
 */
class RecyclerFastScroller extends RecyclerView.ItemDecoration {

    private static final String TAG = RecyclerFastScroller.class.getSimpleName();

    private static final boolean DEBUG = true;

    /** fastScroller can be in 4 states: **/
    /** 已隐藏 **/
    public static final int STATE_HIDDEN = 0;
    /** 可见 **/
    public static final int STATE_VISIBLE = 1;
    /** 拖动 **/
    public static final int STATE_DRAGGING = 3;
    /** thumb is fading out **/
    private static final int STATE_INVISIBLE = 2;

    /** duration of thumb and label fade out in ms **/
    private static final int THUMB_FADE_DURATION_MS = 150;
    private static final int DELAY_SHOW_MS = 150;
    /** duration of thumb and label fade in in ms **/
    private static final int FADE_IN_DURATION = 100;
    private static final int FADE_OUT_START_MS = 100;
    /** delay to start fade out **/
    private static final int HIDE_DELAY_MS = 2500;
    /** delay to start fade out after drag **/
    private static final int HIDE_DELAY_AFTER_DRAG_MS = 1000;

    /** duration of label expand and collapse **/
    private static final int LABEL_ANIM_DURATION = 200;

    private static final int MIN_SCROLL_DURATION = 250;
    /**
     * Scroll speed for thumb animations, turned into milliseconds per pixel by dividing by the
     * screen dpi; at 480 dpi that is about 1.04 ms per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 500f;
    /**
     * Share of the width, measured leftward from the right padding edge, within which a drag moves
     * the thumb at full speed; farther left the move is damped.
     */
    private static final float OVERSCROLL_RATIO = 0.1f;
    /**
     * Converted at class load from system display metrics; at density 3 these are 60 px and 24 px.
     */
    private static final int THUMB_EXPANDED_WIDTH = dp2px(20);
    private static final int THUMB_COLLAPSED_WIDTH = dp2px(8);

    private static final int LABEL_MARGIN = dp2px(8);

    private static final int[] PRESSED_STATE_SET = new int[]{
            android.R.attr.state_pressed
    };
    private static final int[] EMPTY_STATE_SET = new int[]{
    };

    private static final Interpolator SCROLL_INTERPOLATOR = new FastOutSlowInInterpolator();

    private final Drawable mThumbDrawable;

    /**
     * Intrinsic drawable size, set once in the constructor; the drawn thumb always has this size
     * and only its position changes.
     */
    private int mThumbWidth;
    private int thumbHeight;
    Drawable overlayDrawable;

    private Scroller scroller;
    private float speedPerPixel;

    private LabelDrawable label;

    private RecyclerView mRecyclerView;
    private FastScrollHost host;
    private FastScrollHost.Indexer indexer;

    /** thumb offset from the top of the recycler view **/
    private float thumbOffset;
    /**
     * Thumb rectangle from the last draw; touch hit testing reads it, so a down only hits where
     * the thumb was last drawn.
     */
    private Rect thumbBounds = new Rect();
    /** thumb width value, modified by animation **/
    private float thumbExpansion = 1f;

    /** bounds of the recycler view area **/
    private Rect contentBounds = new Rect();
    private Rect dirtyRect = new Rect();
    private Rect mTempRect = new Rect();

    private Rect labelBounds = new Rect();
    /**
     * Label opacity from 0 to 1; computeLabelBounds also scales the label width by it.
     */
    private float labelAlpha;
    /** label offset, modified by animation **/
    private float labelOffset = THUMB_EXPANDED_WIDTH;

    /**
     * labelShown stays true from fade-in until a fade-out reaches alpha 0; labelFadingOut keeps
     * repeated fade-out calls from restarting the animation.
     */
    private boolean labelShown;
    private boolean labelFadingOut;

    /**
     * Built once without values; each start sets values beginning at the current field, so a
     * reversed animation continues from where the last one stopped.
     */
    private ValueAnimator thumbWidthAnimator;
    private ValueAnimator labelAlphaAnimator;
    private ValueAnimator labelOffsetAnimator;

    /** state of the scroller defining how to handle touch **/
    private int mState;
    private int mTouchSlop;
    /**
     * Y of the last move that passed the touch slop, so moves below the slop accumulate.
     */
    private float mLastMotionY;

    /** progress of scrolling **/
    private float mProgress;
    private boolean visibilityLocked;

    /**
     * Uses system display metrics and truncates, so 20 dp at density 2.75 gives 55 px.
     */
    public static int dp2px(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * mRecyclerView must be set before initScroller, which takes its context.
     */
    public RecyclerFastScroller(FastScrollHost host, Drawable drawable) {
        this.host = host;
        indexer = host.getIndexer();
        mRecyclerView = host.getRecyclerView();

        mTouchSlop = 2;
        label = new LabelDrawable();
        mThumbDrawable = drawable;
        thumbHeight = mThumbDrawable.getIntrinsicHeight();
        mThumbWidth = mThumbDrawable.getIntrinsicWidth();

        // setup animation
        initAnimators();
        initScroller();
    }

    private void initScroller() {
        Context context = mRecyclerView.getContext();
        scroller = new Scroller(context, SCROLL_INTERPOLATOR);
        speedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    private float calculateSpeedPerPixel(DisplayMetrics metrics) {
        return MILLISECONDS_PER_INCH / metrics.densityDpi;
    }

    private void initAnimators() {
        // thumb width animator
        thumbWidthAnimator = ValueAnimator.ofFloat();
        thumbWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                setThumbExpansion(value);
            }
        });

        // thumb hide listener: state changed to HIDDEN once the thumb is fully hidden
        thumbWidthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Expansion 1 puts the thumb fully past the right edge, so only a completed hide
                // switches to HIDDEN; a show ends at 0 and leaves the state alone.
                if (thumbExpansion == 1f) {
                    setStateInternal(STATE_HIDDEN);
                }
            }
        });

        // label offset animator
        labelOffsetAnimator = ValueAnimator.ofFloat();
        labelOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                setLabelOffset(value);
            }
        });
        labelOffsetAnimator.addListener(new AnimatorListenerAdapter() {
        });

        // label animator
        labelAlphaAnimator = ValueAnimator.ofFloat();
        labelAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                setLabelAlpha(value);
            }
        });
        labelAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a fade that reached alpha 0 clears labelShown; the fading flag is reset at
                // every end.
                if (labelAlpha == 0f) {
                    labelShown = false;
                }
                labelFadingOut = false;
            }
        });
    }

    void cancelCallbacks() {
        mRecyclerView.removeCallbacks(scrollRunnable);
        mRecyclerView.removeCallbacks(mHideRunnable);
    }

    /**
     * Drawn in the label's bounds before the thumb and label on each draw; null means no overlay.
     */
    public void setOverlayDrawable(Drawable d) {
        this.overlayDrawable = d;
    }

    private void postScroll() {
        ViewCompat.postOnAnimation(mRecyclerView, scrollRunnable);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // clear last
        super.onDrawOver(c, parent, state);
        // Cleared each frame so the setters invalidate only what changed after this draw.
        dirtyRect.setEmpty();
        if (mState == STATE_HIDDEN) {
            return;
        }

        c.save();
        updateBounds();
        // clip the the recycler content bounds
        c.clipRect(contentBounds);
        if (overlayDrawable != null) {
            overlayDrawable.setBounds(labelBounds);
            overlayDrawable.draw(c);
        }
        // draw thumb
        mThumbDrawable.setBounds(thumbBounds);
        mThumbDrawable.draw(c);
        // draw label
        label.setBounds(labelBounds);
        label.draw(c);
        c.restore();
    }

    /**
     * Steps the scroller one frame and moves the thumb, reposting itself until finished; then
     * schedules the normal hide if the thumb is visible.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setThumbOffset(scroller.getCurrY());
            }

            if (!scroller.isFinished()) {
                postScroll();
            } else if (mState == STATE_VISIBLE) {
                scheduleHideDelayed();
            }
        }
    };

    /**
     * Content 1000, thumb 100 and offset 450 give 0.5; in RTL a fraction of 0.2 becomes 0.8.
     */
    private float getScrollFraction() {
        float fraction = thumbOffset / (float) (getContentHeight() - thumbHeight);
        return (isLayoutRtl()) ? (1f - fraction) : fraction;
    }

    /**
     * Intercepts exactly when handleTouch consumes the event, so RecyclerView routes the rest of
     * that gesture to onTouchEvent.
     */
    public boolean interceptTouch(RecyclerView rv, MotionEvent event) {
        return handleTouch(rv, event);
    }

    public boolean handleTouch(RecyclerView rv, MotionEvent event) {
        if (mState == STATE_HIDDEN) {
            return false;
        }
        // An up or cancel that ends a drag skips the scrolling and pending-update checks below, so
        // the drag is always released.
        boolean endingDrag = mState == STATE_DRAGGING
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL);
        if (isScrolling() && !endingDrag) {
            return false;
        }
        if (mRecyclerView.hasPendingAdapterUpdates() && !endingDrag) {
            return false;
        }
        switch (event.getAction()) {
            // A down starts a drag only inside the last drawn thumb; it cancels the pending hide,
            // shows the thumb and label and stops the parent from intercepting.
            case MotionEvent.ACTION_DOWN:
                if (!isPointOnThumb(event.getX(), event.getY())) {
                    return false;
                }
                cancelHide();
                showThumb();
                setStateInternal(STATE_DRAGGING);
                mLastMotionY = event.getY();
                updateLabel(getScrollFraction());
                fadeInLabel();
                expandLabel();
                rv.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_DRAGGING) {
                    return false;
                }
                float deltaY = event.getY() - mLastMotionY;
                // Moves below the slop are consumed but mLastMotionY is kept, so they add up until
                // one passes 2 px.
                if (Math.abs(deltaY) < mTouchSlop) {
                    return true;
                }
                // edgeDelta is the finger's distance left of the right padding edge as a share of
                // that edge; beyond 0.1 the delta is scaled by (1.1 - edgeDelta) squared. Width
                // 1000, no padding, x 700 gives factor 0.64, so 10 px becomes 6.4 px.
                float rightEdge = (float) mRecyclerView.getWidth() - (float) mRecyclerView.getPaddingRight();
                float edgeDelta = (rightEdge - event.getX()) / rightEdge;
                if (edgeDelta > OVERSCROLL_RATIO) {
                    float normalized = (edgeDelta - OVERSCROLL_RATIO);
                    deltaY *= (float) Math.pow(1.0f - normalized, 2);
                }
                // Not deferred, so the thumb follows the finger at once unless a scroller
                // animation runs; the clamped position then drives the label, list scroll and
                // progress.
                setThumbPosition(thumbOffset + deltaY, false);
                float fraction = getScrollFraction();
                updateLabel(fraction);
                indexer.scrollToFraction(fraction);
                setProgress(fraction);
                mLastMotionY = event.getY();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mState != STATE_DRAGGING) {
                    return false;
                }
                // The label collapses but keeps its alpha until the hide runnable fades it after 1
                // s.
                rv.requestDisallowInterceptTouchEvent(false);
                setStateInternal(STATE_VISIBLE);
                scheduleHideAfterDrag();
                collapseLabel();
                return true;
        }
        return true;
    }

    private void updateLabel(float fraction) {
        setLabel(indexer.getSectionName(fraction));
    }

    private void updateBounds() {
        computeThumbBounds(thumbBounds);
        computeLabelBounds(labelBounds);
        updateContentBounds();
    }

    /**
     * Calculates the content bounds of the recycler view inside its padding, used to clip
     * the thumb and label.
     */
    private void updateContentBounds() {
        contentBounds.set(
                mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingLeft() + getContentWidth(),
                mRecyclerView.getPaddingTop() + getContentHeight());
    }

    /**
     * Calculates the bounds of the thumb from its offset and expansion
     */
    private void computeThumbBounds(Rect rect) {
        rect.top = getThumbTop();
        rect.bottom = rect.top + thumbHeight;
        rect.left = getThumbLeft();
        rect.right = rect.left + mThumbWidth;
    }

    /**
     * Clamps the target to [0, content height - thumb height]: content 1000 and thumb 100 turn
     * 1200 into 900. A running scroller is redirected to the new Y; otherwise the offset is set at
     * once.
     */
    private void setThumbPosition(float target, boolean defer) {
        float offset = Math.max(0f, Math.min(target, getContentHeight() - thumbHeight));
        if (isScrolling() || !defer) {
            if (isScrolling()) {
                // Example: 480 px at about 1.04 ms per pixel needs 500 ms; with 100 ms left the
                // excess of 400 ms passes the 250 ms limit, so the duration is extended by 400 ms.
                int duration = computeScrollDuration((int) (offset - scroller.getCurrY()));
                int timeLeft = (scroller.getDuration() - scroller.timePassed());
                if (duration - timeLeft > MIN_SCROLL_DURATION) {
                    scroller.extendDuration(duration - timeLeft);
                }
                scroller.setFinalY((int) offset);
            } else {
                setThumbOffset(offset);
            }
        } else {
            setThumbOffset(offset);
        }
    }

    /**
     * attempt to cancel ongoing drag if needed
     */
    private void cancelDragIfNeeded() {
        if (mState == STATE_DRAGGING) {
            cancelTouch();
        }
    }

    /**
     * Ends a drag by dispatching a synthetic ACTION_CANCEL at (0,0) to the RecyclerView, recycling
     * the pooled event, then releasing the parent intercept lock.
     */
    private void cancelTouch() {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        mRecyclerView.onTouchEvent(event);
        event.recycle();

        mRecyclerView.requestDisallowInterceptTouchEvent(false);
    }

    private boolean isScrolling() {
        return !scroller.isFinished();
    }

    private int computeScrollDuration(int delta) {
        int duration = (int) Math.ceil(Math.abs(delta) * speedPerPixel);
        return duration;
    }

    /**
     * Resyncs the thumb with the list only while it is visible or dragged, passing defer.
     */
    public void invalidate() {
        if (mState == STATE_HIDDEN || mState == STATE_INVISIBLE) {
            return;
        }
        updateFromScroll(true);
    }

    /**
     * Unions the bounds before and after the change, so the invalidate repaints both where the
     * thumb was and where it now is.
     */
    private void setThumbOffset(float offset) {

        computeThumbBounds(mTempRect);
        dirtyRect.union(mTempRect);
        thumbOffset = offset;
        computeThumbBounds(mTempRect);
        dirtyRect.union(mTempRect);
        invalidateThumb();
    }

    private void setThumbExpansion(float expansion) {
        computeThumbBounds(mTempRect);
        dirtyRect.union(mTempRect);
        thumbExpansion = expansion;
        computeThumbBounds(mTempRect);
        dirtyRect.union(mTempRect);
        invalidateThumb();
    }

    private void invalidateThumb() {
        mRecyclerView.invalidate(dirtyRect);
    }

    private boolean isPointOnThumb(float x, float y) {
        return thumbBounds.contains((int) x, (int) y);
    }

    /**
     * Width 1000, thumb 24 and expansion 0.5 give left 988; expansion 0 is flush with the edge.
     */
    private int getThumbLeft() {
        int start = mRecyclerView.getWidth() - mThumbWidth;
        int shown = (int) (thumbExpansion * mThumbWidth);
        return (start + shown);
    }

    private int getThumbTop() {
        return (int) (thumbOffset + mRecyclerView.getPaddingTop());
    }

    private int getContentHeight() {
        return mRecyclerView.getHeight() - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom();
    }

    private int getContentWidth() {
        return mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
    }

    /**
     * @return the progress or scrolling as a float between 0f and 1f
     */
    public float getProgress() {
        return mProgress;
    }

    public int getState() {
        return mState;
    }

    /**
     * Same-state calls are ignored, so listeners and the drawable state see only real transitions.
     */
    private void setStateInternal(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        notifyStateChanged();
        updateThumbState();
    }

    private void updateThumbState() {
        int[] state = (mState == STATE_DRAGGING) ? PRESSED_STATE_SET : EMPTY_STATE_SET;
        if (mThumbDrawable != null && mThumbDrawable.isStateful()) {
            mThumbDrawable.setState(state);
        }
    }

    // fades out the label and hides the thumb
    private Runnable mHideRunnable = new Runnable() {
        // Posted after a delay; a later post or cancelHide removes the pending one, so only the
        // last scheduled hide runs.
        @Override
        public void run() {
            fadeOutLabel();
            hideThumb();
        }
    };

    private void scheduleHideDelayed() {
        postHide(HIDE_DELAY_MS);
    }

    private void scheduleHideAfterDrag() {
        postHide(HIDE_DELAY_AFTER_DRAG_MS);
    }

    private void postHide(int delayMs) {
        cancelHide();
        mRecyclerView.postDelayed(mHideRunnable, delayMs);
    }

    private void cancelHide() {
        mRecyclerView.removeCallbacks(mHideRunnable);
    }

    private boolean isLayoutRtl() {
        return indexer.isLayoutRtl();
    }

    /**
     * Fraction is first visible position over section count: 50 of 200 gives 0.25, placing the
     * thumb at 225 with content 1000 and thumb 100. Once the last visible position reaches the
     * section count, the fraction is 1 so the thumb reaches the bottom.
     */
    private void updateFromScroll(boolean defer) {
        // fraction of scrolled item count in entire list
        float scrollFraction = (float) indexer.findFirstVisibleItemPosition() / (float) indexer.getSectionCount();
        // adjust item count of last page
        if (indexer.getSectionCount() <= indexer.findLastVisibleItemPosition()) {
            scrollFraction = 1f;
        }
        // adjust thumb position
        setThumbPosition((getContentHeight() - thumbHeight) * scrollFraction, defer);
        setProgress(scrollFraction);
    }

    /**
     * The label sits left of the thumb, centred on it, and its width grows with alpha: intrinsic
     * width 100 and alpha 0.5 give 110 px; at alpha 0 it is empty.
     */
    private void computeLabelBounds(Rect rect) {
        int left = (int) (thumbBounds.left - (label.getIntrinsicWidth() + 120) * labelAlpha);
        int top = thumbBounds.centerY() - label.getIntrinsicHeight() / 2;
        rect.set(left, top, thumbBounds.left, top + label.getIntrinsicHeight());
    }

    private void setLabel(String text) {
        // Width left for the text is the content width minus the thumb and 20 dp.
        float width = getContentWidth() - mThumbWidth - THUMB_EXPANDED_WIDTH;
        String title = label.ellipsize(width, text);
        label.setText(title);
    }

    private void fadeOutLabel() {
        // Skipped when no label shows or a fade-out is running, so repeated scroll events don't
        // restart it.
        if (!labelShown || labelFadingOut) {
            return;
        }
        labelFadingOut = true;
        labelAlphaAnimator.setFloatValues(labelAlpha, 0f);
        labelAlphaAnimator.setDuration(THUMB_FADE_DURATION_MS);
        labelAlphaAnimator.start();
    }

    private void fadeInLabel() {
        labelShown = true;
        labelFadingOut = false;
        labelAlphaAnimator.setFloatValues(labelAlpha, 1f);
        labelAlphaAnimator.setDuration(FADE_IN_DURATION);
        labelAlphaAnimator.start();
    }

    /**
     * Animates labelOffset from its current value to 20 dp on drag start; collapseLabel below
     * targets 8 dp on release.
     */
    private void expandLabel() {
        labelOffsetAnimator.setDuration(LABEL_ANIM_DURATION);
        labelOffsetAnimator.setFloatValues(labelOffset, THUMB_EXPANDED_WIDTH);
        labelOffsetAnimator.start();
    }

    private void collapseLabel() {
        if (!labelShown) {
            return;
        }
        labelOffsetAnimator.setDuration(LABEL_ANIM_DURATION);
        labelOffsetAnimator.setFloatValues(labelOffset, THUMB_COLLAPSED_WIDTH);
        labelOffsetAnimator.start();
    }

    private void setLabelOffset(float offset) {
        computeLabelBounds(mTempRect);
        dirtyRect.union(mTempRect);
        labelOffset = offset;
        computeLabelBounds(mTempRect);
        dirtyRect.union(mTempRect);
        invalidateThumb();
    }

    /**
     * 0.5 maps to 127 of 255; the bounds from the last draw are invalidated and the next draw
     * recomputes them.
     */
    private void setLabelAlpha(float alpha) {
        labelAlpha = alpha;
        label.setAlpha((int) (alpha * 255));
        dirtyRect.union(labelBounds);
        invalidateThumb();
    }

    /**
     * Horizontal-only scrolls are skipped, and so are scrolls during a drag, since the drag
     * scrolls the list itself; otherwise the thumb follows the list, shows, and hides 2.5 s later.
     */
    public void onScrolled(int dx, int dy) {
        // return if not scrolled vertically
        if (dy == 0) {
            return;
        }
        // return if dragging
        if (mState == STATE_DRAGGING) {
            return;
        }
        updateFromScroll(false);
        showThumb();
        fadeOutLabel();
        scheduleHideDelayed();
    }

    private void notifyStateChanged() {
        indexer.onStateChanged(mState);
        host.onScrollStateChanged(mState);
    }

    private void setProgress(float progress) {
        mProgress = progress;
        host.onProgressChanged(progress);
    }

    /**
     * Slides the thumb in from its current expansion over 100 ms; a no-op when visible or
     * dragging.
     */
    private void showThumb() {
        if (mState != STATE_INVISIBLE && mState != STATE_HIDDEN) {
            return;
        }
        setStateInternal(STATE_VISIBLE);
        thumbWidthAnimator.setFloatValues(thumbExpansion, 0f);
        thumbWidthAnimator.setDuration(FADE_IN_DURATION);
        thumbWidthAnimator.start();
    }

    /**
     * Slides a visible thumb out over 150 ms; the animator's end switches to HIDDEN.
     */
    private void hideThumb() {
        if (mState != STATE_VISIBLE) {
            return;
        }
        setStateInternal(STATE_INVISIBLE);
        thumbWidthAnimator.setFloatValues(thumbExpansion, 1f);
        thumbWidthAnimator.setDuration(THUMB_FADE_DURATION_MS);
        thumbWidthAnimator.start();
    }

    public void show() {
        if (mState == STATE_INVISIBLE || mState == STATE_HIDDEN) {
            showThumb();
            scheduleHideDelayed();
        }
    }

    /**
     * A drag is cancelled first because hideThumb acts only from VISIBLE.
     */
    public void hide() {
        if (mState != STATE_VISIBLE && mState != STATE_DRAGGING) {
            return;
        }
        if (mState == STATE_DRAGGING) {
            cancelDragIfNeeded();
        }
        hideThumb();
    }

}
