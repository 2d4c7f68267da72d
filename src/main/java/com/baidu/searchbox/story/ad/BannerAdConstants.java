/*
 * Shared constants: the key that requests the bottom banner ad view, the image, video and button
 * type codes, and the show and hide mode flags.
 */
package com.baidu.searchbox.story.ad;

public class BannerAdConstants {

    /**
     * 获取底部banner广告View。
     */
    public static final String GET_BANNER_AD_VIEW = "get_banner_ad_view";

    /**
     * 图片类型的
     */
    public static final int TYPE_IMAGE = 0;

    /**
     * 视频类型的。
     */
    public static final int TYPE_VIDEO = 1;

    /**
     * 按钮模式
     */
    public static final int TYPE_BUTTON = 2;

    /**
     * 广告显示出来
     */
    public static final int MODE_SHOW = 1;

    /**
     * 广告隐藏起来。
     */
    public static final int MODE_HIDE = 0;
}
