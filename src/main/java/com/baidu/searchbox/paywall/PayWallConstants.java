/*
 * String codes for paywall content: a novel marker, status codes kept as numeric strings for read
 * progress, paid and free content, and the kinds of media an item can be, such as book, audio or
 * video.
 */
package com.baidu.searchbox.paywall;

public class PayWallConstants {

    public static final String TYPE_NOVEL = "novel";

    public static final String TYPE_NONE = "0";//没有已读进度

    public static final String TYPE_PAID = "1"; //付费内容

    public static final String TYPE_FREE = "2"; //免费内容

    public static final String TYPE_PREVIEW = "1"; //免费内容 - 有阅读进度

    /** 图书 */
    public static final String TYPE_BOOK = "book";

    /** 音频 */
    public static final String TYPE_AUDIO = "audio";

    /** 视频 */
    public static final String TYPE_VIDEO = "video";

    /** 文章(非视频) */
    public static final String TYPE_ARTICLE = "article";

    /** 其他文档类型 */
    public static final String TYPE_DOC = "doc";
}
