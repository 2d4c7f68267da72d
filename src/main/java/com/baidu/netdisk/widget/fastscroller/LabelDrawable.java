/*
 * Draws a text string in a padded box, sized from the measured text. The text is measured when it
 * is set, and that measurement gives both the intrinsic size and where the glyphs are placed.
 * Alpha scales the text paint and the background paint against the background's starting alpha.
 */
package com.baidu.netdisk.widget.fastscroller;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

public class LabelDrawable extends Drawable {
    /**
     * Background alpha read from the new paint before its colour is set.
     */
    private int baseAlpha;
    private RectF drawBounds;
    private TextPaint mTextPaint;
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#ff000000");
    private String mText;
    private int mTextSize = dp2px(12);
    private int padding = dp2px(14);
    private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mTextBounds = new Rect();

    public LabelDrawable() {
        this.baseAlpha = this.mBackgroundPaint.getAlpha();
        this.mBackgroundPaint.setColor(DEFAULT_BACKGROUND_COLOR);
        this.mTextPaint = new TextPaint();
        this.mTextPaint.setAntiAlias(true);
        this.mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.mTextPaint.setColor(Color.parseColor("#ff333333"));
        this.mTextPaint.setTextSize(this.mTextSize);
        this.drawBounds = new RectF();
    }

    /**
     * Truncates toward zero: 12 dp at density 2.75 gives 33 px.
     */
    private static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        // Without text nothing is drawn, and the measured bounds are empty.
        if (this.mText == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(this.drawBounds);
        // Taking off the measured bounds' left and top puts the glyph box exactly padding pixels
        // inside the top-left corner, since the top sits above the baseline.
        canvas.drawText(this.mText, (this.drawBounds.left + this.padding) - this.mTextBounds.left, (this.drawBounds.top + this.padding) - this.mTextBounds.top, this.mTextPaint);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        this.drawBounds.set(rect);
    }

    @Override
    public void setAlpha(int alpha) {
        // Scaled against baseAlpha: alpha 128 with a base of 255 gives 128.
        this.mBackgroundPaint.setAlpha((int) ((alpha / 255.0f) * this.baseAlpha));
        this.mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.mBackgroundPaint.setColorFilter(colorFilter);
        this.mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    public void setText(String text) {
        this.mText = text;
        String current = this.mText;
        // Measures the tight glyph bounds, which both the intrinsic size and the draw offset use.
        if (current != null) {
            this.mTextPaint.getTextBounds(current, 0, current.length(), this.mTextBounds);
        } else {
            this.mTextBounds.setEmpty();
        }
    }

    public String ellipsize(float maxWidth, String text) {
        // Both side paddings come off the width first, so the text fits inside the box.
        return TextUtils.ellipsize(text, this.mTextPaint, maxWidth - (this.padding * 2), TextUtils.TruncateAt.END).toString();
    }

    @Override
    public int getIntrinsicHeight() {
        // Glyph height plus padding on both sides; 17 px of text with 42 px padding gives 101.
        return this.mTextBounds.height() + (this.padding * 2);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.mTextBounds.width() + (this.padding * 2);
    }
}
