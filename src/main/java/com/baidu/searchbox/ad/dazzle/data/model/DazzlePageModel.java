/*
 * Builds a dazzle page from a JSON string: page info, bottom cards, main cards and a set of URLs
 * to prefetch. The constructor first stores origin, ext info and ext log, because applyExtras
 * copies them onto every card the factory creates during parsing. Cards come from the default
 * factory. Bottom cards with invalid data are dropped, while main cards are kept. getPrefetchUrls
 * later merges the first two valid cards' URLs into the set that already holds the page
 * background.
 */
package com.baidu.searchbox.ad.dazzle.data.model;

import android.text.TextUtils;

import com.baidu.searchbox.ad.dazzle.DazzleConstants;
import com.baidu.searchbox.ad.dazzle.tools.DazzleUtils;
import com.baidu.searchbox.ad.dazzle.tools.IDazzleFactory;
import com.baidu.searchbox.ad.dazzle.tools.JsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DazzlePageModel {

    public static class PageInfo {
        public String mTitle;
        public boolean isImmersive;
        public boolean hasEnterAnim;
        public boolean isDownload;
        public String pageBackground;
        private final ShareInfo2 share = new ShareInfo2();
        public final List<AdBaseCardModel> bottomCards = new ArrayList<>();
        private final PageArrow arrow = new PageArrow();

        public static class ShareInfo2 {
            public String pic;
            public String picNight;
            public String mExtra;
            public String mScheme;
            public int mType;
        }

        public static class PageArrow {
            public String arrowImg;
            public int gradientDuration;
            public float mArrowWidth;
            public float mArrowHeight;
        }
    }


    public final String mFrom;
    public final PageInfo pageInfo;
    public final List<AdBaseCardModel> cards;
    public String mExtInfo;
    private String mExtLog;
    /**
     * Starts with the page background from parsePageInfo; getPrefetchUrls adds card URLs to it.
     */
    private HashSet<String> mPrefetchList = new HashSet<>();
    private final IDazzleFactory factory = IDazzleFactory.DefaultDazzleFactory.getFactory();

    public DazzlePageModel(String json, String extInfo, String extLog, String from) {
        JSONObject jsonObject = JsonUtils.parseJSONObject(json);
        mFrom = from;
        // Must be set before buildExtLog, which writes mExtInfo into a JSON ext log.
        mExtInfo = extInfo;
        mExtLog = buildExtLog(extLog);
        // Both parsers call applyExtras, so the three fields above must already be set.
        pageInfo = parsePageInfo(jsonObject);
        cards = parseCards(jsonObject);
    }

    /**
     * Accepts either a "cards" array or a single card object at the top level. A null or empty
     * object gives an empty list.
     */
    private ArrayList<AdBaseCardModel> parseCards(JSONObject jsonObject) {
        ArrayList<AdBaseCardModel> cards = new ArrayList<>();
        if (jsonObject == null || jsonObject.length() < 1)
            return cards;
        if (jsonObject.has("cards")) {
            JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject,"cards");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject card = jsonArray.optJSONObject(i);
                if (card == null) {
                    // An array element may also be a JSON object encoded as a string.
                    card = JsonUtils.parseJSONObject(jsonArray.optString(i));
                }
                // The first element without a card type ends parsing, and only the cards before it
                // are kept; for [A, B-without-type, C], only A is returned.
                if (!card.has("card_type"))
                    return cards;
                AdBaseCardModel cardModel = factory.createCard(card);
                applyExtras(cardModel);
                cards.add(cardModel);
            }
        } else {
            // Without a "cards" array, the whole object is treated as one card when it has a card
            // type.
            if (jsonObject.has("card_type")) {
                AdBaseCardModel cardModel = factory.createCard(jsonObject);
                applyExtras(cardModel);
                cards.add(cardModel);
            }
        }
        return cards;
    }

    /**
     * Without page info, the defaults apply: isImmersive false, because fields start false, and no
     * bottom cards.
     */
    private PageInfo parsePageInfo(JSONObject jsonObject) {
        PageInfo pageInfo = new PageInfo();
        if (jsonObject == null || !jsonObject.has("page_info"))
            return pageInfo;
        JSONObject info = JsonUtils.getJSONObject(jsonObject,  "page_info");
        if (info == null){
            // Page info may arrive as a nested object or as a JSON string.
            info = JsonUtils.parseJSONObject(JsonUtils.getString(jsonObject, "page_info"));
        }
        pageInfo.mTitle = JsonUtils.getString(info,"title");
        // When the key is missing, this default is true, unlike the other flags.
        pageInfo.isImmersive = JsonUtils.getBoolean(info, "is_immersive", true);
        pageInfo.hasEnterAnim = JsonUtils.getBoolean(info, "has_enter_anim", false);
        pageInfo.isDownload = JsonUtils.getBoolean(info, "is_download", false);
        pageInfo.pageBackground = JsonUtils.getString(info, "page_background");
        JSONObject share = JsonUtils.getJSONObject(info, "share");
        pageInfo.share.pic = JsonUtils.getString(share, "pic");
        pageInfo.share.picNight = JsonUtils.getString(share,"picNight");
        pageInfo.share.mScheme = JsonUtils.getString(share,"scheme");
        pageInfo.share.mType = JsonUtils.getInt(share,"type", DazzleConstants.DEFAULT_VALUE);
        JSONArray card = JsonUtils.getJSONArray(info, "bottom_card");
        for (int i = 0; i < card.length(); i++) {
            JSONObject cardJson = card.optJSONObject(i);
            // Stops at the first entry that is not an object or has no card type. Later entries
            // are ignored.
            if (cardJson == null || !cardJson.has("card_type"))
                break;
            AdBaseCardModel cardModel = factory.createCard(cardJson);
            applyExtras(cardModel);
            // Invalid cards are skipped, but the loop continues with the next entry.
            if (!cardModel.isDataInvalid()){
                pageInfo.bottomCards.add(cardModel);
            }
        }
        JSONObject arrow = JsonUtils.getJSONObject(info,"page_arrow");
        pageInfo.arrow.arrowImg = JsonUtils.getString(arrow, "arrow_img");
        pageInfo.arrow.gradientDuration = JsonUtils.getInt(arrow, "gradient_duration", DazzleConstants.DEFAULT_VALUE);
        pageInfo.arrow.mArrowWidth = DazzleUtils.getDimension(arrow, "arrow_width", -1.0F);
        pageInfo.arrow.mArrowHeight = DazzleUtils.getDimension(arrow, "arrow_height", -1.0F);
        mPrefetchList.add(pageInfo.pageBackground);
        return pageInfo;
    }

    private void applyExtras(AdBaseCardModel cardModel) {
        cardModel.mExtInfo = mExtInfo;
        cardModel.mExtLog = mExtLog;
        cardModel.mFrom = mFrom;
    }

    /**
     * Returns "" for empty input or on a JSONException. When extLog is not accepted by
     * isNonEmptyJson, it is wrapped as {"ad_extra_param": extLog}. Otherwise it is parsed, and its
     * ad_extra_param is set to mExtInfo; for example, {"k":1} with ext info "e" becomes
     * {"k":1,"ad_extra_param":"e"}.
     */
    private String buildExtLog(String extLog) {
        if (TextUtils.isEmpty(extLog))
            return "";
        JSONObject log = new JSONObject();
        try {
            if (!JsonUtils.isNonEmptyJson(extLog)) {
                log.put("ad_extra_param", extLog);
                return log.toString();
            }
            log = JsonUtils.parseJSONObject(extLog);
            log.put("ad_extra_param", mExtInfo);
            return log.toString();
        } catch (JSONException e) {
            return "";
        }
    }


    /**
     * Rebuilds the log with the current mExtInfo. Cards that were already parsed keep the old
     * value.
     */
    public void setExtLog(String extLog){
        mExtLog = buildExtLog(extLog);
    }

    /**
     * Looks only at main cards, so a page with only bottom cards still counts as null.
     */
    public boolean isNull() {
        return cards.isEmpty();
    }

    public Set<String> getPrefetchUrls() {
        // With no cards, only the URLs from page parsing are returned.
        if (isNull())
            return mPrefetchList;
        // 默认取前2张卡片的prefetch url
        for (int i = 0; i < 2 && i < cards.size(); i++) {
            AdBaseCardModel card = cards.get(i);
            if (card == null || card.isDataInvalid())
                continue;
            HashSet<String> prefetchUrls = card.getPrefetchUrl();
            if (!prefetchUrls.isEmpty()) {
                mPrefetchList.addAll(prefetchUrls);
            }
        }
        return mPrefetchList;
    }
}
