/*
 * Holds one tab's name, icon, url and subtitle as public mutable fields, alongside four string
 * constants for tab types.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

public class NovelTabInfo {
    public final static String TYPE_NA = "na";
    public final static String TYPE_H5 = "h5";
    public final static String TYPE_ONE = "1";
    public final static String TYPE_TWO = "2";

    public String name;
    public String icon;
    public String url;
    public String subtitle;
}
