/*
 * Draws a play or pause icon as two filled four-point shapes and morphs between them by linear
 * interpolation. On each bounds change computePoints builds a play and a pause point set for each
 * half, all scaled from the bounds. draw blends each pair by mCurrentFraction, where 0 is play and
 * 1 is pause, into a shared buffer and turns the result into a path. The fraction is driven by a
 * float animator when toggleState is smooth, or set directly by setStateImmediately and
 * setStateIfIdle. currentState records the target state, not what is on screen during an
 * animation.
 */
package com.baidu.searchbox.novel.video.videoplayer.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PlayDrawable extends Drawable {

    public static enum IconState {
        PLAY_STATE, PAUSE_STATE
    }

    // This value control the animation duration.
    private static final int ANIMATION_DURATION = 150;

    // Icon value.
    private static final int PLAY_VALUE = 0;
    private static final int PAUSE_VALUE = 1;

    /**
     * Runs from 0 to 1, so the animated fraction the listener passes on equals the icon value:
     * start moves toward pause and reverse toward play.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(PLAY_VALUE, PAUSE_VALUE);

    // Paths of the left and right halves of the icon.
    private final Path leftPath = new Path();
    private final Path rightPath = new Path();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Each play state icon point use these variable hold.
    private float[] playLeftPoints;
    private float[] playRightPoints;

    // Each pause state icon point use these variable hold.
    private float[] pauseLeftPoints;
    private float[] pauseRightPoints;

    // Used to hold animator value.
    private float mCurrentFraction;

    // Icon width and height ratio.
    private static final float ICON_WIDTH_RATIO = 0.33f;
    private static final float ICON_HEIGHT_RATIO = 0.38f;
    private static final float ICON_OFFSET_RATIO = 0.074f;

    private IconState currentState = IconState.PLAY_STATE;

    // Used to optimize memory.
    private static final float[] tempPoints = new float[8];

    public PlayDrawable() {
        paint.setColor(Color.WHITE);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateFraction(animation.getAnimatedFraction());
            }
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Points exist only after bounds are set; until then the point arrays are null and draw
        // builds its paths from tempPoints as it stands.
        computePoints();
    }

    private void computePoints() {
        final Rect rect = computeIconRect();
        // Shifts the play shape right by 7.4% of the width, 7 px for 100 px bounds; the pause bars
        // are not shifted.
        final int offsetX = (int) (getWidth() * ICON_OFFSET_RATIO);
        // Computed play state drawable points.
        playLeftPoints = new float[] {
                rect.left + offsetX, rect.top,
                (int) getCenterX() + offsetX, rect.height() * 0.25f + rect.top,
                (int) getCenterX() + offsetX, rect.height() * 0.75f + rect.top,
                rect.left + offsetX, rect.height() + rect.top
        };

        // Repeats the tip point, (73, 50) in the 100x100 example, so these four points draw a
        // triangle yet still pair one to one with the four corners of a pause bar.
        playRightPoints = new float[] {
                (int) getCenterX() + offsetX, rect.height() * 0.25f + rect.top,
                rect.left + rect.width() + offsetX, getCenterY(),
                rect.left + rect.width() + offsetX, getCenterY(),
                (int) getCenterX() + offsetX, rect.height() * 0.75f + rect.top
        };

        // Computed pause state drawable points.
        pauseLeftPoints = new float[] {
                rect.left, rect.top,
                rect.left + rect.width() * 0.285f, rect.top,
                rect.left + rect.width() * 0.285f, rect.top + rect.height(),
                rect.left, rect.top + rect.height()
        };

        pauseRightPoints = new float[] {
                rect.left + rect.width() * 0.715f, rect.top,
                rect.left + rect.width(), rect.top,
                rect.left + rect.width(), rect.top + rect.height(),
                rect.left + rect.width() * 0.715f, rect.top + rect.height()
        };
    }

    private Rect computeIconRect() {
        final float width = getWidth();
        final float height = getHeight();
        final float iconWidth = getIconWidth();
        final float iconHeight = getIconHeight();
        final Rect rect = new Rect();
        // The drawable is drawn in the center.
        rect.left = (int) ((width - iconWidth) / 2);
        rect.top = (int) ((height - iconHeight) / 2);
        rect.right = (int) (rect.left + iconWidth);
        rect.bottom = (int) (rect.top + iconHeight);

        return rect;
    }

    private  void interpolatePoints(final float[] outPoints,
                                    final float[] startPoints,
                                    final float[] endPoints,
                                    final float fraction) {
        // Skip missing or mismatched point arrays.
        if (outPoints == null || startPoints == null || endPoints == null ||
                outPoints.length != startPoints.length) {
            return;
        }
        final int length = startPoints.length;
        for (int i = 0; i < length; i += 1) {
            // At fraction 0.5, a play x of 40 and a pause x of 33 give 36.5.
            outPoints[i] = lerp(startPoints[i], endPoints[i], fraction);
        }

    }

    private void drawMorphedPath(final Canvas canvas,
                                 final float[] startPoints,
                                 final float[] endPoints,
                                 final float fraction,
                                 final Path path,
                                 final Paint paint) {
        interpolatePoints(tempPoints, startPoints, endPoints, fraction);
        buildPath(path, tempPoints);
        canvas.drawPath(path, paint);
    }

    private void buildPath(final Path path, final float[] data) {
        // Rewinding clears the path for refilling. The path is left open, and the paint's default
        // fill style closes it when drawn.
        if (!path.isEmpty()) {
            path.rewind();
        }
        path.moveTo(data[0], data[1]);
        path.lineTo(data[2], data[3]);
        path.lineTo(data[4], data[5]);
        path.lineTo(data[6], data[7]);
    }

    private void updateFraction(final float fraction) {
        mCurrentFraction = fraction;
        invalidateSelf();
    }

    /**
     * Get the drawable width.
     */
    private float getWidth() {
        return getBounds().width();
    }

    /**
     * Get the drawable height.
     */
    private float getHeight() {
        return getBounds().height();
    }

    private float getCenterX() {
        return getBounds().exactCenterX();
    }

    private float getCenterY() {
        return getBounds().exactCenterY();
    }

    private float getIconWidth() {
        return getWidth() * ICON_WIDTH_RATIO;
    }

    private float getIconHeight() {
        return getHeight() * ICON_HEIGHT_RATIO;
    }

    @Override
    public void draw(Canvas canvas) {
        // Both halves use the same mCurrentFraction, so they morph in step.
        drawMorphedPath(canvas, playLeftPoints, pauseLeftPoints, mCurrentFraction, leftPath, paint);
        drawMorphedPath(canvas, playRightPoints, pauseRightPoints, mCurrentFraction, rightPath, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setColor(final int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setAnimationDuration(final long duration) {
        // Replaces the 150 ms default for animations started afterwards.
        animator.setDuration(duration);
    }

    private boolean isRunning() {
        return animator.isRunning();
    }

    public void toggleState(boolean smooth) {
        IconState nextState;
        // Decides from currentState, which already holds the target of any running animation, so
        // toggling mid-animation heads back toward the earlier state.
        if (currentState == IconState.PLAY_STATE) {
            nextState = IconState.PAUSE_STATE;
        } else {
            nextState = IconState.PLAY_STATE;
        }
        if (smooth) {
            startAnimation(nextState);
        } else {
            setStateImmediately(nextState);
        }
    }

    /**
     * Immediately apply state.
     * @param iconState The target state.
     */
    public void setStateImmediately(final IconState iconState) {
        // Cancelling first stops further animation frames from overwriting the fraction set below.
        if (isRunning()) {
            animator.cancel();
        }
        mCurrentFraction = iconState == IconState.PLAY_STATE ? PLAY_VALUE : PAUSE_VALUE;
        applyState(iconState);
        invalidateSelf();
    }

    private void applyState(IconState iconState) {
        currentState = iconState;
    }

    /**
     * Apply state by animator.
     * @param iconState The target state.
     */
    private void startAnimation(final IconState iconState) {
        // After the cancel, start begins from play and reverse begins from pause, whatever
        // fraction was showing.
        if (isRunning()) {
            animator.cancel();
        }
        if (iconState == IconState.PAUSE_STATE) {
            animator.start();
        } else {
            animator.reverse();
        }
        // currentState takes the target as soon as the animation starts, not when it ends.
        applyState(iconState);
    }

    /**
     * Set target state precondition is no running animator.
     * @param iconState The target state.
     */
    public void setStateIfIdle(final IconState iconState) {
        // Calls made while an animation runs are dropped, so the animation's target state stays.
        if (!isRunning()) {
            mCurrentFraction = iconState == IconState.PLAY_STATE ? PLAY_VALUE : PAUSE_VALUE;
            applyState(iconState);
            invalidateSelf();
        }
    }

    /**
     * Linear interpolation between startValue and endValue.
     * @param startValue The start value.
     * @param endValue The end value.
     * @param fraction The interpolation fraction.
     * @return the interpolated value.
     */
    private float lerp(final float startValue, final float endValue, final float fraction) {
        // For example, lerp(40, 33, 0.25) = 40 + 0.25 × -7 = 38.25.
        return startValue + fraction * (endValue - startValue);
    }
}
