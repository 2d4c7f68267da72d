/*
 * Static string keys for novel jump parameters plus a static isLoaded flag; the private
 * constructor stops instantiation, so members are read through the class name.
 */
package com.baidu.searchbox.discovery.novel;

/**
 * 小说相关的跳转参数等标志。
 */
public final class NovelFlags {
    // 以构造方法私有化来表明没有公有的构造方法。
    private NovelFlags() {}

    public static final String NOVEL = "novel";
    public static final String SELECTED = "selected";
    public static String AD_INFO = "ad_info";
    public static String PAGE_ID = "page_id";
    public static String AUTHOR_ID = "author_id";
    public static String EVENT = "event";
    public static boolean isLoaded = false;
}
