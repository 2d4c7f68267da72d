/*
 * Describes one ad slot: a location code, its ad groups and an optional reward info. fromJson
 * reads "locCode", the required "adInfo" array and "reward_info", then passes "force_strategy" to
 * BookSyncState. fromAdModel builds groups from an AdPosition and sets composeType, which the JSON
 * path does not read.
 */
package com.baidu.searchbox.story.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.advert.model.AdItem;
import com.baidu.searchbox.story.advert.model.AdPosition;

public class AdSlotInfo {


    public static final String KEY_LOC_CODE = "locCode";
    public static final String KEY_AD_INFO  = "adInfo";

    private static final String KEY_REWARD_INFO = "reward_info";
    private static final String KEY_FORCE_STRATEGY = "force_strategy";

    private boolean mParseSuccess = false;
    private String locCode;
    private String composeType;
    private List<AdGroup> adGroups;
    private AFDRewardInfo rewardInfo;

    private AdSlotInfo() {

    }

    /**
     * A missing or non-array "adInfo", or a non-object entry in it, throws and stops the parse.
     * rewardInfo is then left unset and the force strategy is not applied.
     */
    private AdSlotInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            mParseSuccess = false;
            return;
        }

        try {
            locCode = jsonObject.optString(KEY_LOC_CODE);
            JSONArray jsonArray = jsonObject.getJSONArray(KEY_AD_INFO);
            adGroups = new ArrayList<AdGroup>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                AdGroup group = AdGroup.fromJson(item);
                adGroups.add(group);
            }
            // Optional; without the key rewardInfo stays null.
            JSONObject rewardObject = jsonObject.optJSONObject(KEY_REWARD_INFO);
            if(rewardObject != null){
                rewardInfo = AFDRewardInfo.fromJson(rewardObject);
            }
            JSONObject forceObject = jsonObject.optJSONObject(KEY_FORCE_STRATEGY);
            // Runs on each successful slot parse and hands over a null object when the key is
            // absent, so the most recently parsed slot sets the shared strategy.
            BookSyncState.setVideoForceStrategy(forceObject);
            mParseSuccess = true;
        } catch (JSONException e) {
            mParseSuccess = false;
        }
    }

    /**
     * Returns null for an empty position. Groups may contain null entries where
     * AdGroup.fromAdModel rejects an item, and rewardInfo is never set on this path.
     */
    public static AdSlotInfo fromAdModel(AdPosition model){
        if(model == null || model.adInfos == null || model.adInfos.size() == 0) return null;
        AdSlotInfo slotInfo = new AdSlotInfo();
        slotInfo.locCode = model.locCode;
        slotInfo.composeType = model.composeType;
        slotInfo.adGroups = new ArrayList<>();
        for(AdItem adItem : model.adInfos){
            slotInfo.adGroups.add(AdGroup.fromAdModel(adItem));
        }
        return slotInfo;
    }

    public List<AdGroup> getAdGroups() {
        return adGroups;
    }

    public AFDRewardInfo getRewardInfo() {
        return rewardInfo;
    }

    /**
     * Lets a caller drop the reward after it has been used; getRewardInfo then returns null.
     */
    public void clearRewardInfo(){
        rewardInfo = null;
    }

    public static AdSlotInfo fromJson(JSONObject jsonObject) {
        return new AdSlotInfo(jsonObject);
    }

}
