/*
 * Parses an image banner item from JSON, setting subType "banner_baidu". BannerViewManager shows
 * that subType as a picture view bound to androidCmd.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import org.json.JSONObject;

public class ImageBannerData extends BannerData {
    public String androidCmd;
    public String picUrl;
    /**
     * 解析图片类型的封面数据
     *
     * @param data 封面数据
     * @return 解析好的
     */
    public static ImageBannerData fromJson(JSONObject data) {
        // Null input yields null; absent keys become empty strings.
        if(data == null){
            return null;
        }
        ImageBannerData pic = new ImageBannerData();
        pic.mType = "banner";
        pic.subType = "banner_baidu";

        pic.picUrl = data.optString("pic");
        pic.androidCmd = data.optString("androidcmd");
        return pic;
    }
}
