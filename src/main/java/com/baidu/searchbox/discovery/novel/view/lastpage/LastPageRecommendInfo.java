/*
 * Parses the recommendation block: a required title under "name" and a required "list" array. Each
 * element is parsed as a LastPageBookItem, and only items that parse successfully are kept, in
 * their original order.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "name": title
 * "list": [ book items ]
 */

class LastPageRecommendInfo extends LastPageParser {
    private String mTitle;
    /**
     * Only appended to, never cleared, so parsing twice with the same instance accumulates books.
     */
    private List<LastPageBookItem> mBookList = new ArrayList<LastPageBookItem>();

    @Override
    public boolean parseJson(JSONObject jo) {
        if (null == jo) {
            mParseSuccess = false;
            return false;
        }
        try {
            mTitle = jo.getString("name");
            JSONArray ja = jo.getJSONArray("list");
            for (int i = 0; i < ja.length(); ++i) {
                // An element that is not an object throws and fails the whole block, but the items
                // already added stay in the list.
                JSONObject joItem = ja.getJSONObject(i);
                LastPageBookItem item = new LastPageBookItem();
                if (item.parseJson(joItem)) {
                    mBookList.add(item);
                }
            }
            mParseSuccess = true;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParseSuccess = false;
        return false;
    }

    public String getTitle() {
        return mTitle;
    }

    public int length() {
        return mBookList.size();
    }

    public LastPageBookItem getBook(int index) {
        // An index at or past the end returns null instead of throwing.
        if (index < mBookList.size()) {
            return mBookList.get(index);
        }
        return null;
    }
}
