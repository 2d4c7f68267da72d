package com.baidu.browser.core.util;

import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;

import java.util.regex.Pattern;

/**
 * 该类提供文本布局的公共静态方法 现在提供的方法有 1.根据TextSize 得到文本的高度 2.根据文本
 * Paint得到文本的baseline偏移量
 */
public final class TextLayoutUtils {

    private TextLayoutUtils() {
    }

    /**
     * Use TextUtils.ellipsize() to reduce string size to fit in a given width.
     * 
     * @param src original string
     * @param maxWidth max width
     * @param paint paint, for measure text width
     * @return string after omitted
     */
    public static String ellipsize(String src, Paint paint, int maxWidth) {
        if (src == null) {
            return "";
        }

        // TextUtils.ellipsize takes a TextPaint, so the given Paint's settings are copied into a
        // new one; the caller's paint is left untouched.
        CharSequence cs = TextUtils.ellipsize(src, new TextPaint(paint), maxWidth, TruncateAt.END);
        return cs.toString();
    }

    /**
     * 根据TextSize得到文本的高度
     * 
     * @param textSize 文字大小
     * @return 文本的高度
     */
    public static int getTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        FontMetrics fontMetrics = paint.getFontMetrics();
        // Height runs from the top of the tallest glyph to the bottom of descenders, rounded up,
        // plus 2 pixels of padding.
        int fontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        return fontHeight;
    }

    /**
     * 该方法得到文本的baseline偏移量
     * 
     * @param paint 用于测量文字的paint
     * @return the offset of text
     */
    public static int getBaselineOffset(Paint paint) {
        FontMetrics fontMetrics = paint.getFontMetrics();
        // Computed the same way as getTextHeight so the offset centres text inside that height.
        int fontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        // baselineOffset = (leading - ascent) + (fontHeight - (descent - ascent)) / 2;
        double baselineOffset = fontMetrics.leading - fontMetrics.ascent + ((double) fontHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2;
        // Rounded up, so the baseline never sits above the exact centred position.
        return (int) Math.ceil(baselineOffset);
    }

    /**
     * Cuts characters off the end of the string, estimated from the average character width,
     * so that it roughly fits in the given width. One more character is cut if the string
     * contains Chinese characters.
     */
    public static String truncateToWidth(String srcStr, int maxWidth, Paint txtPaint) {
        if (srcStr == null || srcStr.length() == 0) {
            BdLog.w("srcStr is empty.");
            // Callers get null, not an empty string, for null or empty input.
            return null;
        }
        
        float desiredWidth = txtPaint.measureText(srcStr);

        // Average width per character; for proportional fonts the cut is only an estimate.
        float charWidth = desiredWidth/srcStr.length();
        if (desiredWidth > maxWidth) {
            // Example: width 120, max 100, 12 chars gives charWidth 10 and offset 2.
            int offset = (int) ((desiredWidth - maxWidth) /charWidth);
            BdLog.d(srcStr.length() + ", "+ offset);
            String hzRegex = "[\u4e00-\u9fa5]+";
            Pattern hzPattern = Pattern.compile(hzRegex);
            if (hzPattern.matcher(srcStr).find()) {
                // Chinese glyphs are usually wider than the average, so one extra character is
                // cut; the cut never goes past the start of the string.
                srcStr = srcStr.substring(0, Math.max(0, srcStr.length() - offset - 1));
            } else {
                srcStr = srcStr.substring(0, srcStr.length() - offset);
            }
        }
        return srcStr;
    }
}
