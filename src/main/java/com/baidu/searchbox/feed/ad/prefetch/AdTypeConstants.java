package com.baidu.searchbox.feed.ad.prefetch;

class AdTypeConstants {


    //html
    public static final String TYPE_AD_HTML = "type_ad_html";

    //视频
    public static final String TYPE_AD_VIDEO = "type_ad_video";
}
