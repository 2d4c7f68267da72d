/*
 * Gson model for one ad slot in a response: its location code, compose type and the list of ads
 * placed there.
 */
package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description：广告位置
 */
public class AdPosition {

    /**
     * 广告位置信息
     */
    @SerializedName("locCode")
    public String locCode;

    @SerializedName("compose_type")
    public String composeType;

    @SerializedName("adInfo")
    public List<AdItem> adInfos;
}
