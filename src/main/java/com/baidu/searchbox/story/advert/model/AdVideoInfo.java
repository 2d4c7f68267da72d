/*
 * Gson model for the video part of an ad: play command, video id and URLs, download URL, package
 * and app name, title, poster and duration. It also holds the landing-page banner fields (icon,
 * brand, share link, legal text, button scheme and text, title) and extension data. Every field is
 * public and stays null or 0 when its key is absent.
 */
package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description：广告视频信息
 */
public class AdVideoInfo {

    @SerializedName("video_cmd")
    public String videoCmd; // 广告播放视频command

    @SerializedName("downloadUrl")
    public String downloadUrl; // 下载安装包的url

    @SerializedName("vid")
    public String vid; // 视频vid

    @SerializedName("videoUrl")
    public String videoUrl; // 广告视频播放url

    @SerializedName("pageUrl")
    public String pageUrl; // 视频播放页面url

    @SerializedName("packageName")
    public String packageName; // 广告包名

    @SerializedName("title")
    public String title; // 广告标题提示

    @SerializedName("posterImage")
    public String posterImage; // 广告视频封面图

    @SerializedName("appName")
    public String appName;

    @SerializedName("videoTime")
    public long videoTime;

    /**
     * 广告落地页icon
     */
    @SerializedName("bannerIcon")
    public String bannerIcon;

    /**
     * 广告落地页主题品牌名称
     */
    @SerializedName("bannerBrandName")
    public String bannerBrandName;

    /**
     * 广告落地页分享链接
     */
    @SerializedName("bannerShareUrl")
    public String bannerShareUrl;

    /**
     * 广告落地页声明文案
     */
    @SerializedName("bannerLawContent")
    public String bannerLawContent;

    /**
     * 广告落地页跳转按钮的串
     */
    @SerializedName("bannerButtonScheme")
    public String bannerButtonScheme;

    /**
     * 广告落地页跳转前按钮文案
     */
    @SerializedName("bannerButtonText")
    public String bannerButtonText;

    /**
     * 广告落地页标题
     */
    @SerializedName("bannerTitle")
    public String bannerTitle;

    @SerializedName("extInfo")
    public String extInfo; // 广告信息

    /**
     * Typed as Object, so Gson stores whatever JSON value arrives in its generic form, such as a
     * map for a JSON object or a list for an array.
     */
    @SerializedName("ext")
    public Object ext; // 扩展字段
}
