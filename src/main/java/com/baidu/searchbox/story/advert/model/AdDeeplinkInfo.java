package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description：广告深度直达信息类
 */
public class AdDeeplinkInfo {
    /**
     * 应用name字段
     */
    @SerializedName("name")
    public String name;

    /**
     * 广告操作的串
     */
    @SerializedName("app_url")
    public String appUrl;

    /**
     * 广告打开的H5页面
     */
    @SerializedName("web_url")
    public String webUrl;

    /**
     * 扩展信息
     */
    @SerializedName("ext_info")
    public String extInfo;
}
