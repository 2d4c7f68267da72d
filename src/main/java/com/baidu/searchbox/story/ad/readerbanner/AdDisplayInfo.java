/*
 * Reads the afd_empty object of a banner entry into an AdDisplayInfo of pass-through fields,
 * returning null only when that object is absent.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import com.baidu.searchbox.discovery.novel.NovelLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 透传数据组件对应类
 */
public class AdDisplayInfo {
    public String advisible;
    public String mId;
    public String floor;
    public String productId;
    public String materialId;
    public String adType;
    public String moduleType;
    public String clientType;
    public String extraParam;
    public String mExtInfo;

    public static final String CLIENT_TYPE = "clientType";
    public static final String EXTRA_INFO = "ext_info";
    public static final String PRODUCT_ID_KEY = "productId";
    public static final String ADVISIBLE_KEY = "advisible";
    public static final String FLOOR_KEY = "floor";
    public static final String AD_TYPE_KEY = "adType";
    public static final String MODULE_TYPE_KEY = "moduleType";

    public static AdDisplayInfo parseDisplayInfo(JSONObject afdEmpty){
        if (afdEmpty == null){
            return null;
        }
        AdDisplayInfo info = new AdDisplayInfo();
        try {
            // optString yields an empty string for each missing key, so these fields are never
            // null once parsing gets past them.
            info.advisible = afdEmpty.optString(ADVISIBLE_KEY);
            info.mId = afdEmpty.optString(BannerData.ID);
            info.floor = afdEmpty.optString(FLOOR_KEY);
            info.productId = afdEmpty.optString(PRODUCT_ID_KEY);
            info.moduleType = afdEmpty.optString(MODULE_TYPE_KEY);
            info.clientType = afdEmpty.optString(CLIENT_TYPE);
            info.mExtInfo = afdEmpty.optString(EXTRA_INFO);
            JSONObject material = afdEmpty.optJSONObject(BannerData.MATERIAL_KEY);
            if (material != null){
                // materialId comes from the nested material object's id, which is separate from
                // mId at the top level.
                info.materialId = material.optString(BannerData.ID);
                JSONArray infoArray = material.optJSONArray(BannerData.INFO);
                // An empty info array makes get(0) throw a JSONException, which ends parsing;
                // fields read before it stay set and the object is still returned.
                if (infoArray != null && infoArray.get(0) != null){
                    info.adType = ((JSONObject) infoArray.get(0)).optString(AD_TYPE_KEY);
                }
            }
            JSONArray keyArray = afdEmpty.optJSONArray(BannerData.EXTRA);
            // This uses the same first-entry rule as AdBannerData.parseAfd: v is kept only when
            // the first extra entry's k is extraParam. An empty extra array throws here and leaves
            // extraParam null.
            if (keyArray != null && keyArray.getJSONObject(0) != null && keyArray.getJSONObject(0).optString(BannerData.KEY_FIELD) != null
                    && keyArray.getJSONObject(0).optString(BannerData.KEY_FIELD).equals(BannerData.EXTRA_PARAM)){
                info.extraParam = ((JSONObject) keyArray.get(0)).optString(BannerData.VALUE_FIELD);
            }
        } catch (JSONException e){
            NovelLog.printStackTrace(e);
        }
        return info;
    }
}
