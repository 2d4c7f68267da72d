/*
 * Turns one afd entry of the banner response into an AdBannerData. parseAfd walks a fixed path
 * (material[0], then info[0], then content, then ad_common) and stops at the first missing level.
 * It then returns the object with only the fields filled so far. Key names come from BannerData
 * plus the ones declared here.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import com.baidu.searchbox.discovery.novel.NovelLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告数据
 */

public class AdBannerData extends BannerData {
    /**
     * Each string field here stays null when parsing stops before reaching it; when only its key
     * is absent, optString leaves an empty string instead.
     */
    public String adId;
    public String tplName;

    public String mTitle;
    public String mJumpUrl;
    public String brandName;
    public String brandUrl;
    public String flagName;

    public String mImage;

    public String deeplinkCmd;
    public boolean invokeable;

    /**
     * These are parallel lists: index i of each holds the show and click URL of the same
     * ad_monitor_url entry.
     */
    public List<String> showUrls;
    public List<String> clickUrls;

    public static final String TPL_NAME_KEY = "tpl_name";
    public static final String AD_COMMON_KEY = "ad_common";
    public static final String TITLE = "title";
    public static final String JUMP_URL_KEY = "jump_url";
    public static final String BRAND_URL_KEY = "brand_url";
    public static final String BRAND_NAME_KEY = "brand_name";
    public static final String IMAGE_LIST_KEY = "image_list";
    public static final String IMAGE = "image";
    public static final String CONTENT = "content";
    public static final String FLAG_NAME_KEY = "flag_name";

    @Deprecated
    public static final String INVOKEABLE_KEY = "invokeable";

    public static final String DEEPLINK_CMD_KEY = "deeplink_cmd";

    /**
     * 服务端下发的单个afd广告数据解析为广告实例
     */
    public static AdBannerData parseAfd(JSONObject afdJson){
        AdBannerData adBannerData = new AdBannerData();
        try
        {
            // Type and subtype are set first, so even an input that makes parsing throw, such as a
            // null afdJson, still yields an object typed as an afd ad.
            adBannerData.mType = TYPE_AD;
            adBannerData.subType = "afd";
            adBannerData.adId = afdJson.optString(ID);
            JSONArray keyArray = afdJson.optJSONArray(EXTRA);
            // Only the first extra entry is examined, and its v value is kept only when its k
            // equals extraParam.
            if (keyArray != null && keyArray.length() > 0 && keyArray.get(0) != null
                    && ((JSONObject) keyArray.get(0)).optString(KEY_FIELD) != null
                    && ((JSONObject) keyArray.get(0)).optString(KEY_FIELD).equals(EXTRA_PARAM))
            {
                adBannerData.extraParam = ((JSONObject) keyArray.get(0)).optString(VALUE_FIELD);
            }

            JSONArray materialArray = afdJson.optJSONArray(MATERIAL_KEY);
            if (materialArray == null || materialArray.length()==0){
                return adBannerData;
            }
            // Only the first material and its first info entry are read; any further entries are
            // ignored.
            JSONObject material = materialArray.getJSONObject(0);
            if (material == null){
                return adBannerData;
            }

            JSONArray infoArray = material.optJSONArray(INFO);
            if (infoArray == null || infoArray.length()==0){
                return adBannerData;
            }
            JSONObject info = infoArray.getJSONObject(0);
            if (info == null){
                return adBannerData;
            }

            adBannerData.tplName = info.optString(TPL_NAME_KEY);

            JSONObject content = info.optJSONObject(CONTENT);
            if (content == null){
                return adBannerData;
            }

            JSONObject adCommon = content.optJSONObject(AD_COMMON_KEY);
            if (adCommon == null){
                return adBannerData;
            }

            adBannerData.mTitle = adCommon.optString(TITLE);
            adBannerData.mJumpUrl = adCommon.optString(JUMP_URL_KEY);
            adBannerData.brandUrl = adCommon.optString(BRAND_URL_KEY);
            adBannerData.brandName = adCommon.optString(BRAND_NAME_KEY);
            adBannerData.flagName = adCommon.optString(FLAG_NAME_KEY);
            JSONArray imageList = adCommon.optJSONArray(IMAGE_LIST_KEY);
            // Only the first image of image_list is used as mImage.
            if (imageList != null && imageList.length() > 0 && imageList.getJSONObject(0) != null){
                JSONObject imgElement = imageList.getJSONObject(0);
                adBannerData.mImage = imgElement.optString(IMAGE);
            }

            JSONArray adMonitorUrl = content.optJSONArray(AD_MONITOR_URL_KEY);
            List<String> showUrls = new ArrayList<>();
            List<String> clickUrls = new ArrayList<>();
            // Both lists are always set, empty when there is no ad_monitor_url, so callers need
            // not handle null after a parse that gets this far.
            if (adMonitorUrl != null && adMonitorUrl.length() > 0){
                for (int i = 0; i < adMonitorUrl.length(); i++) {
                    JSONObject adMonitor = adMonitorUrl.getJSONObject(i);
                    if (adMonitor != null){
                        showUrls.add(adMonitor.optString(SHOW_URL));
                        clickUrls.add(adMonitor.optString(CLICK_URL));
                    }
                }
            }
            adBannerData.showUrls = showUrls;
            adBannerData.clickUrls = clickUrls;

            // operate is read from content, while deeplink_cmd is read one level up, from info.
            adBannerData.operateInfo = AdButtonInfo.fromJson(content.optJSONObject(OPERATE_KEY));
            // 唤端命令字
            adBannerData.deeplinkCmd = info.optString(DEEPLINK_CMD_KEY);
        } catch (Exception e){
            NovelLog.printStackTrace(e);
        }
        return adBannerData;
    }
}
