/*
 * Gson-mapped holder for an entry icon: a normal and a gray image, day and night text colours, and
 * a jump address.
 */
package com.baidu.searchbox.story.data;

import com.google.gson.annotations.SerializedName;

/**
 * 小说icon图标bean
 */
public class EntryIcon {

    @SerializedName("icon")
    public String icon;

    @SerializedName("iconGray")
    public String iconGray;

    @SerializedName("textColor")
    public String textColor;

    @SerializedName("textColorNight")
    public String textColorNight;

    @SerializedName("jumpUrl")
    public String jumpUrl;

}
