/*
 * Wraps an ad payload that is either parsed from JSON or built from an AdPosition, and exposes it
 * by walking the nested AdResponse, AdSlotInfo, AdGroup and AdMaterial chain. Only the first
 * element at each level is ever read. Each lookup returns null or an empty list instead of
 * throwing when a level is missing or empty. Both constructors are private, so instances come only
 * from the two static factories, and mParseSuccess records whether the JSON path completed.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.baidu.searchbox.story.advert.model.AdPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告信息
 */
public class AdInfo {

    private static final String AD_PAGE_TYPE_KEY = "ad_page_type"; // 广告页类型 "afd"
    private static final String AD_TYPE_NEW_KEY = "ad_type_new"; // 广告类型 1 afd

    public static final String AFD_KEY = "afd"; // 广告信息
    public static final int TYPE_AFD = 1;
    public static final int TYPE_OTHER = 2;

    /**
     * False when the JSON constructor got a null object or hit an exception; true when built from
     * JSON without error or through fromAdvertModel.
     */
    private boolean mParseSuccess = false;

    private String adPageType;
    private int adTypeNew;
    private AdResponse afdInfo;

    private AdInfo() {
    }

    /**
     * optString and optInt fall back to an empty string and 0 for absent keys, so missing fields
     * do not fail parsing; only an exception thrown inside the try leaves mParseSuccess false.
     */
    private AdInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            this.mParseSuccess = false;
            return;
        }

        try {
            this.adPageType = jsonObject.optString(AD_PAGE_TYPE_KEY);
            this.adTypeNew = jsonObject.optInt(AD_TYPE_NEW_KEY);
            // optJSONObject yields null when the "afd" key is absent or is not an object, and that
            // null is handed to AdResponse.fromJson unchanged.
            this.afdInfo = AdResponse.fromJson(jsonObject.optJSONObject(AFD_KEY));

            this.mParseSuccess = true;
        } catch (Exception e) {
            this.mParseSuccess = false;
        }
    }

    public boolean isParseSuccess() {
        return this.mParseSuccess;
    }

    public String getAdPageType() {
        return this.adPageType;
    }

    public int getAdTypeNew() {
        return this.adTypeNew;
    }

    public AdResponse getAfdInfo() {
        return this.afdInfo;
    }

    /**
     * Returns the valid detail of the first material of the first group of the first slot, or null
     * as soon as any link in that chain is null or empty.
     */
    public AdDetail getAdvertModel() {
        if (this.afdInfo == null) {
            return null;
        }

        List<AdSlotInfo> ads = this.afdInfo.getAds();
        if (ads == null || ads.size() == 0) {
            return null;
        }

        AdSlotInfo slotInfo = ads.get(0);
        if (slotInfo == null) {
            return null;
        }

        List<AdGroup> adGroups = slotInfo.getAdGroups();
        if (adGroups == null || adGroups.size() == 0) {
            return null;
        }

        AdGroup adGroup = adGroups.get(0);
        if (adGroup == null) {
            return null;
        }

        List<AdMaterial> materialsList = adGroup.getMaterials();
        if (materialsList == null || materialsList.size() == 0) {
            return null;
        }

        AdMaterial material = materialsList.get(0);
        if (material == null) {
            return null;
        }

        AdDetail adDetail = material.getValidDetail();
        return adDetail;
    }

    /**
     * Marks the result as an AFD ad with page type "afd", so getFirstMaterials takes its AFD
     * branch, and sets mParseSuccess to true without any parsing.
     */
    public static AdInfo fromAdvertModel(AdPosition model) {
        AdInfo adInfo = new AdInfo();
        adInfo.adTypeNew = TYPE_AFD;
        adInfo.adPageType = AFD_KEY;
        adInfo.afdInfo = AdResponse.fromAdModel(model);
        adInfo.mParseSuccess = true;
        return adInfo;
    }

    public static AdInfo fromJson(JSONObject jsonObject) {
        return new AdInfo(jsonObject);
    }

    /**
     * When the first material has at least one image, the ad counts as available at once and the
     * detail lookup is skipped.
     */
    public boolean isAvailable() {
        if (this.getFirstMaterials().size() == 0) {
            if (TextUtils.isEmpty("")) {
                if (this.getFirstAdvertModel() != null) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return 获取第一个 material 的图片列表
     */
    public List<String> getFirstMaterials() {
        // A fresh list is built on every call and returned on every path, so callers get an empty
        // list rather than null and can modify it without touching the material's own image list.
        List<String> retList = new ArrayList<String>();
        // Non-AFD ads yield no images; this includes a JSON ad whose ad_type_new key is missing
        // and was therefore read as 0.
        if (TYPE_AFD == adTypeNew) {
            if (afdInfo == null) {
                return retList;
            }

            List<AdSlotInfo> ads = getAfdInfo().getAds();
            if (ads == null || ads.size() == 0) {
                return retList;
            }

            AdSlotInfo slotInfo = ads.get(0);
            if (slotInfo == null) {
                return retList;
            }

            List<AdGroup> adGroups = slotInfo.getAdGroups();
            if (adGroups == null || adGroups.size() == 0) {
                return retList;
            }

            AdGroup adGroup = adGroups.get(0);
            if (adGroup == null) {
                return retList;
            }

            List<AdMaterial> materialsList = adGroup.getMaterials();
            if (materialsList == null || materialsList.size() == 0) {
                return retList;
            }

            AdMaterial material = materialsList.get(0);
            if (material == null) {
                return retList;
            }

            List<String> images = material.images;
            if (images != null && images.size() > 0) {
                retList.addAll(images);
            }

            return retList;
        } else {
            return retList;
        }
    }

    /**
     * Follows the same chain as getAdvertModel (first slot, first group, first material) and ends
     * in that material's valid detail or null.
     */
    public AdDetail getFirstAdvertModel() {
        if (this.afdInfo == null) {
            return null;
        }

        List<AdSlotInfo> ads = this.afdInfo.getAds();
        if (ads == null || ads.size() == 0) {
            return null;
        }

        AdSlotInfo slotInfo = ads.get(0);
        if (slotInfo == null) {
            return null;
        }

        List<AdGroup> adGroups = slotInfo.getAdGroups();
        if (adGroups == null || adGroups.size() == 0) {
            return null;
        }

        AdGroup adGroup = adGroups.get(0);
        if (adGroup == null) {
            return null;
        }

        List<AdMaterial> materialsList = adGroup.getMaterials();
        if (materialsList == null || materialsList.size() == 0) {
            return null;
        }

        AdMaterial material = materialsList.get(0);
        if (material == null) {
            return null;
        }

        AdDetail adDetail = material.getValidDetail();
        return adDetail;
    }
}
