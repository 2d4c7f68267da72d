/*
 * Draws a draggable thumb and a text label over a RecyclerView, keeps the thumb in step with the
 * list's scroll position, and turns thumb drags into scroll requests through the FastScroller
 * callback. List scrolls arrive through onScrolled and touches through handleTouch; both move
 * thumbPosition, a pixel offset inside the padded content area, either at once or through the
 * Scroller that scrollTask steps every 10 ms. Each bounds change unions the old and new rectangles
 * into dirtyRect and posts one coalesced invalidate of that region, and onDrawOver clears
 * dirtyRect when it draws. mState is 0 (nothing drawn), 1 (shown), 2 (sliding out) or 3
 * (dragging); showing and hiding slide the thumb sideways through widthScale, and delayed hide
 * posts bring it back to 0.
 */
package com.baidu.netdisk.widget.fastscroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

class FastScrollDecoration extends RecyclerView.ItemDecoration {
    private static final int COLLAPSE_DURATION_MS = 150;
    private static final int COLLAPSED_OFFSET = dp2px(8);
    private static final int DRAG_HIDE_DELAY_MS = 1000;
    private static final float DRAG_ACCEL_THRESHOLD = 0.1f;
    private static final boolean DEBUG = true;
    private static final String TAG = FastScrollDecoration.class.getSimpleName();
    private static final int FRAME_DELAY_MS = 10;
    private static final int EXPAND_DURATION_MS = 150;
    private static final int LABEL_ANIM_DURATION_MS = 200;
    private static final int LABEL_FADE_MS = 100;
    private static final int EXPANDED_OFFSET = dp2px(20);
    private static final int MIN_SCROLL_DURATION = 250;
    private static final float MILLISECONDS_PER_INCH = 500.0f;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    private static final int TOUCH_SLOP_PX = dp2px(8);
    private static final int FADE_DURATION_MS = 100;
    private static final int SCROLL_HIDE_DELAY_MS = 2500;
    /**
     * Set on the thumb drawable while mState is 3; EMPTY_STATE is set in every other state.
     */
    private static final int[] PRESSED_STATE = {16842919};
    private static final int[] EMPTY_STATE = new int[0];
    /**
     * Replaced by each scheduleInvalidate call after the previous one is removed, so at most one
     * invalidate is queued.
     */
    Runnable pendingInvalidate;
    Runnable pendingDrag;
    /**
     * Optional; when set it is drawn in the label bounds, beneath the label text.
     */
    NinePatchDrawable trackDrawable;
    /**
     * Thumb top in pixels from the top padding; moveThumbTo clamps it to 0 through content height
     * minus thumb height.
     */
    private float thumbPosition;
    /**
     * Milliseconds of animated travel per pixel, 500 divided by the screen dpi: about 1.04 at 480
     * dpi.
     */
    private float speedPerPixel;
    private Scroller scroller;
    /**
     * Runs 0 to 1; sets both the label's opacity and how much of its width computeLabelBounds lays
     * out.
     */
    private float labelAlpha;
    private ValueAnimator labelAnimator;
    private ValueAnimator fadeAnimator;
    private ValueAnimator widthAnimator;
    /**
     * Cleared only when a fade-out reaches alpha 0; labelHiding stops hideLabel from restarting a
     * fade already under way.
     */
    private boolean labelShown;
    private boolean labelHiding;
    /**
     * While true, the delayed hide still fades the label but leaves the thumb on screen.
     */
    private boolean forceShow;
    private LabelDrawable label;
    private RecyclerView mRecyclerView;
    private FastScroller mFastScroller;
    private int mTouchSlop;
    private FastScroller.FastScrollerCallback scrollModel;
    private final Drawable mThumbDrawable;
    private int thumbHeight;
    private int mThumbWidth;
    private int mState;
    private float mProgress;
    /**
     * Y of the last move applied to the thumb; DragTask measures from here and advances it only
     * after a move passes the slop.
     */
    private float mLastMotionY;
    private Handler mMainHandler;
    private Runnable mHideRunnable;
    private Runnable scrollTask;
    private Rect mTempRect;
    /**
     * Region to repaint: old and new bounds of whatever moved since the last draw.
     */
    private Rect dirtyRect;
    private Rect contentBounds;
    private Rect labelBounds;
    /**
     * Gap between the label's right edge and the thumb's left edge; widthAnimator moves it between
     * COLLAPSED_OFFSET and EXPANDED_OFFSET.
     */
    private float labelOffset;
    private Rect thumbBounds;
    /**
     * 0 places the thumb against the right padding; 1 shifts it a full thumb width right, outside
     * the clip, which is how it hides.
     */
    private float widthScale;

    public FastScrollDecoration(FastScroller fastScroller, Drawable drawable) {
        this.thumbBounds = new Rect();
        this.widthScale = 1.0f;
        this.contentBounds = new Rect();
        this.dirtyRect = new Rect();
        this.mTempRect = new Rect();
        this.labelBounds = new Rect();
        this.labelOffset = EXPANDED_OFFSET;
        // Steps the Scroller one frame; it posts itself again until the Scroller finishes, then
        // starts the 2.5 s hide if still in state 1.
        this.scrollTask = new Runnable() {
            @Override
            public void run() {
                if (FastScrollDecoration.this.scroller.computeScrollOffset()) {
                    FastScrollDecoration.this.setThumbPosition(FastScrollDecoration.this.scroller.getCurrY());
                }
                if (!FastScrollDecoration.this.scroller.isFinished()) {
                    FastScrollDecoration.this.postScrollUpdate();
                } else if (FastScrollDecoration.this.mState == 1) {
                    FastScrollDecoration.this.hideAfterScroll();
                }
            }
        };
        this.mHideRunnable = new Runnable() {
            @Override
            public void run() {
                FastScrollDecoration.this.hideLabel();
                if (!FastScrollDecoration.this.forceShow) {
                    FastScrollDecoration.this.hideThumb();
                }
            }
        };
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mFastScroller = fastScroller;
        this.scrollModel = fastScroller.getCallback();
        this.mRecyclerView = this.mFastScroller.getRecyclerView();
        // Pixel slop used by DragTask, separate from the dp-based TOUCH_SLOP_PX that moveThumbTo
        // checks.
        this.mTouchSlop = 2;
        this.label = new LabelDrawable();
        this.mThumbDrawable = drawable;
        this.thumbHeight = drawable.getIntrinsicHeight();
        this.mThumbWidth = this.mThumbDrawable.getIntrinsicWidth();
        // initScroller reads the RecyclerView's context, so it must run after mRecyclerView is
        // assigned.
        initAnimators();
        initScroller();
    }

    /**
     * Truncates toward zero: at density 2.75, 8 dp gives 22 px.
     */
    public static int dp2px(int dp) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    private void initScroller() {
        Context context = this.mRecyclerView.getContext();
        this.scroller = new Scroller(context, INTERPOLATOR);
        this.speedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    private float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 500.0f / displayMetrics.densityDpi;
    }

    private void initAnimators() {
        // The three animators start empty; each show or hide call sets its start and end values
        // and its duration before starting.
        this.fadeAnimator = ValueAnimator.ofFloat(new float[0]);
        this.fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FastScrollDecoration.this.setWidthScale(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Only a slide-out reaches 1, so the end of a slide-in leaves the state at 1 while
                // the end of a hide returns it to 0.
                if (FastScrollDecoration.this.widthScale == 1.0f) {
                    FastScrollDecoration.this.setStateInternal(0);
                }
            }
        });
        this.widthAnimator = ValueAnimator.ofFloat(new float[0]);
        this.widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FastScrollDecoration.this.setLabelOffset(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        this.widthAnimator.addListener(new AnimatorListenerAdapter() {
        });
        this.labelAnimator = ValueAnimator.ofFloat(new float[0]);
        this.labelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                FastScrollDecoration.this.setLabelAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        this.labelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (FastScrollDecoration.this.labelAlpha == 0.0f) {
                    FastScrollDecoration.this.labelShown = false;
                }
                FastScrollDecoration.this.labelHiding = false;
            }
        });
    }

    /**
     * Removes only the scroll and hide posts queued on the RecyclerView.
     */
    void cancelPending() {
        this.mRecyclerView.removeCallbacks(this.scrollTask);
        this.mRecyclerView.removeCallbacks(this.mHideRunnable);
    }

    public void setTrackDrawable(NinePatchDrawable ninePatchDrawable) {
        this.trackDrawable = ninePatchDrawable;
    }

    private void postScrollUpdate() {
        // Removing first keeps a single scroll step queued however often this is called.
        this.mRecyclerView.removeCallbacks(this.scrollTask);
        ViewCompat.postOnAnimationDelayed(this.mRecyclerView, this.scrollTask, 10L);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        // Drawing consumes the accumulated dirty region, so later changes start a fresh union.
        this.dirtyRect.setEmpty();
        if (this.mState == 0) {
            return;
        }
        canvas.save();
        // Bounds are rebuilt each frame from position, widthScale, label offset and alpha; state 0
        // draws nothing at all.
        updateBounds();
        // The clip hides the part of the thumb slid past the right padding while widthScale is
        // above 0.
        canvas.clipRect(this.contentBounds);
        this.mThumbDrawable.setBounds(this.thumbBounds);
        this.mThumbDrawable.draw(canvas);
        NinePatchDrawable ninePatchDrawable = this.trackDrawable;
        if (ninePatchDrawable != null) {
            ninePatchDrawable.setBounds(this.labelBounds);
            this.trackDrawable.draw(canvas);
        }
        this.label.setBounds(this.labelBounds);
        this.label.draw(canvas);
        canvas.restore();
    }

    private float getPositionRatio() {
        // Thumb travel as a fraction: position 450 in a 1000 px area with a 100 px thumb gives
        // 0.5; reversed lists flip it.
        float ratio = this.thumbPosition / (getContentHeight() - this.thumbHeight);
        return isReversed() ? 1.0f - ratio : ratio;
    }

    private float computeScrollFraction(float ratio) {
        return ratio;
    }

    public boolean handleInterceptTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Intercept and touch share one handler, so a down that hits the thumb returns true here
        // and the RecyclerView sends the rest of the gesture to handleTouch.
        return handleTouch(recyclerView, motionEvent);
    }

    public boolean handleTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Ignores touches while hidden, disabled, during an animated thumb scroll, or while the
        // adapter has pending updates.
        if (this.mState == 0 || !isEnabled() || isFlinging() || this.mRecyclerView.hasPendingAdapterUpdates()) {
            return false;
        }
        int action = motionEvent.getAction();
        // Values are MotionEvent action codes: 0 down, 1 up, 2 move, 3 cancel.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    if (this.mState != 3) {
                        return false;
                    }
                    // Only the latest move is applied on the next tick.
                    this.mMainHandler.removeCallbacks(this.pendingDrag);
                    this.pendingDrag = new DragTask(motionEvent.getX(), motionEvent.getY(), this);
                    this.mMainHandler.postDelayed(this.pendingDrag, 10L);
                    return true;
                }
                // Any other action code is consumed without effect.
                if (action != 3) {
                    return true;
                }
            }
            // Up or cancel ends a drag: release the parent, return to shown, start the 1 s hide
            // and pull the label in toward the thumb.
            if (this.mState != 3) {
                return false;
            }
            recyclerView.requestDisallowInterceptTouchEvent(false);
            setStateInternal(1);
            hideAfterDrag();
            collapseThumb();
            return true;
        }
        // A down counts only inside the thumb bounds drawn last; it cancels a pending hide and
        // enters the dragging state.
        if (!isThumbHit(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        cancelHide();
        showThumb();
        setStateInternal(3);
        this.mLastMotionY = motionEvent.getY();
        float positionRatio = getPositionRatio();
        if (shouldShowLabel()) {
            updateLabelAt(positionRatio);
            showLabel();
            expandThumb();
        }
        // Keeps parent views from taking over the gesture while the thumb is held.
        recyclerView.requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void updateLabelAt(float ratio) {
        setLabel(this.scrollModel.getLabelText(computeScrollFraction(ratio)));
    }

    private void updateBounds() {
        // Label bounds are read from thumbBounds, so the thumb must be computed first.
        computeThumbBounds(this.thumbBounds);
        computeLabelBounds(this.labelBounds);
        updateContentBounds();
    }

    private void updateContentBounds() {
        this.contentBounds.set(this.mRecyclerView.getPaddingLeft(), this.mRecyclerView.getPaddingTop(), this.mRecyclerView.getPaddingLeft() + getContentWidth(), this.mRecyclerView.getPaddingTop() + getContentHeight());
    }

    private void computeThumbBounds(Rect rect) {
        int computeThumbTop = computeThumbTop();
        rect.top = computeThumbTop;
        rect.bottom = computeThumbTop + this.thumbHeight;
        int computeThumbLeft = computeThumbLeft();
        rect.left = computeThumbLeft;
        rect.right = computeThumbLeft + this.mThumbWidth;
    }

    /**
     * Clamps the target, then picks one of three paths: retarget a running Scroller, jump
     * directly, or start an animated scroll for jumps above the slop.
     */
    private void moveThumbTo(float position, boolean animate) {
        float max = Math.max(0.0f, Math.min(position, getContentHeight() - this.thumbHeight));
        if (isFlinging() || !animate) {
            if (isFlinging()) {
                // Retargeting keeps the remaining time and adds more only when the new distance
                // needs over 250 ms beyond it.
                int duration = this.scroller.getDuration() - this.scroller.timePassed();
                int scrollDuration = getScrollDuration((int) (max - this.scroller.getCurrY())) - duration;
                if (scrollDuration > MIN_SCROLL_DURATION) {
                    this.scroller.extendDuration(scrollDuration);
                }
                this.scroller.setFinalY((int) max);
                return;
            }
            setThumbPosition(max);
            return;
        }
        // Small changes jump directly; a larger one ends any drag, hides the label and animates
        // for at least 250 ms.
        if (Math.abs(max - this.thumbPosition) > TOUCH_SLOP_PX) {
            cancelHide();
            cancelDragTouch();
            setStateInternal(1);
            hideLabel();
            float start = this.thumbPosition;
            int distance = (int) (max - start);
            // At 160 dpi a 40 px jump needs 125 ms, so it runs for the 250 ms minimum.
            this.scroller.startScroll(0, (int) start, 0, distance, Math.max(MIN_SCROLL_DURATION, getScrollDuration(distance)));
            postScrollUpdate();
            return;
        }
        setThumbPosition(max);
    }

    private void cancelDragTouch() {
        if (this.mState == 3) {
            cancelRecyclerTouch();
        }
    }

    /**
     * Sends a synthetic cancel event (action 3) through the RecyclerView's touch handling and lets
     * parents intercept again.
     */
    private void cancelRecyclerTouch() {
        long uptimeMillis = SystemClock.uptimeMillis();
        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
        this.mRecyclerView.onTouchEvent(obtain);
        obtain.recycle();
        this.mRecyclerView.requestDisallowInterceptTouchEvent(false);
    }

    private boolean isFlinging() {
        return !this.scroller.isFinished();
    }

    private int getScrollDuration(int distance) {
        // Rounds up: 600 px at about 1.04 ms per pixel gives 625 ms.
        return (int) Math.ceil(Math.abs(distance) * this.speedPerPixel);
    }

    public void invalidate() {
        // Resyncs the thumb with animation, but only in states 1 and 3.
        if (this.mState == 0 || this.mState == 2) {
            return;
        }
        updateThumbFromScroll(true);
    }

    private void setThumbPosition(float position) {
        // Bounds are taken before and after the move so the repaint covers both the old and the
        // new spot.
        computeThumbBounds(this.mTempRect);
        this.dirtyRect.union(this.mTempRect);
        this.thumbPosition = position;
        computeThumbBounds(this.mTempRect);
        this.dirtyRect.union(this.mTempRect);
        scheduleInvalidate();
    }

    private void setWidthScale(float scale) {
        computeThumbBounds(this.mTempRect);
        this.dirtyRect.union(this.mTempRect);
        this.widthScale = scale;
        computeThumbBounds(this.mTempRect);
        this.dirtyRect.union(this.mTempRect);
        scheduleInvalidate();
    }

    private void scheduleInvalidate() {
        // Coalesces bursts of changes into one invalidate of dirtyRect after 10 ms.
        this.mMainHandler.removeCallbacks(this.pendingInvalidate);
        this.pendingInvalidate = new Runnable() {
            @Override
            public void run() {
                FastScrollDecoration.this.mRecyclerView.invalidate(FastScrollDecoration.this.dirtyRect);
            }
        };
        this.mMainHandler.postDelayed(this.pendingInvalidate, 10L);
    }

    private boolean isThumbHit(float x, float y) {
        return this.thumbBounds.contains((int) x, (int) y);
    }

    private int computeThumbLeft() {
        // RecyclerView width 1080, thumb 40, right padding 0: widthScale 0 gives left 1040,
        // widthScale 1 gives 1080, just outside the clip.
        return (this.mRecyclerView.getWidth() - this.mThumbWidth) - this.mRecyclerView.getPaddingRight() + ((int) (this.widthScale * this.mThumbWidth));
    }

    private int computeThumbTop() {
        return (int) (this.thumbPosition + this.mRecyclerView.getPaddingTop());
    }

    private int getContentHeight() {
        return (this.mRecyclerView.getHeight() - this.mRecyclerView.getPaddingTop()) - this.mRecyclerView.getPaddingBottom();
    }

    private int getContentWidth() {
        return (this.mRecyclerView.getWidth() - this.mRecyclerView.getPaddingLeft()) - this.mRecyclerView.getPaddingRight();
    }

    public float getProgress() {
        return this.mProgress;
    }

    public int getState() {
        return this.mState;
    }

    private void setStateInternal(int state) {
        // Repeated states are dropped, so callbacks fire only on real changes.
        if (this.mState == state) {
            return;
        }
        this.mState = state;
        notifyStateChanged();
        updateThumbState();
    }

    private void updateThumbState() {
        int[] stateSet = this.mState == 3 ? PRESSED_STATE : EMPTY_STATE;
        Drawable drawable = this.mThumbDrawable;
        if (drawable == null || !drawable.isStateful()) {
            return;
        }
        this.mThumbDrawable.setState(stateSet);
    }

    private void hideAfterScroll() {
        hideDelayed(SCROLL_HIDE_DELAY_MS);
    }

    private void hideAfterDrag() {
        hideDelayed(1000);
    }

    private void hideDelayed(int delayMillis) {
        // Cancelling first leaves at most one pending hide, and each call restarts its delay.
        cancelHide();
        this.mRecyclerView.postDelayed(this.mHideRunnable, delayMillis);
    }

    private void cancelHide() {
        this.mRecyclerView.removeCallbacks(this.mHideRunnable);
    }

    private boolean isEnabled() {
        return this.scrollModel.isEnabled();
    }

    private boolean isReversed() {
        return this.scrollModel.isReversed();
    }

    private boolean shouldShowLabel() {
        return this.scrollModel.isLabelEnabled();
    }

    private void updateThumbFromScroll(boolean animate) {
        // Offset 500 of range 2000 gives 0.25; with 1000 px content and a 100 px thumb the target
        // is 225, or 675 when reversed.
        float fraction = (float) this.scrollModel.getScrollOffset() / this.scrollModel.getScrollRange();
        moveThumbTo((isReversed() ? 1.0f - fraction : fraction) * (getContentHeight() - this.thumbHeight), animate);
        setProgress(fraction);
    }

    private void computeLabelBounds(Rect rect) {
        // Right edge sits labelOffset left of the thumb; the width grows with labelAlpha, and the
        // label is centred on the thumb vertically.
        int left = (int) (this.thumbBounds.left - (this.labelOffset + (this.label.getIntrinsicWidth() * this.labelAlpha)));
        int top = this.thumbBounds.centerY() - (this.label.getIntrinsicHeight() / 2);
        rect.set(left, top, (int) (this.thumbBounds.left - this.labelOffset), this.label.getIntrinsicHeight() + top);
    }

    private void setLabel(String text) {
        // Leaves room for the thumb and the expanded gap; ellipsize also takes the label's own
        // padding off this width.
        this.label.setText(this.label.ellipsize((getContentWidth() - this.mThumbWidth) - EXPANDED_OFFSET, text));
    }

    private void hideLabel() {
        // Starts a 150 ms fade from the current alpha unless the label is already hidden or
        // fading.
        if (this.labelShown && !this.labelHiding) {
            this.labelHiding = true;
            this.labelAnimator.setFloatValues(this.labelAlpha, 0.0f);
            this.labelAnimator.setDuration(150L);
            this.labelAnimator.start();
        }
    }

    private void showLabel() {
        // Fades in over 100 ms from the current alpha, so it can pick up a fade-out midway.
        this.labelShown = true;
        this.labelHiding = false;
        this.labelAnimator.setFloatValues(this.labelAlpha, 1.0f);
        this.labelAnimator.setDuration(FADE_DURATION_MS);
        this.labelAnimator.start();
    }

    private void expandThumb() {
        // Animates labelOffset, not the thumb, toward the 20 dp gap over 200 ms.
        this.widthAnimator.setDuration(200L);
        this.widthAnimator.setFloatValues(this.labelOffset, EXPANDED_OFFSET);
        this.widthAnimator.start();
    }

    private void collapseThumb() {
        // Skipped when no label was shown; otherwise the gap shrinks to 8 dp.
        if (this.labelShown) {
            this.widthAnimator.setDuration(200L);
            this.widthAnimator.setFloatValues(this.labelOffset, COLLAPSED_OFFSET);
            this.widthAnimator.start();
        }
    }

    private void setLabelOffset(float offset) {
        computeLabelBounds(this.mTempRect);
        this.dirtyRect.union(this.mTempRect);
        this.labelOffset = offset;
        computeLabelBounds(this.mTempRect);
        this.dirtyRect.union(this.mTempRect);
        scheduleInvalidate();
    }

    private void setLabelAlpha(float alpha) {
        // Unions the label bounds from the last draw; the new width shows up when onDrawOver
        // recomputes them.
        this.labelAlpha = alpha;
        this.label.setAlpha((int) (alpha * 255.0f));
        this.dirtyRect.union(this.labelBounds);
        scheduleInvalidate();
    }

    public void onScrolled(int dx, int dy) {
        // Ignores scrolls with no vertical change, scrolls while the thumb is dragged, and
        // disabled states.
        if (dy == 0 || this.mState == 3 || !isEnabled()) {
            return;
        }
        // Jumps the thumb without animation, shows it, fades the label and restarts the 2.5 s
        // hide.
        updateThumbFromScroll(false);
        showThumb();
        hideLabel();
        hideAfterScroll();
    }

    private void notifyStateChanged() {
        this.scrollModel.onStateChanged(this.mState);
        this.mFastScroller.onStateChanged(this.mState);
    }

    private void setProgress(float progress) {
        this.mProgress = progress;
        this.mFastScroller.onProgressChanged(this.mProgress);
    }

    public boolean isForceShow() {
        return this.forceShow;
    }

    public void setForceShow(boolean forceShow) {
        // Turning it on shows the thumb when enabled; turning it off does not hide it until the
        // next delayed hide.
        if (this.forceShow == forceShow) {
            return;
        }
        this.forceShow = forceShow;
        if (!forceShow || !isEnabled()) {
            return;
        }
        showThumb();
    }

    private void showThumb() {
        // Acts only from states 0 and 2, sliding widthScale to 0 over 100 ms from wherever it
        // stands.
        if (this.mState != 2) {
            if (this.mState != 0) {
                return;
            }
        }
        setStateInternal(1);
        this.fadeAnimator.setFloatValues(this.widthScale, 0.0f);
        this.fadeAnimator.setDuration(100L);
        this.fadeAnimator.start();
    }

    private void hideThumb() {
        // Acts only from state 1; the fade's end listener sets state 0 once widthScale reaches 1.
        if (this.mState != 1) {
            return;
        }
        setStateInternal(2);
        this.fadeAnimator.setFloatValues(this.widthScale, 1.0f);
        this.fadeAnimator.setDuration(150L);
        this.fadeAnimator.start();
    }

    public void show() {
        // From states 0 or 2 shows the thumb and then starts the 2.5 s hide.
        if (this.mState != 2) {
            if (this.mState != 0) {
                return;
            }
        }
        showThumb();
        hideAfterScroll();
    }

    public void hide() {
        if (this.mState != 1) {
            if (this.mState != 3) {
                return;
            }
        }
        // A held thumb first gets its touch cancelled; hideThumb itself acts only in state 1.
        if (this.mState == 3) {
            cancelDragTouch();
        }
        hideThumb();
    }

    /**
     * One queued drag step: applies the finger position captured at a move event against the
     * owner's last applied Y.
     */
    public static class DragTask implements Runnable {
        float mX;
        float mY;
        FastScrollDecoration owner;

        public DragTask(float x, float y, FastScrollDecoration owner) {
            this.mX = x;
            this.mY = y;
            this.owner = owner;
        }

        @Override
        public void run() {
            float dy = this.mY - this.owner.mLastMotionY;
            // Moves under the slop are dropped without advancing mLastMotionY, so small moves add
            // up until they pass it.
            if (Math.abs(dy) < this.owner.mTouchSlop) {
                return;
            }
            float width = this.owner.mRecyclerView.getWidth() - this.owner.mRecyclerView.getPaddingRight();
            // Share of the usable width between the finger and the right edge.
            float distanceRatio = (width - this.mX) / width;
            // The farther the finger is from the right edge, the finer the thumb moves.
            if (distanceRatio > FastScrollDecoration.DRAG_ACCEL_THRESHOLD) {
                // At distanceRatio 0.5 the factor is 0.6 squared, 0.36, so a 50 px move becomes 18
                // px.
                dy = ((float) Math.pow(1.0f - (distanceRatio - FastScrollDecoration.DRAG_ACCEL_THRESHOLD), 2.0d)) * dy;
            }
            this.owner.moveThumbTo(this.owner.thumbPosition + dy, false);
            float positionRatio = this.owner.getPositionRatio();
            if (this.owner.shouldShowLabel()) {
                this.owner.updateLabelAt(positionRatio);
            }
            // Progress is read back after clamping, so list scroll, label and progress all follow
            // the thumb's real position.
            this.owner.scrollModel.scrollToProgress(positionRatio);
            this.owner.setProgress(positionRatio);
            this.owner.mLastMotionY = this.mY;
        }
    }
}
