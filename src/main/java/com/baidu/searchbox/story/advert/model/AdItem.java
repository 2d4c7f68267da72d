/*
 * Gson model for one ad in a position's adInfo list, holding its id, materials, a goods-info
 * render flag and key/value extras.
 */
package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdItem {

    @SerializedName("extra")
    public List<AdExtraParam> extra;

    @SerializedName("id")
    public String id;

    @SerializedName("material")
    public List<AdMaterial> material;

    /**
     * 标识是否为弹星广告
     */
    @SerializedName("isRenderReturnGoodsInfo")
    public boolean isRenderReturnGoodsInfo;

    public class AdExtraParam {

        @SerializedName("k")
        public String k;

        @SerializedName("v")
        public String v;
    }


    /**
     * Scans extra in order and returns v of the first entry whose k is "extraParam", or an empty
     * string when none matches.
     */
    public String getExtraParam() {
        for (AdExtraParam adExtraParam : extra) {
            if ("extraParam".equals(adExtraParam.k)) {
                return adExtraParam.v;
            }
        }

        return "";
    }
}
