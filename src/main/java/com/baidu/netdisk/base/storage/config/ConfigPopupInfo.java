/*
 * Holds the title, text, button label and image URLs of a popup, and checks whether enough of them
 * are present to show it. The class has no parsing code of its own; its public fields are filled
 * by whatever code deserializes JSON into it or assigns them.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ConfigPopupInfo {
    @SerializedName("title")
    public String title;
    /**
     * 图标
     */
    @SerializedName("icon_url")
    public String icon;
    /**
     * 暗黑模式icon
     */
    @SerializedName("dark_icon_url")
    public String darkIconUrl;
    @SerializedName("intro_desc_url")
    public String introDescUrl;
    /**
     * 左侧文字
     */
    @SerializedName("left_text")
    public String leftText;
    /**
     * 右侧文字
     */
    @SerializedName("right_text")
    public String rightText;
    /**
     * 左侧图片
     */
    @SerializedName("left_image_url")
    public String leftImageUrl;
    /**
     * 右侧图片
     */
    @SerializedName("right_image_url")
    public String rightImageUrl;
    @SerializedName("btn_text")
    public String btnText;

    /**
     * Returns true only when all six required fields are non-null and non-empty; icon, darkIconUrl
     * and introDescUrl are not checked. For example, a popup with every field set except btnText
     * "" returns false.
     */
    public boolean isValid() {
        // title、btn_text、left_text、left_image_url、right_text、right_image_url不能为空。
        if (TextUtils.isEmpty(this.title) ||
                TextUtils.isEmpty(this.leftText) ||
                TextUtils.isEmpty(this.rightText) ||
                TextUtils.isEmpty(this.leftImageUrl) ||
                TextUtils.isEmpty(this.rightImageUrl) ||
                TextUtils.isEmpty(this.btnText)) {
            return false;
        } else {
            return true;
        }
    }
}
