/*
 * Builds a BDBookThemePool from a JSON theme string by reading three optional top-level sections,
 * fontSizes, layouts and readBgs, each passed to its own helper that fills one sub-pool. The
 * helpers go down level by level. Font sizes go to per-face numbers. Layouts go to density, then
 * size band, then face, then three spacing values. Backgrounds go to one text color per key. Each
 * node starts as a freshly constructed default object, so a missing key leaves zeros rather than
 * null. All methods are static, share no state, and each call to parse builds a new pool.
 */
package com.baidu.bdreader.theme;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public class BDBookThemeParser {
    /**
     * JSON member names looked up by the helpers; default, small, middle, large and bold are
     * reused at different depths of the tree with different value shapes.
     */
    private static final String KEY_BOLD = "bold";
    private static final String KEY_DEFAULT = "default";
    private static final String KEY_FONT_SIZES = "fontSizes";
    private static final String KEY_KERNING = "kerning";
    private static final String KEY_LARGE = "large";
    private static final String KEY_LAYOUTS = "layouts";
    private static final String KEY_LINE_SPACING = "lineSpacing";
    private static final String KEY_LOOSE = "loose";
    private static final String KEY_MIDDLE = "middle";
    private static final String KEY_PARAGRAPH_SPACING = "paragraphSpacing";
    private static final String KEY_READBGS = "readBgs";
    private static final String KEY_SIZE_III = "sizeIII";
    private static final String KEY_SIZE_IV = "sizeIV";
    private static final String KEY_SIZE_V = "sizeV";
    private static final String KEY_SIZE_VI = "sizeVI";
    private static final String KEY_SIZE_VII = "sizeVII";
    private static final String KEY_SMALL = "small";
    private static final String KEY_STANDARD = "standard";
    private static final String KEY_TAHOMA = "tahoma";
    private static final String KEY_TEXT_COLOR = "textColor";
    private static final String KEY_TIGHT = "tight";
    private static final String KEY_VERDANA = "verdana";
    /**
     * readBgs keys are numeric strings matched as text against member names, not parsed as
     * numbers.
     */
    private static final String KEY_NEGATIVE_1 = "-1";
    private static final String KEY_0 = "0";
    private static final String KEY_1 = "1";
    private static final String KEY_2 = "2";
    private static final String KEY_3 = "3";
    private static final String KEY_4 = "4";

    /**
     * Any JSONException, such as malformed content or a section that is not an object, is
     * swallowed. The caller then gets a pool holding whatever sections were assigned before the
     * failure, with constructor defaults for the rest. A section replaces its default sub-pool
     * only after its helper returns, so a failure inside a helper leaves that whole section at
     * defaults.
     */
    public static BDBookThemePool parse(String content) {
        BDBookThemePool pool = new BDBookThemePool();
        try {
            JSONObject json = new JSONObject(content);
            if (json.has(KEY_FONT_SIZES)) {
                JSONObject jsonFontSizes = json.getJSONObject(KEY_FONT_SIZES);
                pool.mFontSizePool = parseFontSizePool(jsonFontSizes);
            }
            if (json.has(KEY_LAYOUTS)) {
                JSONObject jsonLayouts = json.getJSONObject(KEY_LAYOUTS);
                pool.mLayoutSpacingPool = parseLayoutSpacingPool(jsonLayouts);
            }
            if (json.has(KEY_READBGS)) {
                JSONObject jsonReadbgs = json.getJSONObject(KEY_READBGS);
                pool.mReadBackgroundPool = parseReadBackgroundPool(jsonReadbgs);
            }
        } catch (JSONException e) {
        }
        return pool;
    }

    /**
     * Named keys fill slots in order: small to size0, middle to size1, large to size2, then
     * sizeIII to sizeVII to size3 to size7. FontSizePool.getFontSize reads them back with level -1
     * giving size0, so level 2 gives size3, the sizeIII entry.
     */
    private static BDBookThemePool.FontSizePool parseFontSizePool(JSONObject json) throws JSONException {
        BDBookThemePool.FontSizePool pool = new BDBookThemePool.FontSizePool();
        if (json.has(KEY_SMALL)) {
            JSONObject jsonNode = json.getJSONObject(KEY_SMALL);
            pool.size0 = parseFontSize(jsonNode);
        }
        if (json.has(KEY_MIDDLE)) {
            JSONObject jsonNode = json.getJSONObject(KEY_MIDDLE);
            pool.size1 = parseFontSize(jsonNode);
        }
        if (json.has(KEY_LARGE)) {
            JSONObject jsonNode = json.getJSONObject(KEY_LARGE);
            pool.size2 = parseFontSize(jsonNode);
        }
        if (json.has(KEY_SIZE_III)) {
            JSONObject jsonNode = json.getJSONObject(KEY_SIZE_III);
            pool.size3 = parseFontSize(jsonNode);
        }
        if (json.has(KEY_SIZE_IV)) {
            JSONObject jsonNode = json.getJSONObject(KEY_SIZE_IV);
            pool.size4 = parseFontSize(jsonNode);
        }
        if (json.has(KEY_SIZE_V)) {
            JSONObject jsonNode = json.getJSONObject(KEY_SIZE_V);
            pool.size5 = parseFontSize(jsonNode);
        }
        if (json.has(KEY_SIZE_VI)) {
            JSONObject jsonNode = json.getJSONObject(KEY_SIZE_VI);
            pool.size6 = parseFontSize(jsonNode);
        }
        if (json.has(KEY_SIZE_VII)) {
            JSONObject jsonNode = json.getJSONObject(KEY_SIZE_VII);
            pool.size7 = parseFontSize(jsonNode);
        }
        if (json.has(KEY_DEFAULT)) {
            // Here default is a plain number, unlike the layouts tree where default holds a nested
            // spacing object; getDouble also accepts numeric strings and throws on other values.
            pool._default = json.getDouble(KEY_DEFAULT);
        }
        return pool;
    }

    /**
     * An absent face stays 0, e.g. {"bold":18} yields bold 18.0 with tahoma and verdana at 0.0.
     */
    private static BDBookThemePool.FontSize parseFontSize(JSONObject json) throws JSONException {
        BDBookThemePool.FontSize fontSize = new BDBookThemePool.FontSize();
        if (json.has(KEY_BOLD))
            fontSize.bold = json.getDouble(KEY_BOLD);
        if (json.has(KEY_TAHOMA))
            fontSize.tahoma = json.getDouble(KEY_TAHOMA);
        if (json.has(KEY_VERDANA))
            fontSize.verdana = json.getDouble(KEY_VERDANA);
        return fontSize;
    }

    /**
     * getLayoutFontSizeSpacing later maps levels 0, -1 and 1 to standard, tight and loose.
     */
    private static BDBookThemePool.LayoutSpacingPool parseLayoutSpacingPool(JSONObject json) throws JSONException {
        BDBookThemePool.LayoutSpacingPool pool = new BDBookThemePool.LayoutSpacingPool();
        if (json.has(KEY_STANDARD)) {
            JSONObject jsonNode = json.getJSONObject(KEY_STANDARD);
            pool.standard = parseLayoutFontSizeSpacing(jsonNode);
        }
        if (json.has(KEY_TIGHT)) {
            JSONObject jsonNode = json.getJSONObject(KEY_TIGHT);
            pool.tight = parseLayoutFontSizeSpacing(jsonNode);
        }
        if (json.has(KEY_LOOSE)) {
            JSONObject jsonNode = json.getJSONObject(KEY_LOOSE);
            pool.loose = parseLayoutFontSizeSpacing(jsonNode);
        }
        return pool;
    }

    /**
     * At this depth default is read directly as a LayoutSpacing, while small, middle and large go
     * one level further to per-face spacing.
     */
    private static BDBookThemePool.LayoutFontSizeSpacing parseLayoutFontSizeSpacing(JSONObject json) throws JSONException {
        BDBookThemePool.LayoutFontSizeSpacing layout = new BDBookThemePool.LayoutFontSizeSpacing();
        if (json.has(KEY_DEFAULT)) {
            JSONObject jsonNode = json.getJSONObject(KEY_DEFAULT);
            layout._default = parseLayoutSpacing(jsonNode);
        }
        if (json.has(KEY_SMALL)) {
            JSONObject jsonNode = json.getJSONObject(KEY_SMALL);
            layout.small = parseLayoutFontFamilySpacing(jsonNode);
        }
        if (json.has(KEY_MIDDLE)) {
            JSONObject jsonNode = json.getJSONObject(KEY_MIDDLE);
            layout.middle = parseLayoutFontFamilySpacing(jsonNode);
        }
        if (json.has(KEY_LARGE)) {
            JSONObject jsonNode = json.getJSONObject(KEY_LARGE);
            layout.large = parseLayoutFontFamilySpacing(jsonNode);
        }
        return layout;
    }

    private static BDBookThemePool.LayoutFontFamilySpacing parseLayoutFontFamilySpacing(JSONObject json) throws JSONException {
        BDBookThemePool.LayoutFontFamilySpacing layout = new BDBookThemePool.LayoutFontFamilySpacing();
        if (json.has(KEY_DEFAULT)) {
            JSONObject jsonNode = json.getJSONObject(KEY_DEFAULT);
            layout._default = parseLayoutSpacing(jsonNode);
        }
        if (json.has(KEY_BOLD)) {
            JSONObject jsonNode = json.getJSONObject(KEY_BOLD);
            layout.bold = parseLayoutSpacing(jsonNode);
        }
        if (json.has(KEY_TAHOMA)) {
            JSONObject jsonNode = json.getJSONObject(KEY_TAHOMA);
            layout.tahoma = parseLayoutSpacing(jsonNode);
        }
        if (json.has(KEY_VERDANA)) {
            JSONObject jsonNode = json.getJSONObject(KEY_VERDANA);
            layout.verdana = parseLayoutSpacing(jsonNode);
        }
        return layout;
    }

    /**
     * Missing values stay 0, which LayoutSpacing.inherit treats as unset, so an explicit 0 here
     * can never override an inherited value.
     */
    private static BDBookThemePool.LayoutSpacing parseLayoutSpacing(JSONObject json) throws JSONException {
        BDBookThemePool.LayoutSpacing spacing = new BDBookThemePool.LayoutSpacing();
        if (json.has(KEY_KERNING)) {
            spacing.kerning = json.getDouble(KEY_KERNING);
        }
        if (json.has(KEY_LINE_SPACING)) {
            spacing.lineSpacing = json.getDouble(KEY_LINE_SPACING);
        }
        if (json.has(KEY_PARAGRAPH_SPACING)) {
            spacing.paragraphSpacing = json.getDouble(KEY_PARAGRAPH_SPACING);
        }
        return spacing;
    }

    /**
     * Keys -1 and 0 to 4 fill readBgn1 and readBg0 to readBg4; readBgn1 is later reached through
     * getNightReadBackground, not getReadBackground.
     */
    private static BDBookThemePool.ReadBackgroundPool parseReadBackgroundPool(JSONObject json) throws JSONException {
        BDBookThemePool.ReadBackgroundPool pool = new BDBookThemePool.ReadBackgroundPool();
        if (json.has(KEY_NEGATIVE_1)) {
            JSONObject jsonNode = json.getJSONObject(KEY_NEGATIVE_1);
            pool.readBgn1 = parseReadBackground(jsonNode);
        }
        if (json.has(KEY_0)) {
            JSONObject jsonNode = json.getJSONObject(KEY_0);
            pool.readBg0 = parseReadBackground(jsonNode);
        }
        if (json.has(KEY_1)) {
            JSONObject jsonNode = json.getJSONObject(KEY_1);
            pool.readBg1 = parseReadBackground(jsonNode);
        }
        if (json.has(KEY_2)) {
            JSONObject jsonNode = json.getJSONObject(KEY_2);
            pool.readBg2 = parseReadBackground(jsonNode);
        }
        if (json.has(KEY_3)) {
            JSONObject jsonNode = json.getJSONObject(KEY_3);
            pool.readBg3 = parseReadBackground(jsonNode);
        }
        if (json.has(KEY_4)) {
            JSONObject jsonNode = json.getJSONObject(KEY_4);
            pool.readBg4 = parseReadBackground(jsonNode);
        }
        return pool;
    }

    /**
     * Catches JSONException itself, so a failed getString skips only textColor, leaving it 0, and
     * parsing continues. Color.parseColor takes forms like #RRGGBB or #AARRGGBB and returns an
     * ARGB int; for a string it cannot read it throws IllegalArgumentException, which neither this
     * method nor parse catches.
     */
    private static BDBookThemePool.ReadBackground parseReadBackground(JSONObject json) {
        BDBookThemePool.ReadBackground bg = new BDBookThemePool.ReadBackground();
        if (json.has(KEY_TEXT_COLOR)) {
            try {
                bg.textColor = Color.parseColor(json.getString(KEY_TEXT_COLOR));
            } catch (JSONException e) {
            }
        }
        return bg;
    }
}
