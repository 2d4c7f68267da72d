/*
 * Turns a BDBookStyle into ready-to-draw settings. setStyle configures a Paint, measures and
 * caches per-character widths, and resolves each spacing, margin, padding and indent through
 * BDBookStyleValue against the font. reCalculate then resolves em values a second time against a
 * parent painter's measured character width. Width tables live in a static map keyed by font and
 * text size and are shared by painters with the same key, so one painter must not write into its
 * array; reCalculate builds a private one when the font size changes.
 */
package com.baidu.bdreader.bdnetdisk.txt.style;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.baidu.bdreader.bdnetdisk.txt.model.typesetting.BdBlockUtil;
import com.baidu.bdreader.theme.FontManager;

import java.util.HashMap;
import java.util.Map;

public class BDBookStylePainter {
    public BDBookStyle.FloatValue float_value;
    /**
     * 128 slots for chars 0 to 127, plus one at the last index for the character 0x56FD.
     */
    public static final int CHAR_WIDTH_COUNT = 129;
    /**
     * Built once, when it is still null on a cache miss in setStyle; reCalculate also measures
     * from it.
     */
    private static char[] chararray;
    public float[] char_width_array;
    private class CharWidthArray {
        public float[] char_width_array;
        public CharWidthArray() {
            char_width_array = new float[CHAR_WIDTH_COUNT];
        }
    };
    /**
     * Static cache shared by all painters; this class adds entries but never removes them.
     */
    private static Map<String, CharWidthArray> mCharWidthArrayMap;
    public int background_color;
    public Paint mPaint;
    public BDBookStyleValue margin_bottom;
    public BDBookStyleValue margin_left;
    public BDBookStyleValue margin_right;
    public BDBookStyleValue margin_top;
    public BDBookStyleValue padding_bottom;
    public BDBookStyleValue padding_left;
    public BDBookStyleValue padding_right;
    public BDBookStyleValue padding_top;
    public BDBookStyleValue text_line_spacing;
    public BDBookStyleValue text_indent;
    public BDBookStyleValue text_word_spacing;
    public BDBookStyleValue text_letter_spacing;
    public BDBookStyleValue text_para_spacing;
    public double text_line_height;
    public int text_align;

    public BDBookStyleValue font_size;

    public BDBookStylePainter() {
        init();
    }

    /**
     * Defaults are zero spacing, margins and padding, line height 1.0 and DEFAULT alignment;
     * font_size and float_value stay null until setStyle.
     */
    private void init() {
        background_color = 0;
        margin_bottom = new BDBookStyleValue(0f);
        margin_left = new BDBookStyleValue(0f);
        margin_right = new BDBookStyleValue(0f);
        margin_top = new BDBookStyleValue(0f);
        padding_bottom = new BDBookStyleValue(0f);
        padding_left = new BDBookStyleValue(0f);
        padding_right = new BDBookStyleValue(0f);
        padding_top = new BDBookStyleValue(0f);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFakeBoldText(false);
        mPaint.setSubpixelText(true);
        mPaint.setTextSkewX(0);

        text_letter_spacing = new BDBookStyleValue(0f);
        text_word_spacing = new BDBookStyleValue(0f);
        text_line_spacing = new BDBookStyleValue(0f);
        text_para_spacing = new BDBookStyleValue(0f);
        text_line_height = 1.0f;
        text_indent = new BDBookStyleValue(0f);

        text_align = BDBookStyle.TextAlign.DEFAULT.getValue();
    }

    public void setStyle(BDBookStyle bs) {
        if (bs.background_color != BDBookStyle.INVALID) background_color = bs.background_color;
        if (bs.text_color != BDBookStyle.INVALID) mPaint.setColor(bs.text_color);

        // Decoration, italic skew and fake bold are only switched on here, never off, so their
        // state from an earlier setStyle call on this painter remains.
        switch (bs.text_decoration) {
            case UNDERLINE:
                mPaint.setUnderlineText(true);
                break;
            case LINE_THROUGH:
                mPaint.setStrikeThruText(true);
                break;
            default:
                break;
        }

        if (bs.font_style == BDBookStyle.FontStyle.ITALIC) mPaint.setTextSkewX(-0.5f);

        if (bs.font_weight == BDBookStyle.FontWeight.BOLD) mPaint.setFakeBoldText(true);

        FontManager.instance();
        Typeface typeface = FontManager.getTypeface(bs.font_family);
        mPaint.setTypeface(typeface);

        // If the style gives no valid size, the paint keeps its previous text size, and that size
        // goes into the cache key.
        font_size = bs.font_size.copy();
        if (font_size.isValid) {
            mPaint.setTextSize(font_size.value);
        }

        if (mCharWidthArrayMap == null) {
            mCharWidthArrayMap = new HashMap<>();
        }
        String paintTag;
        // The key is the family, or "default" for the default face, plus the text size: a 16px
        // default font gives "default,16.0".
        if (typeface == FontManager.instance().getDefaultFace()) {
            paintTag = "default," + mPaint.getTextSize();
        } else {
            paintTag = bs.font_family + "," + mPaint.getTextSize();
        }
        if (!mCharWidthArrayMap.containsKey(paintTag)) {
            if (chararray == null) {
                chararray = new char[CHAR_WIDTH_COUNT];
                for (int i = 0; i < 128; i++) chararray[i] = (char)i;
                chararray[CHAR_WIDTH_COUNT - 1] =(char)0x56FD;  // 国
            }
            CharWidthArray cwa = new CharWidthArray();
            for (int i = 0; i < CHAR_WIDTH_COUNT; i++) {
                cwa.char_width_array[i] = mPaint.measureText(chararray, i, 1);
            }

            mCharWidthArrayMap.put(paintTag, cwa);
        }
        // The array held here is the cached one itself, shared with every painter that uses this
        // key.
        char_width_array = mCharWidthArrayMap.get(paintTag).char_width_array;

        text_letter_spacing.reCalculateTM(bs.text_letter_spacing, font_size.value);

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Uses the font's height from top to descent, not a glyph width: top -20 and descent 5
        // give 25.
        float emValue = fm.descent - fm.top;

        margin_bottom.reCalculateTM(bs.margin_bottom, emValue);
        margin_left.reCalculateTM(bs.margin_left, emValue);
        margin_right.reCalculateTM(bs.margin_right, emValue);
        margin_top.reCalculateTM(bs.margin_top, emValue);

        padding_bottom.reCalculateTM(bs.padding_bottom, emValue);
        padding_left.reCalculateTM(bs.padding_left, emValue);
        padding_right.reCalculateTM(bs.padding_right, emValue);
        padding_top.reCalculateTM(bs.padding_top, emValue);

        text_word_spacing.reCalculateTM(bs.text_word_spacing, emValue);
        text_line_spacing.reCalculateTM(bs.text_line_spacing, emValue);
        text_para_spacing.reCalculateTM(bs.text_para_spacing, emValue);
        text_line_height = bs.text_line_height;

        text_align = bs.text_align;
        // An unset align resolves to DEFAULT (1).
        if (text_align == BDBookStyle.TextAlign.INHERIT.getValue()) text_align = BDBookStyle.TextAlign.DEFAULT.getValue();

        // The indent's base is the cached width of 0x56FD plus the resolved word spacing, so word
        // spacing has to be resolved first, as it is above.
        text_indent.reCalculateEM(bs.text_indent, BdBlockUtil.getCharWidth(char_width_array, (char)0x56FD) + text_word_spacing.value);

        float_value = bs.float_value;
    }

    /**
     * Runs only when the parent has a valid pixel font size and a paint; otherwise nothing
     * changes.
     */
    public void reCalculate(BDBookStylePainter parent) {
        if (parent == null) return;
        if (parent.font_size == null || !parent.font_size.isValid || parent.font_size.unit != BDBookStyleValue.BDBookStyleUnit.PX) return;
        if (parent.mPaint == null) return;

        // The base for every em value below is the parent's width of that single character, for
        // example 16 if it measures 16px.
        float emValue = parent.mPaint.measureText("\u56FD");

        // Only an em font size changes the paint and width table; a pixel size leaves both as
        // setStyle set them.
        if (font_size != null && font_size.unit == BDBookStyleValue.BDBookStyleUnit.EM) {
            font_size.reCalculateEM(font_size, emValue);

            if (mPaint != null) {
                mPaint.setTextSize(font_size.value);
                if (char_width_array != null) {
                    // A new array is used because the current one may be shared with other painters.
                    float[] widths = new float[CHAR_WIDTH_COUNT];
                    for (int i = 0; i < CHAR_WIDTH_COUNT; i++) {
                        widths[i] = mPaint.measureText(chararray, i, 1);
                    }
                    char_width_array = widths;
                }
            }
        }

        // Each value is recalculated from itself against the parent's emValue, not this painter's
        // new font size.
        if (margin_bottom != null) margin_bottom.reCalculateEM(margin_bottom, emValue);
        if (margin_left != null) margin_left.reCalculateEM(margin_left, emValue);
        if (margin_right != null) margin_right.reCalculateEM(margin_right, emValue);
        if (margin_top != null) margin_top.reCalculateEM(margin_top, emValue);

        if (padding_bottom != null) padding_bottom.reCalculateEM(padding_bottom, emValue);
        if (padding_left != null) padding_left.reCalculateEM(padding_left, emValue);
        if (padding_right != null) padding_right.reCalculateEM(padding_right, emValue);
        if (padding_top != null) padding_top.reCalculateEM(padding_top, emValue);

        if (text_letter_spacing != null) text_letter_spacing.reCalculateEM(text_letter_spacing, emValue);
        if (text_word_spacing != null) text_word_spacing.reCalculateEM(text_word_spacing, emValue);
        if (text_line_spacing != null) text_line_spacing.reCalculateEM(text_line_spacing, emValue);
        if (text_para_spacing != null) text_para_spacing.reCalculateEM(text_para_spacing, emValue);

        if (text_indent != null) text_indent.reCalculateEM(text_indent, emValue);
    }
}
