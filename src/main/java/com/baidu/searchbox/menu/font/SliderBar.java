/*
 * A horizontal slider View that snaps a round thumb to one of mTickCount evenly spaced ticks,
 * draws optional labels above the ticks and reports index changes to a listener. Styled attributes
 * are read once in init(AttributeSet), while the geometry lives in the inner SliderTrack and
 * SliderThumb, which init() rebuilds on every size change or apply(). Most setters only take
 * effect after apply() or a resize. Drawing and touch handling use mBar and mThumb, which exist
 * only after onSizeChanged or apply(). A touch either drags the thumb, snapping it to the nearest
 * tick on release, or taps a tick, animating the thumb there.
 */
package com.baidu.searchbox.menu.font;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.common.menu.font.R;
import com.baidu.searchbox.config.AppConfig;

/**
 * The Slider Widget
 */

public class SliderBar extends View {

    private static final String TAG = "SliderBar";

    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Default Values
     */
    private static final int DEFAULT_TICK_COUNT = 4; // The default total number.
    private static final int DEFAULT_TEXT_COLOR = 0xFF888888;
    private static final int DEFAULT_SHADOW_COLOR = 0xFFCCCCCC;
    private static final String[] DEFAULT_TEXTS = new String[]{"小", "中", "大", "特大"};

    private static final float DEFAULT_TICK_RADIUS = 7.5f;
    private static final float DEFAULT_BAR_LINE_WIDE = 3f;
    private static final int DEFAULT_BAR_LINE_COLOR = 0xFF888888;

    private static final float DEFAULT_THUMB_RADIUS = 30f;
    private static final int DEFAULT_THUMB_COLOR_NORMAL = 0xFFFFFFFF;
    private static final int DEFAULT_THUMB_COLOR_PRESSED = 0xFFFFFFFF;
    private static final int DEFAULT_THUMB_CIRCLE_COLOR = 0x66000000;
    private static final int DEFAULT_THUMB_CIRCLE_WIDE = 3;

    private static final int DEFAULT_TEXT_SIZE = 0x28;
    private static final int DEFAULT_TEXT_PADDING = 50;

    /**
     * Default width of the slider bar in pixels, used when the width is not measured exactly.
     */
    private int mDefaultWidth = 500;

    /**
     * setTickCount rejects counts below 2, because SliderTrack divides the line length by
     * mTickCount - 1.
     */
    private int mTickCount = DEFAULT_TICK_COUNT;
    /**
     * Labels indexed by tick; the default four labels match DEFAULT_TICK_COUNT, and a non-empty
     * array must hold one entry per tick.
     */
    private String[] mTextArray = DEFAULT_TEXTS;
    private float mTickDiameter = DEFAULT_TICK_RADIUS * 2;
    private SliderTrack mBar;

    private float mBarLineWide = DEFAULT_BAR_LINE_WIDE;
    private int mBarLineColor = DEFAULT_BAR_LINE_COLOR;

    private float mThumbRadius = DEFAULT_THUMB_RADIUS;
    private int mThumbColorNormal = DEFAULT_THUMB_COLOR_NORMAL;
    private int mThumbColorPressed = DEFAULT_THUMB_COLOR_PRESSED;
    private int mThumbCircleColor = DEFAULT_THUMB_CIRCLE_COLOR;
    private int mThumbCircleWide = DEFAULT_THUMB_CIRCLE_WIDE;
    private SliderThumb mThumb;

    private int mTextSize = DEFAULT_TEXT_SIZE;
    private int mTextColor = DEFAULT_TEXT_COLOR;
    private int mChosenTextColor = DEFAULT_TEXT_COLOR;
    private int mTextPadding = DEFAULT_TEXT_PADDING;

    private boolean mIsShowShadow = false;
    private int mShadowColor = DEFAULT_SHADOW_COLOR;

    private boolean mWithAnimation = true;
    private ValueAnimator mAnimator;
    /**
     * Tick hit by the last ACTION_DOWN that missed the thumb, or -1; onActionUp compares it with
     * the tick under the lifted finger to detect a tap.
     */
    private int mIndexPressed = -1;
    /**
     * Selected tick; it sets where init() places the thumb and which label is drawn with the
     * chosen text color.
     */
    private int mCurrentIndex = 0;
    private boolean mShowTicksAndTexts = true;

    private OnSliderBarChangeListener mListener;

    /**
     * Called after the selection is set by a drag release, a tap on a tick or setThumbIndex.
     */
    public interface OnSliderBarChangeListener {

        void onIndexChanged(SliderBar SliderBar, int index);

    }

    /**
     * This constructor skips init(AttributeSet), so only the field defaults apply.
     */
    public SliderBar(Context context) {
        super(context);
    }

    public SliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SliderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Dimensions are truncated to int, so a tick diameter resolving to 15.6px becomes 15; no
     * geometry objects are created here.
     */
    public void init(AttributeSet attrs) {

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBar);
        try {
            mTickDiameter = (int) ta.getDimension(R.styleable.SliderBar_tickDiameter, DEFAULT_TICK_RADIUS * 2);
            mBarLineWide = (int) ta.getDimension(R.styleable.SliderBar_barLineWide, DEFAULT_BAR_LINE_WIDE);
            mBarLineColor = ta.getColor(R.styleable.SliderBar_barLineColor, DEFAULT_BAR_LINE_COLOR);
            mThumbRadius = (int) ta.getDimension(R.styleable.SliderBar_thumbRadius, DEFAULT_THUMB_RADIUS);
            mThumbColorNormal = ta.getColor(R.styleable.SliderBar_thumbColorNormal, DEFAULT_THUMB_COLOR_NORMAL);
            mThumbColorPressed = ta.getColor(R.styleable.SliderBar_thumbColorPressed, DEFAULT_THUMB_COLOR_PRESSED);
            mThumbCircleColor = ta.getColor(R.styleable.SliderBar_thumbCircleColor, DEFAULT_THUMB_CIRCLE_COLOR);
            mThumbCircleWide = (int) ta.getDimension(R.styleable.SliderBar_thumbCircleWide, DEFAULT_THUMB_CIRCLE_WIDE);
            mTextSize = (int) ta.getDimension(R.styleable.SliderBar_barTextSize, DEFAULT_TEXT_SIZE);
            mTextColor = ta.getColor(R.styleable.SliderBar_barTextColor, DEFAULT_TEXT_COLOR);
            mChosenTextColor = ta.getColor(R.styleable.SliderBar_barChosenTextColor, DEFAULT_TEXT_COLOR);
            mTextPadding = (int) ta.getDimension(R.styleable.SliderBar_barTextPadding, DEFAULT_TEXT_PADDING);
            mDefaultWidth = (int) ta.getDimension(R.styleable.SliderBar_defaultWidth, 500);
            mCurrentIndex = ta.getInt(R.styleable.SliderBar_currentIndex, 0);
            mWithAnimation = ta.getBoolean(R.styleable.SliderBar_animation, true);

            mIsShowShadow = ta.getBoolean(R.styleable.SliderBar_isShowShadow, false);
            mShadowColor = ta.getColor(R.styleable.SliderBar_shadowColor, DEFAULT_SHADOW_COLOR);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Lays the track from the left content edge to the right, inset by the thumb radius at both
     * ends, and puts the thumb on mCurrentIndex's tick. Example: width 600, no padding, radius 30
     * and 4 ticks give a line from 30 to 570 with segment 180, so index 2 sits at x 390. It
     * depends on getWidth and getHeight, so it needs a laid-out view.
     */
    public void init() {
        mBar = new SliderTrack(getXCoordinate(), getYCoordinate(), getBarLineLength());
        mThumb = new SliderThumb(getXCoordinate() + mBar.getSegmentLength() * mCurrentIndex, getYCoordinate());
    }

    /**
     * Each axis uses an exact spec as given; otherwise it takes the preferred size (mDefaultWidth
     * or getMinHeight) capped by an AT_MOST limit, so AT_MOST 400 against a default width of 500
     * yields 400.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthModel == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = mDefaultWidth;
            if (widthModel == MeasureSpec.AT_MOST) {
                width = Math.min(widthSize, width);
            }
        }
        int height;
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightModel == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getMinHeight();
            if (heightModel == MeasureSpec.AT_MOST) {
                height = Math.min(heightSize, height);
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Thumb diameter, plus the label gap, plus one label line, plus vertical padding; with radius
     * 30 and gap 50 that is 110 plus the font height and padding.
     */
    private int getMinHeight() {
        return (int) (mThumbRadius * 2.0f + mTextPadding + getFontHeight() + getPaddingTop() + getPaddingBottom());
    }

    /**
     * This is the first point where getWidth and getHeight hold real values for init(), and it
     * also rebuilds the geometry when the size changes later.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        init();
    }

    /**
     * The track is drawn first so the thumb covers the line and ticks beneath it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mBar.draw(canvas);
        mThumb.draw(canvas);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Ending the animation while hidden avoids driving invalidate() on a view nobody sees.
        if (visibility != View.VISIBLE) {
            if (mAnimator != null) {
                // end(), unlike the cancel() in stopAnimation, jumps the thumb to its target x, so
                // the view shows the snapped tick when visible again.
                mAnimator.end();
                mAnimator = null;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a snap or tap animation runs, every event is refused, so no new gesture can start
        // mid-animation. Returning true for ACTION_DOWN otherwise keeps the rest of the gesture
        // coming here.
        if (!isEnabled() || isAnimationRunning()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return onActionDown(event.getX(), event.getY());
            case MotionEvent.ACTION_MOVE:
                // When move, don't let parents container intercept touch event.
                getParent().requestDisallowInterceptTouchEvent(true);
                return onActionMove(event.getX());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Let parent container intercept event.
                getParent().requestDisallowInterceptTouchEvent(false);
                return onActionUp(event.getX(), event.getY());
            // Other actions, such as secondary pointers, are consumed without effect.
            default:
                return true;
        }
    }

    /**
     * A touch inside the thumb's square touch range starts a drag; any other touch records which
     * tick, if any, it hit, for a possible tap.
     */
    private boolean onActionDown(float x, float y) {
        if (!mThumb.isPressed() && mThumb.isTouched(x, y)) {
            pressThumb();
        } else {
            mIndexPressed = getTickIndex(x, y);
        }
        return true;
    }

    /**
     * Moves do nothing unless the drag started on the thumb.
     */
    private boolean onActionMove(float x) {
        if (mThumb.isPressed()) {
            moveThumb(x);
        }
        return true;
    }

    /**
     * Ends a drag, or completes a tap when the finger lifts on the same tick it went down on. A
     * tap always animates, whatever mWithAnimation says, and notifies the listener even when the
     * tapped tick is already selected.
     */
    private boolean onActionUp(float x, float y) {
        if (mThumb.isPressed()) {
            releaseThumb();
        } else {
            if (mIndexPressed == getTickIndex(x, y) && mIndexPressed != -1) {
                startAnimation(mThumb.getX(), getXCoordinate() + mIndexPressed * mBar.getSegmentLength());
                mCurrentIndex = mIndexPressed;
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
        for (int i = 0; i < mTickCount; i++) {
            if (isWithinTick(x, y, i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The hit box spans touchRange on each side horizontally and twice that vertically; with
     * radius 30 the touchRange is 60, so x must lie within 60px and y within 120px of the tick
     * centre.
     */
    private boolean isWithinTick(float x, float y, int tickIndex) {
        return Math.abs(x - (getXCoordinate() + tickIndex * mBar.getSegmentLength())) < mThumb.getTouchRange()
                && Math.abs(y - getYCoordinate()) < mThumb.getTouchRange() * 2;
    }

    private void pressThumb() {
        mThumb.press();
        invalidate();
    }

    /**
     * Positions past either end of the line are dropped rather than clamped, so the thumb keeps
     * its last in-range x and the snap index stays within the ticks.
     */
    private void moveThumb(float x) {
        if (x < mBar.getStartX() || x > mBar.getEndX()) {
            return;
        }
        mThumb.setX(x);
        invalidate();
    }

    /**
     * Rounds the thumb to its nearest tick and notifies only if that tick differs from
     * mCurrentIndex. It then slides or jumps the thumb to that tick's x.
     */
    private void releaseThumb() {
        int currentIndex = mBar.getIndexOfThumb(mThumb);
        if (mCurrentIndex != currentIndex) {
            mCurrentIndex = currentIndex;
            if (mListener != null) {
                mListener.onIndexChanged(this, currentIndex);
            }
        }
        float startValue = mThumb.getX();
        float endValue = mBar.getPositionOfThumb(mThumb);
        if (mWithAnimation) {
            startAnimation(startValue, endValue);
        } else {
            mThumb.setX(endValue);
            invalidate();
        }
        mThumb.release();
    }

    /**
     * Cancels any running tween, then moves the thumb's x from start to end over 80 ms,
     * invalidating on each frame; onTouchEvent ignores input until it finishes.
     */
    private void startAnimation(float start, float end) {
        stopAnimation();
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(80);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (Float) animation.getAnimatedValue();
                mThumb.setX(x);
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Setup the Listener of this slider.
     */
    public SliderBar setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Required operation, set total dots count.
     *
     * @param dots  dots number.
     * @param texts texts array under each dot, if null will show no text
     */
    public SliderBar setTickCount(int dots, String[] texts) {
        // Only stores the values; call apply() afterwards so the track is rebuilt with the new
        // segment count.
        if (isValidTickCount(dots, texts)) {
            mTickCount = dots;
            mTextArray = texts;
            return this;
        } else {
            if (DEBUG) {
                Log.e(TAG, "slider dot must equal with text num");
            }
            throw new IllegalArgumentException("slider dot must equal with text num");
        }
    }

    private boolean isValidTickCount(int dots, String[] texts) {
        // Accepts at least 2 dots with either no labels (null or empty) or exactly one label per
        // dot; (3, null) passes, while (3, two labels) and (1, null) fail.
        return (dots >= 2 && (texts == null || texts.length == 0)) || (dots >= 2 && texts != null && texts.length == dots);
    }

    public SliderBar setTickDiameter(float tickDiameter) {
        mTickDiameter = tickDiameter;
        return this;
    }

    public SliderBar setBarLineWide(float wide) {
        mBarLineWide = wide;
        return this;
    }

    public SliderBar setBarLineColor(int color) {
        mBarLineColor = color;
        return this;
    }

    public SliderBar setTextSize(int size) {
        mTextSize = size;
        return this;
    }

    public SliderBar setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public SliderBar setChosenTextColor(int chosenTextColor) {
        mChosenTextColor = chosenTextColor;
        return this;
    }

    public SliderBar setTextPadding(int padding) {
        mTextPadding = padding;
        return this;
    }

    public SliderBar setThumbRadius(float radius) {
        mThumbRadius = radius;
        return this;
    }

    public SliderBar setThumbColorNormal(int color) {
        mThumbColorNormal = color;
        return this;
    }

    public SliderBar setThumbColorPressed(int color) {
        mThumbColorPressed = color;
        return this;
    }

    public SliderBar setThumbCircleWide(int wide) {
        mThumbCircleWide = wide;
        return this;
    }

    public SliderBar setThumbCircleColor(int color) {
        mThumbCircleColor = color;
        return this;
    }

    /**
     * Checks the index against the current tick count. If the geometry exists, it moves the thumb
     * at once without animation. It notifies only on a real change. Before layout the index is
     * just stored, and init() places the thumb from it later.
     */
    public SliderBar setThumbIndex(int index) {
        if ((index < 0) || (index >= mTickCount)) {
            throw new IllegalArgumentException("A thumb index is out of bounds");
        }
        if (mCurrentIndex != index) {
            mCurrentIndex = index;
            if ((mThumb != null) && (mBar != null)) {
                mThumb.setX(getXCoordinate() + mBar.getSegmentLength() * mCurrentIndex);
                invalidate();
            }
            if (mListener != null) {
                mListener.onIndexChanged(this, mCurrentIndex);
            }
        }
        return this;
    }

    public SliderBar withAnimation(boolean withAnimation) {
        mWithAnimation = withAnimation;
        return this;
    }

    public SliderBar showShadow(boolean show){
        mIsShowShadow = show;
        return this;
    }

    public SliderBar showTicksAndTexts(boolean show) {
        mShowTicksAndTexts = show;
        return this;
    }

    public SliderBar setShadowColor(int color){
        mShadowColor = color;
        return this;
    }

    /**
     * Discards the old track and thumb along with their paints, rebuilds both from the current
     * fields, and requests layout, since fields like thumb radius or text size change
     * getMinHeight.
     */
    public void apply() {
        destroyResources();
        init();
        requestLayout();
        invalidate();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * X of the first tick: the left padding plus the thumb radius, so at index 0 the thumb touches
     * the padding edge.
     */
    private float getXCoordinate() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float getYCoordinate() {
        // Centres a block of getMinHeight within the view, then puts the line one thumb radius
        // above that block's bottom. Example: height 300, min height 160, no bottom padding gives
        // 300 - 0 - 70 - 30 = 200.
        return getHeight() - getPaddingBottom() - (getHeight() - getMinHeight()) / 2.0f - mThumbRadius;
    }

    /**
     * Label line height from ascent to descent at mTextSize; it is 0 when there are no labels,
     * which shrinks getMinHeight.
     */
    private float getFontHeight() {
        if (mTextArray == null || mTextArray.length == 0) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(mTextSize);
        paint.measureText(mTextArray[0]);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    private float getBarLineLength() {
        // Width between the thumb-radius insets; width 600, no padding and radius 30 give 540.
        return getWidth() - mThumbRadius * 2.0f - getPaddingLeft() - getPaddingRight();
    }

    private boolean isAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /**
     * cancel() leaves the thumb wherever the tween stopped; startAnimation calls this before
     * starting a new tween.
     */
    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Nulls both inner objects, which drawing and touch handling need, so apply() calls init()
     * right after this.
     */
    private void destroyResources() {
        stopAnimation();
        if (mBar != null) {
            mBar.destroyResources();
            mBar = null;
        }
        if (mThumb != null) {
            mThumb.destroyResources();
            mThumb = null;
        }
    }

    /**
     * Copies its positions, tick radius, paint colours and sizes from the outer fields, and fixes
     * segmentCount from mTickCount, when it is built. Labels, the current index and
     * mShowTicksAndTexts are read live on each draw.
     */
    private class SliderTrack {

        private final float mStartX;
        private final float endX;
        private final float mLineY;
        private int segmentCount;
        private float segmentLength;
        private float tickRadius = DEFAULT_TICK_RADIUS;

        private Paint linePaint;
        private Paint mTextPaint;
        private Paint chosenTextPaint;

        SliderTrack(float startHorizontalPadding, float lineYPosition, float lineLength) {
            mStartX = startHorizontalPadding;
            endX = startHorizontalPadding + lineLength;
            mLineY = lineYPosition;
            segmentCount = mTickCount - 1;
            segmentLength = lineLength / segmentCount;
            tickRadius = mTickDiameter / 2;

            linePaint = new Paint();
            linePaint.setColor(mBarLineColor);
            linePaint.setStrokeWidth(mBarLineWide);
            linePaint.setAntiAlias(true);

            mTextPaint = new Paint();
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setAntiAlias(true);

            chosenTextPaint = new Paint();
            chosenTextPaint.setColor(mChosenTextColor);
            chosenTextPaint.setTextSize(mTextSize);
            chosenTextPaint.setAntiAlias(true);
        }

        void draw(Canvas canvas) {
            drawLine(canvas);
            if (mShowTicksAndTexts) {
                drawTicksAndTexts(canvas);
            }
        }

        private void drawLine(Canvas canvas) {
            canvas.drawLine(mStartX, mLineY, endX, mLineY, linePaint);
        }

        /**
         * Ticks share the line paint. Each label is centred on its tick by half its width and sits
         * mTextPadding above the thumb's top edge.
         */
        private void drawTicksAndTexts(Canvas canvas) {
            for (int i = 0; i <= segmentCount; i++) {
                float x = mStartX + i * segmentLength;
                canvas.drawCircle(x, mLineY, tickRadius, linePaint);
                if (mTextArray == null || !(mTextArray.length > 0)) {
                    continue;
                }
                // Indexing by i relies on one label per tick, which setTickCount's check ensures
                // for non-empty arrays.
                String text = mTextArray[i];
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                if (i == mCurrentIndex) {
                    Paint.FontMetrics fm = chosenTextPaint.getFontMetrics();
                    // bottom minus descent is the small gap below the descent line, not the full
                    // text height, so it only lifts the baseline slightly.
                    float textHeight = fm.bottom - fm.descent;
                    // The width comes from mTextPaint even for the chosen label; both paints use
                    // mTextSize, so the centring matches.
                    canvas.drawText(text,
                            x - getTextWidth(text) / 2,
                            mLineY - mThumbRadius - mTextPadding - textHeight,
                            chosenTextPaint);
                } else {
                    Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                    float textHeight = fm.bottom - fm.descent;
                    canvas.drawText(text,
                            x - getTextWidth(text) / 2,
                            mLineY - mThumbRadius - mTextPadding - textHeight,
                            mTextPaint);
                }
            }
        }

        float getStartX() {
            return mStartX;
        }

        float getEndX() {
            return endX;
        }

        float getSegmentLength() {
            return segmentLength;
        }

        float getPositionOfThumb(SliderThumb thumb) {
            return mStartX + segmentLength * getIndexOfThumb(thumb);
        }

        int getIndexOfThumb(SliderThumb thumb) {
            return getIndexAt(thumb.getX());
        }

        /**
         * Rounds to the nearest tick by adding half a segment before truncating. With start 30 and
         * segment 180, x 130 gives (100 + 90) / 180 = 1.05, which truncates to 1.
         */
        int getIndexAt(float x) {
            final float delta = x - mStartX;
            return (int) ((delta + segmentLength / 2.0f) / segmentLength);
        }

        float getTextWidth(String text) {
            return mTextPaint.measureText(text);
        }

        void destroyResources() {
            linePaint = null;
            mTextPaint = null;
            chosenTextPaint = null;
        }

    }

    /**
     * Keeps the thumb's movable x, fixed y, pressed state and paints; it is drawn as a filled
     * circle with a stroked ring.
     */
    private class SliderThumb {

        private static final float MIN_TOUCH_RANGE = 50;

        private float mX;
        private final float mY;
        private boolean mIsPressed;
        private final float touchRange;

        private Paint normalPaint, pressedPaint, circlePaint;

        SliderThumb(float x, float y) {
            this.mX = x;
            this.mY = y;
            // At least 50px, otherwise the thumb diameter truncated to int: radius 20 gives 50,
            // and radius 30 gives 60.
            touchRange = (int) Math.max(MIN_TOUCH_RANGE, 2 * mThumbRadius);

            normalPaint = new Paint();
            normalPaint.setColor(mThumbColorNormal);
            normalPaint.setAntiAlias(true);

            pressedPaint = new Paint();
            pressedPaint.setColor(mThumbColorPressed);
            pressedPaint.setAntiAlias(true);

            circlePaint = new Paint();
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(mThumbCircleColor);
            circlePaint.setAntiAlias(true);
            circlePaint.setStrokeWidth(mThumbCircleWide);
            // Switches the view to a software layer before adding the same shadow to both fill
            // paints. The second setLayerType call replaces the first, leaving pressedPaint as the
            // layer paint.
            if (mIsShowShadow){
                setLayerType(LAYER_TYPE_SOFTWARE, normalPaint);
                setLayerType(LAYER_TYPE_SOFTWARE, pressedPaint);
                normalPaint.setShadowLayer(3, 0, 3, mShadowColor);
                pressedPaint.setShadowLayer(3, 0, 3, mShadowColor);
            }
        }

        void draw(Canvas canvas) {
            if (mIsPressed) {
                canvas.drawCircle(mX, mY, mThumbRadius, pressedPaint);
            } else {
                canvas.drawCircle(mX, mY, mThumbRadius, normalPaint);
            }
            // The ring is drawn after the fill in both states so it stays visible on top.
            canvas.drawCircle(mX, mY, mThumbRadius, circlePaint);
        }

        void setX(float x) {
            mX = x;
        }

        float getX() {
            return mX;
        }

        float getTouchRange() {
            return touchRange;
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

        boolean isTouched(float x, float y) {
            // A square hit test of touchRange on each side, inclusive at the edges, unlike the
            // strict comparison in isWithinTick.
            return Math.abs(x - mX) <= touchRange && Math.abs(y - mY) <= touchRange;
        }

        void destroyResources() {
            normalPaint = null;
            pressedPaint = null;
            circlePaint = null;
        }

    }

}
