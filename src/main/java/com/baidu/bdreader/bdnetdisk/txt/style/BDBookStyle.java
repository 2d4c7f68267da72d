/*
 * Holds one style rule's parsed values, with most fields starting in an unset state: the INVALID
 * marker for numbers, INHERIT or NONE for the enums, an empty family, and BDBookStyleValue objects
 * whose isValid flag marks them as set. cover overlays another style onto this one, copying only
 * the fields the other style has set, so successive calls layer rules with the later one winning.
 * BDBookStylePainter.setStyle turns a style into paint settings and sizes.
 */
package com.baidu.bdreader.bdnetdisk.txt.style;

import android.text.TextUtils;

public class BDBookStyle {
    /**
     * Marker for an unset number; text_line_height starts at it, and cover skips any color or line
     * height equal to it.
     */
    public static final float INVALID = (float)0x80000001;

    /**
     * Each alignment carries a keyword tag and a distinct power-of-two value from 1 to 64; styles
     * store the int value, not the constant.
     */
    public enum TextAlign {
        DEFAULT("default", 1),
        LEFT("left", 2),
        CENTER("center", 4),
        RIGHT("right", 8),
        TOP("top", 16),
        BOTTOM("bottom", 32),
        INHERIT("inherit", 64);
        private String tag;
        private int value;
        private TextAlign(String tag, int value) {
            this.tag = tag;
            this.value = value;
        }

        public String getTag() {
            return this.tag;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Each decoration carries a keyword tag; INHERIT means unset, and cover never copies it.
     */
    public static enum TextDecoration {
        UNDERLINE("underline"),
        OVERLINE("overline"),
        LINE_THROUGH("line-through"),
        INHERIT("inhert");

        private String tag;
        private TextDecoration(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }
    }

    /**
     * INHERIT means unset; the painter acts only on ITALIC.
     */
    public static enum FontStyle {
        ITALIC("italic"),
        NONE("none"),
        INHERIT("inherit");

        private String tag;
        private FontStyle(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }
    }

    /**
     * INHERIT means unset; the painter acts only on BOLD.
     */
    public static enum FontWeight {
        BOLD("bold"),
        NONE("none"),
        INHERIT("inherit");

        private String tag;
        private FontWeight(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }
    }

    /**
     * There is no INHERIT here, so cover treats NONE as unset.
     */
    public static enum FloatValue {
        LEFT("left"),
        RIGHT("right"),
        NONE("none");

        private String tag;
        private FloatValue(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }
    }

    public int background_color = 0x80000000;
    public int text_color = 0x80000000;

    public BDBookStyleValue text_letter_spacing;
    public BDBookStyleValue text_word_spacing;
    public BDBookStyleValue text_line_spacing;
    public BDBookStyleValue text_para_spacing;
    /**
     * Stays INVALID until a rule sets it; the painter copies it as is.
     */
    public double text_line_height = INVALID;
    public BDBookStyleValue text_indent;

    /**
     * Stored as the TextAlign int; INHERIT's value 64 marks it unset.
     */
    public int text_align = TextAlign.INHERIT.getValue();

    public TextDecoration text_decoration = TextDecoration.INHERIT;

    public String font_family = "";
    public BDBookStyleValue font_size;
    public FontStyle font_style = FontStyle.INHERIT;
    public FontWeight font_weight = FontWeight.INHERIT;

    public BDBookStyleValue margin_bottom;
    public BDBookStyleValue margin_left;
    public BDBookStyleValue margin_right;
    public BDBookStyleValue margin_top;

    public BDBookStyleValue padding_bottom;
    public BDBookStyleValue padding_left;
    public BDBookStyleValue padding_right;
    public BDBookStyleValue padding_top;

    public FloatValue float_value = FloatValue.NONE;

    /**
     * Every BDBookStyleValue field is allocated here because cover and toString call into them
     * without null checks.
     */
    public BDBookStyle() {
        text_letter_spacing = new BDBookStyleValue();
        text_word_spacing = new BDBookStyleValue();
        text_line_spacing = new BDBookStyleValue();
        text_para_spacing = new BDBookStyleValue();
        text_indent = new BDBookStyleValue();
        font_size = new BDBookStyleValue();
        margin_bottom = new BDBookStyleValue();
        margin_left = new BDBookStyleValue();
        margin_right = new BDBookStyleValue();
        margin_top = new BDBookStyleValue();
        padding_bottom = new BDBookStyleValue();
        padding_left = new BDBookStyleValue();
        padding_right = new BDBookStyleValue();
        padding_top = new BDBookStyleValue();
    }

    /**
     * A field of bs overrides this one only when bs sets it: with this align LEFT (2), bs INHERIT
     * (64) keeps 2 and bs CENTER (4) gives 4. Value fields keep their own objects and are updated
     * through setValue, not replaced by bs's objects.
     */
    public void cover(BDBookStyle bs) {
        if (bs.background_color != INVALID) this.background_color = bs.background_color;
        if (bs.text_color != INVALID) this.text_color = bs.text_color;
        if (bs.text_letter_spacing.isValid) this.text_letter_spacing.setValue(bs.text_letter_spacing);
        if (bs.text_word_spacing.isValid) this.text_word_spacing.setValue(bs.text_word_spacing);
        if (bs.text_line_spacing.isValid) this.text_line_spacing.setValue(bs.text_line_spacing);
        if (bs.text_para_spacing.isValid) this.text_para_spacing.setValue(bs.text_para_spacing);
        if (bs.text_line_height != INVALID) this.text_line_height = bs.text_line_height;
        if (bs.text_indent.isValid) this.text_indent.setValue(bs.text_indent);

        if (bs.text_align != TextAlign.INHERIT.getValue()) this.text_align = bs.text_align;

        if (bs.text_decoration != TextDecoration.INHERIT) this.text_decoration = bs.text_decoration;

        // TextUtils.isEmpty treats null and "" alike, so neither clears an earlier family.
        if (!TextUtils.isEmpty(bs.font_family)) this.font_family = bs.font_family;
        if (bs.font_size.isValid) this.font_size.setValue(bs.font_size);
        if (bs.font_style != FontStyle.INHERIT) this.font_style = bs.font_style;
        if (bs.font_weight != FontWeight.INHERIT) this.font_weight = bs.font_weight;

        if (bs.margin_bottom.isValid) this.margin_bottom.setValue(bs.margin_bottom);
        if (bs.margin_left.isValid) this.margin_left.setValue(bs.margin_left);
        if (bs.margin_right.isValid) this.margin_right.setValue(bs.margin_right);
        if (bs.margin_top.isValid) this.margin_top.setValue(bs.margin_top);

        if (bs.padding_bottom.isValid) this.padding_bottom.setValue(bs.padding_bottom);
        if (bs.padding_left.isValid) this.padding_left.setValue(bs.padding_left);
        if (bs.padding_right.isValid) this.padding_right.setValue(bs.padding_right);
        if (bs.padding_top.isValid) this.padding_top.setValue(bs.padding_top);

        // Since NONE is the unset marker, a later rule cannot reset a LEFT or RIGHT float back to
        // NONE.
        if (bs.float_value != FloatValue.NONE) this.float_value = bs.float_value;
    }

    @Override
    public String toString() {
        // Writes one "name: value, " line per field; colors print as decimal ints, so a color with
        // its top bit set shows as negative.
        StringBuffer sb = new StringBuffer();
        sb.append("background_color: " + background_color + ", \n");
        sb.append("text_color: " + text_color + ", \n");
        sb.append("text_letter_spacing: " + text_letter_spacing.toString() + ", \n");
        sb.append("text_word_spacing: " + text_word_spacing.toString() + ", \n");
        sb.append("text_line_spacing: " + text_line_spacing.toString() + ", \n");
        sb.append("text_para_spacing: " + text_para_spacing.toString() + ", \n");
        sb.append("text_line_height: " + text_line_height + ", \n");
        sb.append("text_indent: " + text_indent.toString() + ", \n");
        sb.append("text_decoration: " + text_decoration + ", \n");

        sb.append("font_family: " + font_family + ", \n");
        sb.append("font_size: " + font_size.toString() + ", \n");
        sb.append("font_style: " + font_style + ", \n");
        sb.append("font_weight: " + font_weight + ", \n");

        sb.append("margin_bottom: " + margin_bottom.toString() + ", \n");
        sb.append("margin_left: " + margin_left.toString() + ", \n");
        sb.append("margin_right: " + margin_right.toString() + ", \n");
        sb.append("margin_top: " + margin_top.toString() + ", \n");

        sb.append("padding_bottom: " + padding_bottom.toString() + ", \n");
        sb.append("padding_left: " + padding_left.toString() + ", \n");
        sb.append("padding_right: " + padding_right.toString() + ", \n");
        sb.append("padding_top: " + padding_top.toString() + ", \n");

        return sb.toString();
    }
}
