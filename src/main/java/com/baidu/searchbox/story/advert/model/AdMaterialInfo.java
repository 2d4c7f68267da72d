/*
 * Gson model for one entry in a material's info list: template name, ad content, deep-link button
 * command and render style. The TYPE_ constants list template names for banner ads, feed image
 * layouts with and without download, and video check or download ads.
 */
package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description：广告物料信息
 */
public class AdMaterialInfo {

    // banner
    public static final String TYPE_BANNER = "banner";

    // 普通，信息流
    // 无下载
    public static final String TYPE_THREE_IMAGE = "ad_three_image";
    public static final String TYPE_SMALL_IMAGE = "ad_small_image";
    public static final String TYPE_BIG_IMAGE = "ad_big_image";

    // 有下载
    public static final String TYPE_THREE_IMAGE_DOWNLOAD = "ad_three_image_download";
    public static final String TYPE_SMALL_IMAGE_DOWNLOAD = "ad_small_image_download";
    public static final String TYPE_BIG_IMAGE_DOWNLOAD = "ad_big_image_download";

    // 视频 查看
    public static final String TYPE_VIDEO_CHECK = "ad_video_check";
    // 视频 下载
    public static final String TYPE_VIDEO_DOWNLOAD = "ad_video_download";

    /**
     * Declares no elements, so it only names the group of TYPE_ constants above.
     */
    public @interface AdMaterialType {
    }

    @SerializedName("tpl_name")
    public String tplName;

    @SerializedName("content")
    public AdContent content;

    @SerializedName("deeplink_cmd")
    public String deeplinkCmd; // 广告深度直达按钮点击串

    @SerializedName("render_afd")
    public AdRenderAfd renderAfd;
}
