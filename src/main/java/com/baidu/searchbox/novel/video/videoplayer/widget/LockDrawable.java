/*
 * Draws a padlock from two bitmaps, a header and a body, centred in the drawable's bounds. It
 * switches between an open and a closed look by moving the header down by a vertical offset.
 * onBoundsChange lays out the source and destination rectangles, draw blits both bitmaps, and
 * updateOffset shifts only the header rectangles by the change in offset. Layout must therefore
 * run once bounds are set, and later offsets are applied on top of it. animateToggle runs the
 * offset through an int animator, while updateLockState jumps straight to a resting offset.
 */
package com.baidu.searchbox.novel.video.videoplayer.widget;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class LockDrawable extends Drawable {

    private static final int ANIMATION_DURATION = 300; // the duration of the toggle animation in ms.

    /**
     * Keyframes for the header offset in pixels: the animator runs 0 to 18 and settles at 9.
     * updateLockState uses index 0 for closed and index 2 for open, so the first and last entries
     * must stay the two resting offsets.
     */
    private static final int[] values = {0, 18, 9};

    public interface LockState {
        public static final int STATE_OPEN = 1000;   // Lock open state.
        public static final int STATE_CLOSED = 2000; // Lock close state.
    }

    private final ValueAnimator toggleAnimator;

    private Bitmap headerBitmap; // the lock header (top part of the lock).
    private Bitmap bodyBitmap;   // the lock body.

    private Paint paint;
    private Rect headerDstRect;  // the dstRect of the lock header.
    private Rect headerSrcRect;  // the srcRect of the lock header.
    private Rect bodyDstRect;    // the draw position of the lock body.

    /**
     * Only used when centring the header and body as one block; it is never inserted between the
     * two bitmaps.
     */
    private int gapHeight = 10;     // the gap property of the lock header and the lock body.
    /**
     * The current offset of the state transition animation.
     */
    private int currentOffset = 0;
    /**
     * Starts closed, which matches the initial currentOffset of 0.
     */
    private int currentState = LockState.STATE_CLOSED;

    public LockDrawable(Bitmap headerBitmap, Bitmap bodyBitmap) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.headerBitmap = headerBitmap;
        this.bodyBitmap = bodyBitmap;
        headerSrcRect = new Rect();
        headerDstRect = new Rect();
        bodyDstRect = new Rect();
        toggleAnimator = ValueAnimator.ofInt(values);
        toggleAnimator.setDuration(ANIMATION_DURATION);
        // Each animation frame passes the current keyframe value to updateOffset, which turns it
        // into a delta against the laid-out rectangles.
        toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateOffset(((Integer) animation.getAnimatedValue()).intValue());
            }
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Update the position of the header and body.
        headerSrcRect.top = 0;
        headerSrcRect.left = 0;
        headerSrcRect.right = getHeaderWidth();
        headerSrcRect.bottom = getHeaderHeight();

        // Centres the header, gap and body block vertically: height 100 with a 40 px header, 30 px
        // body and gap 10 gives top (100 - 80) / 2 = 10.
        headerDstRect.top = (getHeight() - (getHeaderHeight() + getBodyHeight() + gapHeight)) / 2;
        headerDstRect.left = (getWidth() - getHeaderWidth()) / 2;
        headerDstRect.right = headerDstRect.left + getHeaderWidth();
        headerDstRect.bottom = headerDstRect.top + getHeaderHeight();
        // Reapplies the current offset after the layout is recomputed, so a resize keeps the
        // header where it was. Moving the destination top down and cutting the same amount from
        // the source bottom keeps both rectangles the same height, so the header is cropped rather
        // than scaled.
        headerDstRect.top += currentOffset;
        headerSrcRect.bottom -= currentOffset;

        // The body sits directly under the unshifted header (10 + 40 = 50 in the example above)
        // and never moves with the offset.
        bodyDstRect.top = (getHeight() - (getHeaderHeight() + getBodyHeight() + gapHeight)) / 2 + getHeaderHeight();
        bodyDstRect.left = (getWidth() - getBodyWidth()) / 2;
        bodyDstRect.right = bodyDstRect.left + getBodyWidth();
        bodyDstRect.bottom = bodyDstRect.top + getBodyHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        drawHeader(canvas);
        drawBody(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private void drawHeader(Canvas canvas) {
        canvas.drawBitmap(headerBitmap, headerSrcRect, headerDstRect, paint);
    }

    private void drawBody(Canvas canvas) {
        // A null source rectangle draws the whole body bitmap scaled into bodyDstRect.
        canvas.drawBitmap(bodyBitmap, null, bodyDstRect, paint);
    }

    private int getHeaderWidth() {
        return headerBitmap.getWidth();
    }

    private int getHeaderHeight() {
        return headerBitmap.getHeight();
    }

    private int getBodyWidth() {
        return bodyBitmap.getWidth();
    }

    private int getBodyHeight() {
        return bodyBitmap.getHeight();
    }

    private int getWidth() {
        return getBounds().width();
    }

    private int getHeight() {
        return getBounds().height();
    }

    private void updateOffset(int offset) {
        // Works in deltas, so it relies on the rectangles already laid out by onBoundsChange.
        // Going from 18 to 9 gives -9, which raises the header top by 9 and restores 9 rows of the
        // header bitmap.
        int changedOffset = offset - currentOffset;
        headerDstRect.top += changedOffset;
        headerSrcRect.bottom -= changedOffset;
        currentOffset = offset;
        invalidateSelf();
    }

    public void animateToggle() {
        // Switch to the other state and run the animator forward or backward accordingly.
        if (currentState == LockState.STATE_CLOSED) {
            currentState = LockState.STATE_OPEN;
            toggleAnimator.start();
        } else {
            currentState = LockState.STATE_CLOSED;
            toggleAnimator.reverse();
        }
    }

    /**
     * @param lockState please use the LockState constants.
     */
    public void updateLockState(final int lockState) {
        // Any value other than STATE_OPEN is treated as closed, and the offset jumps without
        // animation.
        currentState = lockState;
        if (lockState == LockState.STATE_OPEN) {
            updateOffset(values[2]);
        } else {
            updateOffset(values[0]);
        }
    }
}
