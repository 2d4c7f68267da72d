/*
 * Holds the four integer style settings of a note (colour, font thickness, font size, spacing) and
 * converts them to and from JSON under the key constants. The JSON constructor leaves every field
 * 0 for a null object, and optInt reads missing or non-numeric keys as 0. toString returns JSON
 * text in the same shape, so a style can be rebuilt by parsing that text. mNoteColor selects the
 * colour family in the rect button's setBG.
 */
package com.baidu.bdreader.bdnetdisk.note;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记（标签、想法）的样式
 */
public class BDReaderNoteStyle {

    public final static String TAG = "BDReaderNoteStyle";

    public final static String NOTE_COLOR = "noteColor";
    public final static String NOTE_FONT_THICK = "noteFontThick";
    public final static String NOTE_FONT_SIZE = "noteFontSize";
    public final static String NOTE_SPACING = "noteSpacing";

    public int mNoteColor = 0;

    public int mNoteThick = 0;
    public int mNoteFontSize = 0;
    public int mNoteSpacing = 0;

    public BDReaderNoteStyle() {

    }

    public BDReaderNoteStyle(JSONObject object) {
        if (object == null) {
            return;
        }
        mNoteColor = object.optInt(NOTE_COLOR);
        mNoteThick = object.optInt(NOTE_FONT_THICK);
        mNoteFontSize = object.optInt(NOTE_FONT_SIZE);
        mNoteSpacing = object.optInt(NOTE_SPACING);
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put(NOTE_COLOR, mNoteColor);
            object.put(NOTE_FONT_THICK, mNoteThick);
            object.put(NOTE_FONT_SIZE, mNoteFontSize);
            object.put(NOTE_SPACING, mNoteSpacing);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
