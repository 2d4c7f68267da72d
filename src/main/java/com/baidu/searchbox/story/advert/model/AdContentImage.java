/*
 * Serializable Gson holder for one ad intro image, read from the JSON key image.
 */
package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description：广告介绍图
 */
public class AdContentImage implements Serializable {

    @SerializedName("image")
    public String imageUrl;
}
