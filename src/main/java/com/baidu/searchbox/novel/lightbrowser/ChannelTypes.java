/*
 * String constants that identify channel kinds: a base kind plus news, video and picture.
 */
package com.baidu.searchbox.novel.lightbrowser;

public class ChannelTypes {

    public static final String TYPE_BASE = "base";
    public static final String TYPE_NEWS = "news";  // 泛资讯
    public static final String TYPE_VIDEO = "video"; // 视频
    public static final String TYPE_PICTURE = "picture"; // 图册

}
