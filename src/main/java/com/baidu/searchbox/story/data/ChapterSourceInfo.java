/*
 * Extends ChapterItem with a numeric story id, read from "gid", and a book name. fromJson5 reads
 * only gid, title, ctsrc and bookname, so inherited fields such as cid, free and purchase keep the
 * ChapterItem constructor defaults. fromJsonString2 parses text first and returns null on empty or
 * malformed input.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterSourceInfo extends ChapterItem {

    private long storyId;

    private String mBookName;

    public ChapterSourceInfo() {
        super();
    }

    public ChapterSourceInfo(long gid, String title, String source) {
        super(source, title);
        this.storyId = gid;
    }

    public long getStoryId() {
        return storyId;
    }

    public void setStoryId(long id) {
        this.storyId = id;
    }

    public String getBookName() {
        return mBookName;
    }

    public void setBookName(String bookName) {
        mBookName = bookName;
    }

    public static ChapterSourceInfo fromJson5(JSONObject json) {
        ChapterSourceInfo item = null;
        if (json == null) {
            return null;
        }
        try {
            // getLong and getString throw when gid, title or ctsrc is missing, or when gid is not
            // a number. This happens before construction, so null is returned. bookname is
            // optional and stays null when absent.
            item = new ChapterSourceInfo(json.getLong("gid"), json.getString("title"),
                    json.getString("ctsrc"));
            item.setBookName(json.optString("bookname", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static ChapterSourceInfo fromJsonString2(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                return ChapterSourceInfo.fromJson5(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Reads title and source through getters because those fields are private to ChapterItem.
        StringBuilder sb = new StringBuilder();
        sb.append("ChapterSourceInfo:[");
        sb.append("Title=");
        sb.append(getChapterTitle());
        sb.append(", Source=");
        sb.append(getSource());
        sb.append(", Gid=");
        sb.append(storyId);
        sb.append("]");
        return sb.toString();
    }

}
