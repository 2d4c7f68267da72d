/*
 * Turns JSON objects into Comment records of four strings read from type_text, text, author and
 * cmd. parseList walks an array and keeps what parse returns for each object entry; neither method
 * validates, so callers use isValid to drop incomplete entries.
 */
package com.baidu.searchbox.novel.video.videoplayer.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment {

    public String typeText;

    public String text;

    public String author;

    public String cmd;

    /**
     * Returns null, not an empty list, for a null or empty array; an array whose entries are all
     * non-objects yields an empty list.
     */
    public static List<Comment> parseList(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        List<Comment> ret = new ArrayList<Comment>();
        int size = array.length();
        for (int i = 0; i < size; i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }

            Comment item = parse(json);
            if (item != null) {
                ret.add(item);
            }
        }
        return ret;
    }

    public static Comment parse(JSONObject json) {
        Comment item = null;
        if (json != null) {
            item = new Comment();
            // optString never returns null here; a missing key gives an empty string.
            item.typeText = json.optString("type_text");
            item.text = json.optString("text");
            item.author = json.optString("author");
            item.cmd = json.optString("cmd");
        }
        return item;
    }

    /**
     * Requires both text and cmd to be non-empty; author and typeText are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(cmd);
    }
}
