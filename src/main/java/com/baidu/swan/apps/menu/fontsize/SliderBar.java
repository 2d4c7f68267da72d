/*
 * Implements a tap-or-drag slider with a fixed number of ticks, used to pick an index. Drawing and
 * geometry come from a SliderBarRenderer, and the inner Bar and Thumb hold the positions built
 * from it. Setters only store values in mOtherAttrs, and init copies them into the renderer, so
 * changes show after apply or a size change. Touch events press and drag the thumb, or select a
 * tapped tick. On release the thumb snaps to the nearest tick with a short animation, and
 * OnSliderBarChangeListener hears each index change.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.swan.apps.R;

public class SliderBar extends View {
    private static final boolean DEBUG = false;
    private static final String TAG = "SliderBar";

    public enum Style {
        CIRCLE,
        RECTANGLE
    }

    private ValueAnimator mAnimator;

    private Bar mBar;

    private OnSliderBarChangeListener mListener;

    private SliderBarRenderer mSliderBarImpl;

    private Thumb mThumb;

    /**
     * Stays null when the view is built with the Context-only constructor, so the renderer then
     * reads a null TypedArray.
     */
    private TypedArray mTypedArray;

    /**
     * Must match the tick count stored for the renderer. setTickCount updates both, keeping
     * hit-testing and drawing aligned.
     */
    private int mTickCount = 4;

    private boolean mWithAnimation = true;

    /**
     * The tick under the finger at ACTION_DOWN, or -1 if none. A tap counts only if ACTION_UP
     * lands on the same tick.
     */
    private int mIndexPressed = -1;

    private int mCurrentIndex = 0;

    private boolean mShowTicksAndTexts = true;

    /**
     * Pending renderer attributes, re-applied in full on every init, so later values replace
     * earlier ones.
     */
    private Bundle mOtherAttrs = new Bundle();

    public interface OnSliderBarChangeListener {
        void onIndexChanged(SliderBar sliderBar, int i);
    }

    public SliderBar(Context context) {
        super(context);
    }

    public SliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBar);
    }

    public SliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBar);
    }

    /**
     * Creates the renderer only once, but rebuilds Bar and Thumb on each call from the renderer's
     * current coordinates. For example, start 50, spacing 100 and 4 ticks give a bar from 50 to
     * 350, and index 2 puts the thumb at 250.
     */
    public void init() {
        if (mSliderBarImpl == null) {
            mSliderBarImpl = new NovelStatistics(this);
            mSliderBarImpl.readTypedArray(mTypedArray);
            mSliderBarImpl.attachTo(this);
        }

        mSliderBarImpl.applyAttributes(mOtherAttrs);
        float startXCoordinate = mSliderBarImpl.getXCoordinate();
        float barWidth = mSliderBarImpl.getTickSpacing() *
                (mTickCount - 1);
        mBar = new Bar(startXCoordinate, barWidth);
        float xCoordinate = mSliderBarImpl.getXCoordinate() +
                mSliderBarImpl.getTickSpacing() * mCurrentIndex;
        float yCoordinate = mSliderBarImpl.getYCoordinate();
        mThumb = new Thumb(xCoordinate, yCoordinate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onDraw dereferences mBar and mThumb, so measuring guarantees they exist before the first
        // draw.
        if (mSliderBarImpl == null || mBar == null || mThumb == null) {
            init();
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the width is not exact, the renderer's minimum is used; under AT_MOST it is also
        // capped by the parent's limit. Height below follows the same rule.
        if (widthMode != MeasureSpec.EXACTLY) {
            int minWidth = mSliderBarImpl.getMinWidth();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, minWidth);
            } else {
                width = minWidth;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int minHeight = mSliderBarImpl.getMinHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, minHeight);
            } else {
                height = minHeight;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilding here keeps the bar and thumb positions in step with the new size.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBar.draw(canvas);
        mThumb.draw(canvas);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // end(), unlike cancel(), jumps the thumb to the animation's target, so a hidden slider
        // never stays stuck between ticks.
        if (visibility != View.VISIBLE) {
            if (mAnimator != null) {
                mAnimator.end();
                mAnimator = null;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false drops the gesture while the view is disabled or an animation runs, so
        // later events of that gesture are not delivered here.
        if (!isEnabled() || isAnimationRunning()) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return onActionDown(x, y);
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the drag. This is undone on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return onActionMove(x);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return onActionUp(x, y);
            default:
                return true;
        }
    }

    /**
     * A press on the thumb starts a drag; a press elsewhere records the tick under the finger for
     * a possible tap.
     */
    private boolean onActionDown(float x, float y) {
        // test the thumb when the thumb does NOT pressed
        if (!mThumb.isPressed() && mThumb.hitTest(x, y)) {
            pressThumb();
        } else {
            mIndexPressed = getTickIndex(x, y);
        }
        return true;
    }

    private boolean onActionMove(float x) {
        if (mThumb.isPressed()) {
            // The clamped x is applied only when positive, so a result of 0 or below leaves the
            // thumb where it is.
            float correctX = mSliderBarImpl.clampToBar(x, mBar.getStartX(), mBar.getEndX());
            if (correctX > 0) {
                mThumb.setX(correctX);
                invalidate();
            }
        }
        return true;
    }

    /**
     * A drag ends by snapping. A tap moves the thumb only when down and up hit the same valid
     * tick, and it notifies the listener even if that tick is already the current one.
     */
    private boolean onActionUp(float x, float y) {
        if (mThumb.isPressed()) {
            releaseThumb();
        } else {
            int index = getTickIndex(x, y);
            if (mIndexPressed == index && mIndexPressed != -1) {
                float startX = mThumb.getX();
                float endX = mSliderBarImpl.getXCoordinate() + mIndexPressed * mSliderBarImpl.getTickSpacing();
                startAnimation(startX, endX);
                mCurrentIndex = mIndexPressed;
                mSliderBarImpl.setCurrentIndex(mCurrentIndex);
                if (mListener != null) {
                    mListener.onIndexChanged(this, mCurrentIndex);
                }
            }
        }
        return true;
    }


    /**
     * Returns the first tick whose hit box holds the point, or -1 when none does.
     */
    private int getTickIndex(float x, float y) {
        for (int index = 0; index < mTickCount; ++index) {
            if (isWithinTick(x, y, index)) {
                return index;
            }
        }
        return -1;
    }

    private boolean isWithinTick(float x, float y, int index) {
        // The vertical band is twice the thumb's half height on each side of the bar line.
        // Horizontally, the touch must be less than one half width from the tick centre, e.g. tick
        // 1 at 150 with half width 20 accepts x from 131 to 169.
        boolean yInLimit = Math.abs(y - mSliderBarImpl.getYCoordinate()) < mSliderBarImpl.getThumbHalfHeight() * 2;
        float tickX = mSliderBarImpl.getXCoordinate() + mSliderBarImpl.getTickSpacing() * index;
        boolean xInLimit = Math.abs(x - tickX) < mSliderBarImpl.getThumbHalfWidth();
        return xInLimit && yInLimit;
    }

    private void pressThumb() {
        mThumb.press();
        invalidate();
    }

    /**
     * Picks the nearest tick from the thumb's current x and notifies only on a real change. The
     * thumb then glides or jumps to that tick's exact x.
     */
    private void releaseThumb() {
        int index = mBar.getIndexOfThumb(mThumb);
        if (mCurrentIndex != index) {
            mCurrentIndex = index;
            mSliderBarImpl.setCurrentIndex(mCurrentIndex);
            if (mListener != null) {
                mListener.onIndexChanged(this, mCurrentIndex);
            }
        }

        float startX = mThumb.getX();
        float endX = mBar.getXForThumb(mThumb);
        if (mWithAnimation) {
            startAnimation(startX, endX);
        } else {
            mThumb.setX(endX);
            invalidate();
        }
        mThumb.release();
    }

    /**
     * Any running animation is cancelled first, so only one animator ever drives the thumb. Each
     * frame moves the thumb over 80 ms.
     */
    private void startAnimation(float start, float end) {
        stopAnimation();
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(80);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                mThumb.setX(x);
                invalidate();
            }
        });
        mAnimator.start();
    }

    public SliderBar setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * An invalid count is ignored without error. An empty text list is stored as an empty array
     * rather than left out, so the renderer replaces its default labels with none.
     */
    public SliderBar setTickCount(int tickCount, String[] tickTexts) {
        if (isValidTickCount(tickCount, tickTexts)) {
            mTickCount = tickCount;
            mOtherAttrs.putInt(SliderBarRenderer.KEY_TICK_COUNT, tickCount);

            if (tickTexts == null || tickTexts.length == 0) {
                tickTexts = new String[0];
            }
            mOtherAttrs.putStringArray(SliderBarRenderer.KEY_TEXT_ARRAY, tickTexts);
        }
        return this;
    }

    /**
     * Valid means at least 2 ticks, with either no texts or exactly one text per tick. For
     * example, 4 ticks with 3 texts is rejected.
     */
    private boolean isValidTickCount(int tickCount, String[] tickTexts) {
        boolean isNullTexts = tickTexts == null || tickTexts.length == 0;
        if (tickCount >= 2 && isNullTexts) {
            return true;
        }
        if (tickCount >= 2 && tickTexts != null &&
                tickTexts.length == tickCount) {
            return true;
        }
        return false;
    }

    /**
     * This and the other attribute setters only record the value; it reaches the renderer on the
     * next init, e.g. through apply.
     */
    public SliderBar setBarBgHeight(float height) {
        mOtherAttrs.putFloat(SliderBarRenderer.KEY_BAR_BG_HEIGHT, height);
        return this;
    }

    public SliderBar setBarBgColor(int color) {
        mOtherAttrs.putInt(SliderBarRenderer.KEY_BAR_BG_COLOR, color);
        return this;
    }

    public SliderBar setBarLineColor(int color) {
        mOtherAttrs.putInt(SliderBarRenderer.KEY_BAR_LINE_COLOR, color);
        return this;
    }

    public SliderBar setTextSize(int size) {
        mOtherAttrs.putInt(SliderBarRenderer.KEY_TEXT_SIZE, size);
        return this;
    }

    public SliderBar setTextColor(int color) {
        mOtherAttrs.putInt(SliderBarRenderer.KEY_TEXT_COLOR, color);
        return this;
    }

    public SliderBar setThumbColorNormal(int color) {
        mOtherAttrs.putInt(SliderBarRenderer.KEY_THUMB_COLOR_NORMAL, color);
        return this;
    }

    public SliderBar setThumbColorPressed(int color) {
        mOtherAttrs.putInt(SliderBarRenderer.KEY_THUMB_COLOR_PRESSED, color);
        return this;
    }

    /**
     * Ignores an out-of-range index, checked against the current tick count, so call setTickCount
     * first. The thumb moves without animation only if it has been built; either way the listener
     * is told.
     */
    public SliderBar setThumbIndex(int index) {
        if (index >= 0 && index < mTickCount) {
            if (mCurrentIndex != index) {
                mCurrentIndex = index;
                mOtherAttrs.putInt(SliderBarRenderer.KEY_CURRENT_INDEX, mCurrentIndex);
                if (mThumb != null && mBar != null && mSliderBarImpl != null) {
                    mThumb.setX(mSliderBarImpl.getXCoordinate() + mSliderBarImpl.getTickSpacing() * mCurrentIndex);
                    invalidate();
                }
                if (mListener != null) {
                    mListener.onIndexChanged(this, mCurrentIndex);
                }
            }
        }
        return this;
    }

    public SliderBar withAnimation(boolean animation) {
        mWithAnimation = animation;
        return this;
    }

    public SliderBar showShadow(boolean show) {
        mOtherAttrs.putBoolean(SliderBarRenderer.KEY_SHOW_SHADOW, show);
        return this;
    }

    /**
     * Read at draw time, so it shows on the next invalidate with no rebuild needed.
     */
    public SliderBar showTicksAndTexts(boolean show) {
        this.mShowTicksAndTexts = show;
        return this;
    }

    public SliderBar setShadowColor(int color) {
        mOtherAttrs.putInt(SliderBarRenderer.KEY_SHADOW_COLOR, color);
        return this;
    }

    public SliderBar setThumbTextColor(int color) {
        mOtherAttrs.putInt("thumb_text_color", color);
        return this;
    }

    /**
     * Stops the animation so it can't move the rebuilt thumb, then rebuilds and requests a fresh
     * layout and draw.
     */
    public void apply() {
        stopAnimation();
        init();
        requestLayout();
        invalidate();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    private boolean isAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private class Bar {
        private final float mStartX;

        private final float endX;

        Bar(float startX, float width) {
            mStartX = startX;
            endX = startX + width;
        }

        void draw(Canvas canvas) {
            mSliderBarImpl.drawBar(canvas);
            if (mShowTicksAndTexts) {
                mSliderBarImpl.drawTicksAndTexts(mCurrentIndex, canvas);
            }
        }

        float getStartX() {
            return mStartX;
        }

        float getEndX() {
            return endX;
        }

        float getXForThumb(Thumb thumb) {
            int index = getIndexOfThumb(thumb);
            return mStartX + index * mSliderBarImpl.getTickSpacing();
        }

        int getIndexOfThumb(Thumb thumb) {
            return getIndexForX(thumb.getX());
        }

        /**
         * Rounds to the nearest tick by adding half a spacing before the integer cast. With
         * spacing 100, x = start + 130 gives 1.8, so index 1; x = start + 160 gives 2.1, so index
         * 2.
         */
        int getIndexForX(float x) {
            return (int) ((x - mStartX + mSliderBarImpl.getTickSpacing() / 2.0f) /
                    mSliderBarImpl.getTickSpacing());
        }
    }

    private class Thumb {
        private float mX;

        private final float mY;

        private boolean mIsPressed;

        Thumb(float x, float y) {
            mX = x;
            mY = y;
        }

        void draw(Canvas canvas) {
            mSliderBarImpl.drawThumb(mX, mY, mIsPressed, canvas);
        }

        void setX(float x) {
            mX = x;
        }

        float getX() {
            return mX;
        }

        boolean isPressed() {
            return mIsPressed;
        }

        void press() {
            mIsPressed = true;
        }

        void release() {
            mIsPressed = false;
        }

        // checks if a point is on the thumb
        boolean hitTest(float x, float y) {
            // The box includes its edges and spans the full thumb size, centred on the thumb.
            return Math.abs(x - mX) <= mSliderBarImpl.getThumbHalfWidth() &&
                    Math.abs(y - mY) <= mSliderBarImpl.getThumbHalfHeight();
        }
    }
}
