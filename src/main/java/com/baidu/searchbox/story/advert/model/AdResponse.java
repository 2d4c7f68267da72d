package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description：广告请求回应
 */
public class AdResponse {

    /**
     * 回应消息
     */
    @SerializedName("ad")
    public List<AdPosition> ad;

    /**
     * 请求id
     */
    @SerializedName("reqId")
    public String reqId;
}
