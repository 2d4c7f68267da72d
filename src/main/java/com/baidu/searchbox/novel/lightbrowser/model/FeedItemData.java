/*
 * Builds a feed item record from JSON, mapping item_id to nid, along with tab_id, from and ext,
 * and hands the dislike object to BaseDislikeData.parse.
 */
package com.baidu.searchbox.novel.lightbrowser.model;

import org.json.JSONObject;

public class FeedItemData {

    /**
     * Only null input gives null; missing string keys become empty strings through optString, and
     * a missing dislike object still produces the default dislike data.
     */
    public static FeedItemData parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        FeedItemData itemData = new FeedItemData();
        itemData.nid = json.optString("item_id");
        itemData.tabId = json.optString("tab_id");
        itemData.from = json.optString("from");
        itemData.ext = json.optString("ext");
        JSONObject dislike = json.optJSONObject("dislike");
        itemData.dislikeData = BaseDislikeData.parse(dislike);
        return itemData;
    }

    /**
     * 当前页面的nid
     */
    public String nid;
    /**
     * 二级tab的ID
     */
    public String tabId;
    public String from;
    public BaseDislikeData dislikeData;
    public String ext;
}
