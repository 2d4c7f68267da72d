/*
 * Parses the fallback banner item from JSON, tagging it with type "banner" and subType
 * "banner_fault". BannerViewManager selects its default view from that subType.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import org.json.JSONObject;

public class FaultBannerData extends BannerData {
    public String picUrl;
    /**
     * 黑夜模式的封面图片
     */
    public String nightPicUrl;
    public String androidCmd;

    /**
     * 解析图片类型的封面数据
     *
     * @param data 封面数据
     * @return 解析好的
     */
    public static FaultBannerData fromJson(JSONObject data) {
        // Null input yields null; missing keys become empty strings through optString.
        if(data == null){
            return null;
        }
        FaultBannerData pic = new FaultBannerData();
        pic.mType = "banner";
        pic.subType = "banner_fault";

        pic.picUrl = data.optString("pic");
        pic.nightPicUrl = data.optString("pic_night");
        pic.androidCmd = data.optString("androidcmd");
        return pic;
    }
}
