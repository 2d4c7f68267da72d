/*
 * Gson model wrapping the render_afd integer that selects the ad style.
 */
package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

public class AdRenderAfd {

    @SerializedName("render_afd")
    public int renderAfd; // 样式类型
}
