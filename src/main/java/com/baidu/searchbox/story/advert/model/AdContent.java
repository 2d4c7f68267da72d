/*
 * Gson-mapped content of one ad inside a material info entry: an id for feed ads plus video-ad
 * fields for the operation, video details, deep link, common data, monitor URLs, encouragement
 * data and video. Any key missing from the JSON leaves its field null, or 0 for invokeable.
 */
package com.baidu.searchbox.story.advert.model;

import com.baidu.searchbox.discovery.novel.video.NovelAdVideoInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description：广告内容
 */
public class AdContent {

    // 信息流广告
    @SerializedName(value = "id")
    public String id;

    // 以下为视频广告字段
    @SerializedName(value = "operate")
    public AdOperate operate;

    @SerializedName(value = "videoInfo")
    public AdVideoInfo videoInfo;

    @SerializedName(value = "deeplink_info")
    public AdDeeplinkInfo deeplinkInfo;

    /**
     * These four fields reuse nested types of NovelAdVideoInfo rather than types from this
     * package.
     */
    @SerializedName("ad_common")
    public NovelAdVideoInfo.AdCommon adCommon;

    @SerializedName("ad_monitor_url")
    public List<NovelAdVideoInfo.AdMonitorUrl> adMonitorUrls;

    @SerializedName("encourage_info")
    public NovelAdVideoInfo.EncourageInfo encourageInfo;

    @SerializedName("video")
    public NovelAdVideoInfo.Video video;

    @SerializedName(value = "invokeable")
    public int invokeable;
}
