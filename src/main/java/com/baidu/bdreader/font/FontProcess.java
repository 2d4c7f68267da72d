package com.baidu.bdreader.font;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.baidu.bdreader.entity.FontGlyphInfo;

/**
 * Measures characters of a font: createFontAndPaint chooses the font, style and size; the other
 * calls measure with it, in pixels.
 */
public class FontProcess {

    private static final Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static void createFontAndPaint(String fontName, int style, int size) {
        sPaint.setTypeface(Typeface.create(fontName, style));
        sPaint.setTextSize(size);
    }

    /**
     * The bounds and side bearings of code's glyph, and the font's line height.
     */
    public static FontGlyphInfo getCodeGlyphInfo(String code) {
        Rect bounds = new Rect();
        sPaint.getTextBounds(code, 0, code.length(), bounds);
        int advance = Math.round(sPaint.measureText(code));
        Paint.FontMetricsInt metrics = sPaint.getFontMetricsInt();
        return new FontGlyphInfo(code, bounds.left, advance - bounds.right, bounds.width(), bounds.height(),
                metrics.descent - metrics.ascent);
    }

    public static int getFontWidth(String code) {
        return Math.round(sPaint.measureText(code));
    }
}
