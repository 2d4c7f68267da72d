package com.baidu.netdisk.preview.apprecommend.network.model;

/**
 * An app recommended for opening a file type, as the recommends table stores it.
 */
public class RecommendApp {

    public long recommendId;

    public String title;

    /**
     * The file extensions the app opens, as one string that the table is searched in.
     */
    public String fileTypes;

    public String downloadUrl;

    public String iconUrl;

    public int versionCode;

    public String versionName;

    public String packageName;

    public int openType;

    /**
     * Higher sorts first.
     */
    public int sort;
}
