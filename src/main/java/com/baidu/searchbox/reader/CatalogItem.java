/*
 * Holds one entry of a book's catalog. The id, title and extra info are fixed at construction. The
 * pay flag, purchase state, update time, type, extra data and page-mode links can all be changed
 * later. The three constructors chain, each adding one field to the shorter form. An item built
 * with the three-argument form therefore keeps mFree at CHAPTER_FREE and chapterType at 0, which
 * equals TYPE_UNKNOW. No accessor checks the values it stores.
 */
package com.baidu.searchbox.reader;

/**
 * 目录中每个章节项对应的实体类
 */
public class CatalogItem{
    /**
     * The pay flag is a string, so callers must compare it with equals against these constants.
     * setFree and the five-argument constructor accept any string, null included.
     */
    public static final String CHAPTER_CHARGE = "0";//付费章节
    public static final String CHAPTER_FREE = "1";//免费章节;
    /**
     * Values for chapterType. The field's default of 0 is TYPE_UNKNOW, so an item whose type was
     * never given reads as unknown.
     */
    public static final int TYPE_UNKNOW = 0;//未知
    public static final int TYPE_ONLINE = 1;//在线
    public static final int TYPE_OFFLINE = 2;//离线

    /**
     * The id, title and extra info have no setters, so they stay as the constructor set them.
     */
    private String mChapterId;//章节id唯一标识符
    private String mChapterTitle;//章节标题
    private String mExtraInfo;//章节额外信息
    /**
     * Defaults to free, so an item built without a pay flag counts as readable without paying.
     */
    private String mFree = CHAPTER_FREE;//1:表示免费阅读;0:表示付费才能阅读
    private long mUpdateTime = 0;//更新时间
    private ChapterExtra chapterExtra;
    /**
     * Purchase state is a raw int starting at 0; this class gives no meaning to any value.
     */
    private int purchase = 0; //购买状态
    private int chapterType = 0;//章节类型
    /**
     * No constructor sets these four page-mode fields, so each stays null until its setter is
     * called.
     */
    private String piratedWebsiteNextUrl;//盗版小说的下一章链接
    private String piratedWebsitePreUrl;//盗版小说网页模式时的上一章链接
    private String piratedWebsiteCurrentCatalogUrl;//盗版小说页面模式时此章节对应的目录网址
    private String piratedWebsiteContent;//盗版小说特有的字段


    public CatalogItem(String id, String title, String extraInfo) {
        mChapterId = id;
        mChapterTitle = title;
        mExtraInfo = extraInfo;
    }

    /**
     * Runs the three-argument constructor first, then replaces the default type, for example with
     * TYPE_OFFLINE.
     */
    public CatalogItem(String id, String title, String extraInfo, int chapterType) {
        //调用本类的构造函数
        this(id, title, extraInfo);
        this.chapterType = chapterType;
    }

    /**
     * Chains through the four-argument form, then overwrites the default free flag with whatever
     * string is passed, for example CHAPTER_CHARGE.
     */
    public CatalogItem(String id, String title, String extraInfo, int chapterType, String free) {
        this(id, title, extraInfo, chapterType);
        mFree = free;
    }

    /**
     * Null until setChapterExtra is called, because no constructor assigns it.
     */
    public ChapterExtra getChapterExtra() {
        return chapterExtra;
    }

    public void setChapterExtra(ChapterExtra chapterExtra) {
        this.chapterExtra = chapterExtra;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public String getFree() {
        return mFree;
    }

    public void setFree(String free) {
        mFree = free;
    }

    public String getChapterId() {
        return mChapterId;
    }

    /**
     * 获取章节名称
     * @return
     */
    public String getChapterTitle() {
        return mChapterTitle;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    // ======================================================
    /**
     * 设置 piratedWebsiteNextUrl 的值
     * @param piratedWebsiteNextUrl
     */
    public void setPiratedWebsiteNextUrl(String piratedWebsiteNextUrl) {
        this.piratedWebsiteNextUrl = piratedWebsiteNextUrl;
    }

    /**
     * 获取 piratedWebsiteNextUrl 的值
     * @return
     */
    public String getPiratedWebsiteNextUrl() {
        return piratedWebsiteNextUrl;
    }

    /**
     * 设置 piratedWebsitePreUrl 的值
     * @param piratedWebsitePreUrl
     */
    public void setPiratedWebsitePreUrl(String piratedWebsitePreUrl) {
        this.piratedWebsitePreUrl = piratedWebsitePreUrl;
    }

    /**
     * 获取 piratedWebsitePreUrl 的值
     * @return
     */
    public String getPiratedWebsitePreUrl() {
        return piratedWebsitePreUrl;
    }

    /**
     * 设置 piratedWebsiteCurrentCatalogUrl 的值
     * @param mPiratedWebsiteCurrentCatalogUrl
     */
    public void setPiratedWebsiteCurrentCatalogUrl(String mPiratedWebsiteCurrentCatalogUrl) {
        this.piratedWebsiteCurrentCatalogUrl = mPiratedWebsiteCurrentCatalogUrl;
    }

    /**
     * 获取 piratedWebsiteCurrentCatalogUrl 的值
     * @return
     */
    public String getPiratedWebsiteCurrentCatalogUrl() {
        return piratedWebsiteCurrentCatalogUrl;
    }
    //======================================================

    public void setPiratedWebsiteContent(String piratedWebsiteContent) {
        this.piratedWebsiteContent = piratedWebsiteContent;
    }

    public String getPiratedWebsiteContent() {
        return piratedWebsiteContent;
    }
}
