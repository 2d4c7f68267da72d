/*
 * Parses a picture-and-text banner item with subType "banner_pic_text". BannerViewManager shows
 * the picture and text, and the view's click runs androidCmd.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import org.json.JSONObject;

public class PicTextBannerData extends BannerData {
    public String mText;
    public String picUrl;
    public String androidCmd;

    /**
     * Returns null when data is null.
     */
    public static PicTextBannerData fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        PicTextBannerData pic = new PicTextBannerData();
        pic.mType = "banner";
        pic.subType = "banner_pic_text";

        // optString fills an empty string when "text" is missing, so the field is never null after
        // parsing.
        pic.mText = data.optString("text");
        pic.picUrl = data.optString("pic");
        pic.androidCmd = data.optString("androidcmd");

        return pic;
    }

}
