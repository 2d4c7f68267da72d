/*
 * Describes a font and the metrics of its glyphs, and serializes them to JSON. changeToJson writes
 * the font fields and a "glyphinfo" array built by changeGlyphInfoToJson for each glyph.
 */
package com.baidu.bdreader.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FontCollectionGlyphJson {
    /**
     * 字体名字
     */
    public String fontname = "";
    /**
     * 字体原始尺寸
     */
    public String fontsize = "";
    /**
     * 是否加粗
     */
    public String bold = "";
    /**
     * 是否斜体
     */
    public String italic = "";
    /**
     * 字体高度
     */
    public int fontheight = 0;
    /**
     * 字体宽度
     */
    public int fontWidth = 0;
    /**
     * 字体中字形的信息
     */
    public ArrayList<FontGlyphInfo> glyphinfo = new ArrayList<FontGlyphInfo>();

    public JSONObject changeToJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fontname", fontname);
            jsonObject.put("fontsize", fontsize);
            jsonObject.put("bold", bold);
            jsonObject.put("italic", italic);
            jsonObject.put("fontheight", fontheight);
            // The key is written in lowercase as "fontwidth", unlike the field name.
            jsonObject.put("fontwidth", fontWidth);
            JSONArray tmpArray = new JSONArray();
            for (int i = 0; i < glyphinfo.size(); i++) {
                JSONObject tmpObject = changeGlyphInfoToJson(glyphinfo.get(i));
                // Null glyphs yield null and are left out of the array, so it may hold fewer items
                // than glyphinfo.
                if (tmpObject != null) {
                    tmpArray.put(tmpObject);
                }
            }
            jsonObject.put("glyphinfo", tmpArray);
            return jsonObject;
        } catch (JSONException e) {
            // On a JSON error the trace is printed and the method returns null instead of a
            // partial object.
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject changeGlyphInfoToJson(FontGlyphInfo glyphInfo) {
        if (glyphInfo == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Each glyph becomes an object with its code, left and right spacing, and bound width
            // and height.
            jsonObject.put("code", glyphInfo.getCode());
            jsonObject.put("leftspace", glyphInfo.getLeftSpace());
            jsonObject.put("rightspace", glyphInfo.getRightSpace());
            jsonObject.put("width", glyphInfo.getBoundWidth());
            jsonObject.put("height", glyphInfo.getBoundHeight());
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
     }
}
