/*
 * Top-level ad response that holds a request id, a compose type and one AdSlotInfo per slot. The
 * JSON path reads every entry of the "ad" array. The model path wraps a single AdPosition into a
 * one-slot list and leaves reqId at 0 and composeType null.
 */
package com.baidu.searchbox.story.data;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.story.advert.model.AdPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse {


    private static final String KEY_REQ_ID = "reqId";
    private static final String KEY_COMPOSE_TYPE = "compose_type";
    private static final String KEY_AD = "ad";

    private int reqId;
    private String composeType;
    private List<AdSlotInfo> ads;

    public List<AdSlotInfo> getAds() {
        return ads;
    }

    public int getReqId() {
        return reqId;
    }

    public String getComposeType() {
        return composeType;
    }

    /**
     * A null object leaves ads null, while a missing "ad" key gives an empty list.
     */
    private AdResponse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            reqId = jsonObject.optInt(KEY_REQ_ID);
            composeType = jsonObject.optString(KEY_COMPOSE_TYPE);

                JSONArray jsonArray = jsonObject.optJSONArray(KEY_AD);
                ads = new ArrayList<AdSlotInfo>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object entry throws, is logged, and leaves ads with the slots
                        // parsed before it.
                        JSONObject item = jsonArray.getJSONObject(i);
                        AdSlotInfo adSlotInfo = AdSlotInfo.fromJson(item);
                        ads.add(adSlotInfo);
                    }
                }
        } catch (JSONException e) {
            NovelLog.e(e.toString());
        }

    }

    private AdResponse(){}

    public static AdResponse fromAdModel(AdPosition model){
        // Returns null when the position has no ad infos, so callers must handle a null response.
        if(model == null || model.adInfos == null || model.adInfos.size() == 0) return null;
        AdResponse response = new AdResponse();
        response.ads = new ArrayList<>();
        response.ads.add(AdSlotInfo.fromAdModel(model));
        return response;
    }

    public static AdResponse fromJson(JSONObject jsonobject) {
        return new AdResponse(jsonobject);
    }
}
