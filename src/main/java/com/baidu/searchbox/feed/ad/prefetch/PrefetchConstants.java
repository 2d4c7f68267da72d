package com.baidu.searchbox.feed.ad.prefetch;

class PrefetchConstants {


    public static final long PREFETCH_VALID_MS = 30 * 60 * 1000;//预下载内容文件的有效时间

    public static final long CACHE_MAX_AGE_MS = 72 * 60 * 60 * 1000;

    public static final long SHORT_INTERVAL_S = 5 * 60;

    public static final String STATUS_VALID_VALUE = "valid";//预下载有效

    public static final String STATUS_INVALID_VALUE = "invalid";//预下载无效
    public static final String SOURCE_AD_VIDEO = "ad_video";
    public static final String SOURCE_IMAGE1 = "image1";
    public static final String SOURCE_VERTICAL_VIDEO = "ad_vertical_video";
    public static final String SOURCE_CHANNEL_VIDEO = "ad_channel_video";
}
