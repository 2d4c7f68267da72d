/*
 * Parses a plain picture banner item with subType "banner_pic". BannerViewManager turns it into a
 * picture view whose click runs androidCmd.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import org.json.JSONObject;

public class PicBannerData extends BannerData {
    public String picUrl;
    public String androidCmd;

    /**
     * 解析图片类型的封面数据
     *
     * @param data 封面数据
     * @return 解析好的
     */
    public static PicBannerData fromJson(JSONObject data) {
        // Null input yields null; a missing "pic" or "androidcmd" key becomes an empty string.
        if(data == null){
            return null;
        }
        PicBannerData pic = new PicBannerData();
        pic.mType = "banner";
        pic.subType = "banner_pic";

        pic.picUrl = data.optString("pic");
        pic.androidCmd = data.optString("androidcmd");
        return pic;
    }
}
