/*
 * Parses one recommended-book JSON object into string fields that the getters expose. The keys
 * gid, bookname and url are required, because getString throws when a key is absent. The other
 * keys are optional and become empty strings through optString. The item counts as parsed only
 * when the book name is also non-empty, and the outcome is stored in mParseSuccess.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/* {
"gid", "bookname", "url",
"imageurl", "category", "authorname",
"status", "recommendwords"
}
*/
class LastPageBookItem extends LastPageParser {
    private String mGid;
    private String mBookName;
    private String mUrl;
    private String mImageUrl;
    private String mCategory;
    private String mAuthorName;
    private String mStatus;
    private String mRecommendWords;

    public String getGid() {
        return mGid;
    }

    public String getBookName() {
        return mBookName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getRecommendWords() {
        return mRecommendWords;
    }

    @Override
    public boolean parseJson(JSONObject jo) {
        if (null == jo) {
            mParseSuccess = false;
            return false;
        }
        try {
            // A missing required key throws into the catch below, so the item fails; any fields
            // assigned before the throw keep their values.
            mGid = jo.getString("gid");
            mBookName = jo.getString("bookname");
            mUrl = jo.getString("url");
            mImageUrl = jo.optString("imageurl");
            mCategory = jo.optString("category");
            mAuthorName = jo.optString("authorname");
            mStatus = jo.optString("status");
            mRecommendWords = jo.optString("recommendwords");
            // A book name that is present but empty still rejects the item, e.g.
            // {"gid":"1","bookname":"","url":"u"} returns false.
            if (TextUtils.isEmpty(mBookName)) {
                mParseSuccess = false;
                return false;
            }
            mParseSuccess = true;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException.
        mParseSuccess = false;
        return false;
    }
}
