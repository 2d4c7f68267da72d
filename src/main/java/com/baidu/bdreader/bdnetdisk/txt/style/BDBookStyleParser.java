/*
 * Turns style JSON into BDBookStyle objects at three levels. parseTheme maps theme names through
 * parse, parse maps class names through parseClass, and parseClass reads one class's CSS-like
 * properties, using parseValue to split each number from its unit suffix. parseCompatibleTable
 * reads a separate flat JSON object of string pairs. Each font name found in a font-family value
 * is also recorded in mFontList, which grows across calls and is not cleared here. JSON errors are
 * caught at each map level, so callers get the entries built before the failure rather than an
 * exception.
 */
package com.baidu.bdreader.bdnetdisk.txt.style;

import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.util.ScreenUtils;
import com.baidu.bdreader.utils.StringUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BDBookStyleParser {

    /**
     * Filled lazily by getInstance. The field and the constructor are both public, so other
     * instances, each with its own mFontList, can exist alongside this one.
     */
    public static BDBookStyleParser instance = null;

    // 背景色
    private static final String JSON_BACKGROUND_COLOR = "background-color";
    // 文字色
    private static final String JSON_TEXT_COLOR = "color";
    // 字距
    private static final String JSON_TEXT_LETTER_SPACING = "letter-spacing";
    // 词距
    private static final String JSON_TEXT_WORD_SPACING = "word-spacing";
    // 行距（行高=文字高+行距）
    private static final String JSON_TEXT_LINE_SPACING = "line-spacing";
    // 段距
    private static final String JSON_TEXT_PARA_SPACING = "para-spacing";
    // 行高（行高=文字高+行距）
    private static final String JSON_TEXT_LINE_HEIGHT = "line-height";
    // 首行缩进
    private static final String JSON_TEXT_INDENT = "text-indent";
    // 文本对齐
    private static final String JSON_TEXT_ALIGN = "text-align";
    // 文字装饰
    private static final String JSON_TEXT_DECORATION = "text-decoration";
    // 字体
    private static final String JSON_FONT_FAMILY = "font-family";
    // 字号
    private static final String JSON_FONT_SIZE = "font-size";
    // 字风格
    private static final String JSON_FONT_STYLE = "font-style";
    // 字重
    private static final String JSON_FONT_WEIGHT = "font-weight";
    // 边距-下
    private static final String JSON_MARGIN_BOTTOM = "margin-bottom";
    // 边距-左
    private static final String JSON_MARGIN_LEFT = "margin-left";
    // 边距-右
    private static final String JSON_MARGIN_RIGHT = "margin-right";
    // 边距-上
    private static final String JSON_MARGIN_TOP = "margin-top";
    // 间距-下
    private static final String JSON_PADDING_BOTTOM = "padding-bottom";
    // 间距-左
    private static final String JSON_PADDING_LEFT = "padding-left";
    // 间距-右
    private static final String JSON_PADDING_RIGHT = "padding-right";
    // 间距-上
    private static final String JSON_PADDING_TOP = "padding-top";
    // 漂浮
    private static final String JSON_FLOAT = "float";


    /**
     * Field initializers run before this body, so the later "= null" initializer on mFontList does
     * not undo this assignment, and parseClass can record fonts on any instance.
     */
    public BDBookStyleParser() {
        mFontList = new Hashtable<String, Boolean>();
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static BDBookStyleParser getInstance() {
        if (instance == null) {
            instance = new BDBookStyleParser();
        }
        return instance;
    }

    /**
     * Keys are font names as split from font-family values at commas, with any surrounding spaces
     * kept. The value is always true, so the table works as a set.
     */
    public Hashtable<String, Boolean> mFontList = null;

    /**
     * Treats each top-level key as a class name whose value must be an object, so
     * {"p":{...},"h1":{...}} gives keys p and h1. The catch is outside the loop. If a value is not
     * an object, or parseClass throws, the loop ends and only the classes parsed before it in
     * iteration order are returned.
     */
    public Map<String, BDBookStyle> parse(JSONObject json) {
        Map<String, BDBookStyle> map = new HashMap<String, BDBookStyle>();
        if (json == null) {
            // Null input gives an empty, modifiable map rather than null.
            return map;
        }
        try {
            // names() returns null for an empty object, which gives an empty map.
            JSONArray array = json.names();
            int count = array == null ? 0 : array.length();
            for (int i = 0; i < count; i++) {
                String name = array.getString(i);
                JSONObject jsonNode = json.getJSONObject(name);
                BDBookStyle style = parseClass(jsonNode);
                map.put(name, style);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Starts from a default BDBookStyle and overwrites only the properties present in the node, so
     * an absent key keeps whatever BDBookStyle sets by default. Unlike parse, this lets
     * JSONException escape to the caller, for example when line-height is given as "20px".
     */
    public BDBookStyle parseClass(JSONObject node) throws JSONException {
        BDBookStyle style = new BDBookStyle();
        if (node == null) {
            return style;
        }

        // 背景色
        if (node.has(JSON_BACKGROUND_COLOR)) {
            // A string that Color.parseColor rejects, such as an unknown color name, is dropped
            // silently and the default color stays. The text color below follows the same rule.
            String value = node.getString(JSON_BACKGROUND_COLOR);
            try {
                style.background_color = Color.parseColor(value);
            } catch (IllegalArgumentException e) {
            }
        }
        // 文字色
        if (node.has(JSON_TEXT_COLOR)) {
            String value = node.getString(JSON_TEXT_COLOR);
            try {
                style.text_color = Color.parseColor(value);
            } catch (IllegalArgumentException e) {
            }
        }
        // 字距
        if (node.has(JSON_TEXT_LETTER_SPACING)) {
            String value = node.getString(JSON_TEXT_LETTER_SPACING);
            // Spacing, indent, font size, margin and padding values all go through parseValue,
            // which keeps or converts the unit; see parseValue for the suffix rules.
            style.text_letter_spacing = parseValue(value);
        }
        // 词距
        if (node.has(JSON_TEXT_WORD_SPACING)) {
            String value = node.getString(JSON_TEXT_WORD_SPACING);
            style.text_word_spacing = parseValue(value);
        }
        // 行距
        if (node.has(JSON_TEXT_LINE_SPACING)) {
            String value = node.getString(JSON_TEXT_LINE_SPACING);
            style.text_line_spacing = parseValue(value);
        }
        // 段距
        if (node.has(JSON_TEXT_PARA_SPACING)) {
            String value = node.getString(JSON_TEXT_PARA_SPACING);
            style.text_para_spacing = parseValue(value);
        }
        // 行高
        if (node.has(JSON_TEXT_LINE_HEIGHT)) {
            // Line height is read as a plain JSON integer with no unit handling, unlike the
            // spacing values around it.
            int value = node.getInt(JSON_TEXT_LINE_HEIGHT);
            style.text_line_height = value;
        }
        // 首行缩进
        if (node.has(JSON_TEXT_INDENT)) {
            String value = node.getString(JSON_TEXT_INDENT);
            style.text_indent = parseValue(value);
        }
        // 文本对齐
        if (node.has(JSON_TEXT_ALIGN)) {
            String value = node.getString(JSON_TEXT_ALIGN);
            // Text align is stored as the enum's int value, while the other enum-like properties
            // store the enum itself. Empty and unknown tags both map to INHERIT, and matching is
            // exact and case-sensitive.
            if (TextUtils.isEmpty(value)) {
                style.text_align = BDBookStyle.TextAlign.INHERIT.getValue();
            } else if (value.equals(BDBookStyle.TextAlign.LEFT.getTag())) {
                style.text_align = BDBookStyle.TextAlign.LEFT.getValue();
            } else if (value.equals(BDBookStyle.TextAlign.RIGHT.getTag())) {
                style.text_align = BDBookStyle.TextAlign.RIGHT.getValue();
            } else if (value.equals(BDBookStyle.TextAlign.CENTER.getTag())) {
                style.text_align = BDBookStyle.TextAlign.CENTER.getValue();
            } else if (value.equals(BDBookStyle.TextAlign.TOP.getTag())) {
                style.text_align = BDBookStyle.TextAlign.TOP.getValue();
            } else if (value.equals(BDBookStyle.TextAlign.BOTTOM.getTag())) {
                style.text_align = BDBookStyle.TextAlign.BOTTOM.getValue();
            } else {
                style.text_align = BDBookStyle.TextAlign.INHERIT.getValue();
            }
        }
        // 文字装饰
        if (node.has(JSON_TEXT_DECORATION)) {
            String value = node.getString(JSON_TEXT_DECORATION);
            if (TextUtils.isEmpty(value)) {
                style.text_decoration = BDBookStyle.TextDecoration.INHERIT;
            } else if (value.equals(BDBookStyle.TextDecoration.UNDERLINE.getTag())) {
                style.text_decoration = BDBookStyle.TextDecoration.UNDERLINE;
            } else if (value.equals(BDBookStyle.TextDecoration.OVERLINE.getTag())) {
                style.text_decoration = BDBookStyle.TextDecoration.OVERLINE;
            } else if (value.equals(BDBookStyle.TextDecoration.LINE_THROUGH.getTag())) {
                style.text_decoration = BDBookStyle.TextDecoration.LINE_THROUGH;
            } else {
                style.text_decoration = BDBookStyle.TextDecoration.INHERIT;
            }
        }
        // 字体
        if (node.has(JSON_FONT_FAMILY)) {
            String value = node.getString(JSON_FONT_FAMILY);
            // The full comma list is kept as the style's font_family; only mFontList receives the
            // split names.
            style.font_family = value;
            if (!TextUtils.isEmpty(value)) {
                // "serif,Arial" records serif and Arial. "serif, Arial" records " Arial" with its
                // leading space, because the pieces are not trimmed.
                String fontlist[] = value.split(",");
                for (String font : fontlist) {
                    if (font != null) {
                        mFontList.put(font, true);
                    }
                }
            }
        }
        // 字号
        if (node.has(JSON_FONT_SIZE)) {
            String value = node.getString(JSON_FONT_SIZE);
            style.font_size = parseValue(value);
        }
        // 字风格
        if (node.has(JSON_FONT_STYLE)) {
            String value = node.getString(JSON_FONT_STYLE);
            // Only the exact ITALIC and NONE tags are recognised; anything else, including an
            // empty string, becomes INHERIT. Font weight below works the same way with BOLD and
            // NONE.
            if (TextUtils.isEmpty(value)) {
                style.font_style = BDBookStyle.FontStyle.INHERIT;
            } else if (value.equals(BDBookStyle.FontStyle.ITALIC.getTag())) {
                style.font_style = BDBookStyle.FontStyle.ITALIC;
            } else if (value.equals(BDBookStyle.FontStyle.NONE.getTag())) {
                style.font_style = BDBookStyle.FontStyle.NONE;
            } else {
                style.font_style = BDBookStyle.FontStyle.INHERIT;
            }
        }
        // 字重
        if (node.has(JSON_FONT_WEIGHT)) {
            String value = node.getString(JSON_FONT_WEIGHT);
            if (TextUtils.isEmpty(value)) {
                style.font_weight = BDBookStyle.FontWeight.INHERIT;
            } else if (value.equals(BDBookStyle.FontWeight.BOLD.getTag())) {
                style.font_weight = BDBookStyle.FontWeight.BOLD;
            } else if (value.equals(BDBookStyle.FontWeight.NONE.getTag())) {
                style.font_weight = BDBookStyle.FontWeight.NONE;
            } else {
                style.font_weight = BDBookStyle.FontWeight.INHERIT;
            }
        }
        // 边距-下
        if (node.has(JSON_MARGIN_BOTTOM)) {
            String value = node.getString(JSON_MARGIN_BOTTOM);
            style.margin_bottom = parseValue(value);
        }
        // 边距-左
        if (node.has(JSON_MARGIN_LEFT)) {
            String value = node.getString(JSON_MARGIN_LEFT);
            style.margin_left = parseValue(value);
        }
        // 边距-右
        if (node.has(JSON_MARGIN_RIGHT)) {
            String value = node.getString(JSON_MARGIN_RIGHT);
            style.margin_right = parseValue(value);
        }
        // 边距-上
        if (node.has(JSON_MARGIN_TOP)) {
            String value = node.getString(JSON_MARGIN_TOP);
            style.margin_top = parseValue(value);
        }
        // 间距-下
        if (node.has(JSON_PADDING_BOTTOM)) {
            String value = node.getString(JSON_PADDING_BOTTOM);
            style.padding_bottom = parseValue(value);
        }
        // 间距-左
        if (node.has(JSON_PADDING_LEFT)) {
            String value = node.getString(JSON_PADDING_LEFT);
            style.padding_left = parseValue(value);
        }
        // 间距-右
        if (node.has(JSON_PADDING_RIGHT)) {
            String value = node.getString(JSON_PADDING_RIGHT);
            style.padding_right = parseValue(value);
        }
        // 间距-上
        if (node.has(JSON_PADDING_TOP)) {
            String value = node.getString(JSON_PADDING_TOP);
            style.padding_top = parseValue(value);
        }
        // 漂浮
        if (node.has(JSON_FLOAT)) {
            // An empty float value gives NONE, the same as an unknown tag.
            String value = node.getString(JSON_FLOAT);
            if (TextUtils.isEmpty(value)) {
                style.float_value = BDBookStyle.FloatValue.NONE;
            } else if (value.equals(BDBookStyle.FloatValue.LEFT.getTag())) {
                style.float_value = BDBookStyle.FloatValue.LEFT;
            } else if (value.equals(BDBookStyle.FloatValue.RIGHT.getTag())) {
                style.float_value = BDBookStyle.FloatValue.RIGHT;
            } else {
                // default is none
                style.float_value = BDBookStyle.FloatValue.NONE;
            }
        }
        return style;
    }

    /**
     * Parses theme text. Malformed JSON is caught here and gives an empty map instead of an
     * exception.
     */
    public Map<String, Map<String, BDBookStyle>> parseTheme(String json) {
        Map<String, Map<String, BDBookStyle>> map = new HashMap<String, Map<String, BDBookStyle>>();
        try {
            JSONObject root = new JSONObject(json);
            map = parseTheme(root);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Expects theme name, then class name, then style properties, for example
     * {"common":{"p":{"color":"#000000"}}}. Because parse catches its own errors, a bad class only
     * shortens that theme's map. A theme whose value is not an object stops this loop and drops
     * the themes after it.
     */
    public Map<String, Map<String, BDBookStyle>> parseTheme(JSONObject root) {
        Map<String, Map<String, BDBookStyle>> map = new HashMap<String, Map<String, BDBookStyle>>();
        if (root == null) {
            return map;
        }
        try {
            JSONArray array = root.names();
            int count = array == null ? 0 : array.length();
            for (int i = 0; i < count; i++) {
                String name = array.getString(i);
                JSONObject jsonClasses = root.getJSONObject(name);
                Map<String, BDBookStyle> classes = parse(jsonClasses);
                map.put(name, classes);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

	/**
	 * String entry point for the compatible table: JSON text that fails to parse yields an empty
	 * map.
	 */
	public Map<String, String> parseCompatibleTable(String json) {
		Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject root = new JSONObject(json);
            map = parseCompatibleTable(root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
	}

	/**
	 * Copies each top-level key and its value, read with getString, into a flat map; nested
	 * objects are not walked. A JSONException ends the loop and keeps the pairs read so far.
	 */
	public Map<String, String> parseCompatibleTable(JSONObject root) {
		Map<String, String> map = new HashMap<String, String>();
		if (root == null) {
			return map;
		}
        try {
            JSONArray array = root.names();
            int count = array == null ? 0 : array.length();
            for (int i = 0; i < count; i++) {
                String name = array.getString(i);
                String value = root.getString(name);
                map.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
	}

    /**
     * px, em and tm keep their unit. dp and sp are multiplied by the screen density and stored as
     * PX. Text with no known suffix is parsed whole and tagged TM. For example, "1.5em" gives 1.5
     * EM, and "3dp" at density 2.0 gives 6.0 PX. setValue always runs, so the result is always
     * marked valid.
     */
    private BDBookStyleValue parseValue(String str) {
        BDBookStyleValue value = new BDBookStyleValue();
        if (str.endsWith("px")) {
            // Since the string ends with "px", the first "px" found by indexOf is that suffix in a
            // plain value like "12px", and the text before it, "12", is the number.
            float f = StringUtils.str2Float(str.substring(0, str.indexOf("px")), 1);
            value.setValue(f, BDBookStyleValue.BDBookStyleUnit.PX);
        } else if (str.endsWith("em")) {
            float f = StringUtils.str2Float(str.substring(0, str.indexOf("em")), 1);
            value.setValue(f, BDBookStyleValue.BDBookStyleUnit.EM);
        } else if (str.endsWith("dp")) {
            float scale = 1.0f;
            int index = str.indexOf("dp");

            // density is the display's scale factor, so dp values leave this method already in
            // pixels.
            scale = ScreenUtils.getDisplayMetrics().density;
            float f = StringUtils.str2Float(str.substring(0, index), 1);
            value.setValue(f * scale, BDBookStyleValue.BDBookStyleUnit.PX);
        } else if (str.endsWith("sp")) {
            float scale = 1.0f;
            int index = str.indexOf("sp");
            // sp is scaled by the same density factor as dp, so "4sp" and "4dp" give the same
            // pixel value.
            scale = ScreenUtils.getDisplayMetrics().density;
            float f = StringUtils.str2Float(str.substring(0, index), 1);
            value.setValue(f * scale, BDBookStyleValue.BDBookStyleUnit.PX);
        } else if (str.endsWith("tm")) {
            float f = StringUtils.str2Float(str.substring(0, str.indexOf("tm")), 1);
            value.setValue(f, BDBookStyleValue.BDBookStyleUnit.TM);
        } else {
            // With no recognised suffix the whole string is the number, so "2" gives 2.0 TM, the
            // unit that reCalculateTM converts.
            float f = StringUtils.str2Float(str, 1);
            value.setValue(f, BDBookStyleValue.BDBookStyleUnit.TM);
        }
        return value;
    }
}
