package com.baidu.searchbox.feed.ad.prefetch;

/**
 * 预下载的一些状态信息
 */

public class PrefetchInfo {

    public String id;

    public String ext;

    public int type;

    public String cookies;

    public String header;

    public String realUrl;
}
