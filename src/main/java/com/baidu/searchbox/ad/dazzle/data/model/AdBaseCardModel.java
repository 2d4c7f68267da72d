/*
 * Common fields and parsing for dazzle cards. parseBaseModel fills the shared JSON fields, and the
 * page model copies ext info, ext log and origin onto each card. Prefetch URLs collected through
 * addPrefetchUrl are read back by DazzlePageModel.getPrefetchUrls.
 */
package com.baidu.searchbox.ad.dazzle.data.model;

import android.text.TextUtils;

import com.baidu.searchbox.ad.dazzle.AdBaseModel;
import com.baidu.searchbox.ad.dazzle.DazzleConstants;
import com.baidu.searchbox.ad.dazzle.tools.JsonUtils;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class AdBaseCardModel<T extends AdBaseCardModel> extends AdBaseModel{

    public int mCardType;
    public String mItemId;
    public String mScheme;
    public boolean mIsRecordShow = false;
    public String mSExtras;
    public String mShowExtra;
    public int mPage;
    public String mExtInfo;
    public String mExtLog;
    public String mFrom;
    private HashSet<String> mPrefetchList = new HashSet<>(DazzleConstants.COUNT_5);

    /**
     * A card with empty ext info counts as invalid; DazzlePageModel then drops it from bottom
     * cards and skips its prefetch URLs.
     */
    public boolean isDataInvalid(){
        if (TextUtils.isEmpty(mExtInfo)){
            return true;
        }
        return false;
    }

    public abstract T parseToCardModel(JSONObject jsonObject);

    /**
     * Package-private and final. The int fields fall back to -1 when their key is missing.
     */
    final void parseBaseModel(JSONObject jsonObject){
        mCardType = JsonUtils.getInt(jsonObject, "card_type", -1);
        mItemId = JsonUtils.getString(jsonObject, "item_id");
        mScheme = JsonUtils.getString(jsonObject, "scheme");
        mSExtras = JsonUtils.getString(jsonObject, "sExtra");
        mShowExtra = JsonUtils.getString(jsonObject, "showExtra");
        mPage = JsonUtils.getInt(jsonObject, "page", -1);
    }

    /**
     * Returns the live set, so callers that add to it change this card's list.
     */
    public HashSet<String> getPrefetchUrl() {
        return mPrefetchList;
    }

    void addPrefetchUrl(String url){
        mPrefetchList.add(url);
    }
}
