/*
 * Holds the dislike settings attached to a feed item and builds FeedItemData records around them.
 * parse reads only action_id and substitutes "dislike" when it is missing or empty, so every
 * object it returns, including one parsed from null, has a non-empty actionId.
 */
package com.baidu.searchbox.novel.lightbrowser.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class BaseDislikeData {

    /**
     * 用于提供Feed标签名字
     */
    public interface FeedItemTagNameProvider {
        /**
         * 返回标签名
         *
         * @return 标签名
         */
        String getName();
    }

    public String actionId;

    public static BaseDislikeData parse(JSONObject dislikeValue) {
        BaseDislikeData data = new BaseDislikeData();
        if (dislikeValue != null) {
            data.actionId = dislikeValue.optString("action_id");
            dislikeValue.optJSONArray("tag_list");
        }
        if (TextUtils.isEmpty(data.actionId)) {
            data.actionId = "dislike";
        }
        return data;
    }

    public static FeedItemTagNameProvider tagNameProvider;

    /**
     * from is set to an empty string rather than left null, and a null data argument is replaced
     * by the default parsed from null, so dislikeData is never null here.
     */
    public static FeedItemData createFeedItemData(BaseDislikeData data,
                                                  String itemId, String tabId, String ext) {
        FeedItemData feedItemData = new FeedItemData();
        feedItemData.from = "";
        feedItemData.nid = itemId;
        feedItemData.tabId = tabId;
        feedItemData.ext = ext;
        feedItemData.dislikeData = data == null ? BaseDislikeData.parse(null) : data;
        return feedItemData;
    }
}
