/*
 * Carries one loaded chapter together with the state the reader needs to show it: text, owning
 * catalog, index, pay flag, day/night value, access status, book status codes and an optional text
 * link. Three constructors chain to the four-argument one. The URL variant assigns those same four
 * fields directly and then adds the three page-mode links. Every other field keeps its default
 * until a setter changes it: status STATUS_NORMAL, mFree "1", ints 0, references null.
 */
package com.baidu.searchbox.reader;

/**
 * 章节实体类
 *
 */
public class Chapter {
    private String mId;//当前章节的唯一标识id
    private String mTitle;//当前章节的标题
    private String mContent;//当前章节的内容
    private Catalog catalog;
    private String mExtraInfo;
    private int mChapterIndex;//当前章节在阅读器中的index
    /**
     * Uses the same encoding as CatalogItem.CHAPTER_FREE, but as a literal. Only the isFree
     * constructor and setFree change it.
     */
    private String mFree = "1";//1:表示免费阅读;其他(0)表示付费才能阅读
    private ChapterExtra chapterExtra;
    /**
     * A plain int with no constants defined here. It starts at 0 and only setDayNight changes it.
     */
    private int dayNight = 0;
    /**
     * Each new chapter starts as readable. A blocked state has to be set explicitly through
     * setStatus.
     */
    private StatusType status = StatusType.STATUS_NORMAL;
    private String piratedWebsiteNextUrl;//盗版小说下一页的地址
    private String piratedWebsitePreUrl;//盗版小说上一页的地址
    private String piratedWebsiteCurrentCatalogUrl;//当前页对应的整本书目录的地址
    private int bookFinishStatus;//书籍是否完结状态
    private int bookAndChapterStatus;//书籍和章节的状态码
    /**
     * Null unless setChapterTextLink is called.
     */
    private ChapterTextLink chapterTextLink;//用于章节中央文字链的实体类

    /**
     * Separates a readable chapter from one blocked by login or payment.
     * ReaderManagerCallback.ReaderButtonType has matching DEFAULT, NOT_LOGIN and NOT_PAY values.
     */
    public static enum StatusType {
        STATUS_NORMAL,
        STATUS_NOT_LOGIN,
        STATUS_NOT_PAY
    }

    /**
     * @param id
     * @param title
     * @param content
     * @param extraInfo
     */
    public Chapter(String id, String title, String content, String extraInfo) {
        mId = id;
        mTitle = title;
        mContent = content;
        mExtraInfo = extraInfo;
    }

    /**
     *
     * @param id 章节唯一标识
     * @param title 章节标题
     * @param content 章节内容
     * @param extraInfo
     * @param nextUrl
     * @param preUrl
     * @param catalogUrl
     */
    public Chapter(String id, String title, String content, String extraInfo,String nextUrl,String preUrl,String catalogUrl) {
        mId = id;
        mTitle = title;
        mContent = content;
        mExtraInfo = extraInfo;
        piratedWebsiteNextUrl = nextUrl;
        piratedWebsitePreUrl = preUrl;
        piratedWebsiteCurrentCatalogUrl = catalogUrl;
    }

    /**
     * @param id
     * @param title
     * @param content
     * @param extraInfo
     * @param bookAndChapterStatus  书籍和章节的状态码
     * @param bookFinishStatus  书籍是否完结状态
     */
    public Chapter(String id, String title, String content, String extraInfo, int bookAndChapterStatus, int bookFinishStatus) {
        // Sets the base fields first, then stores both status codes as given. The chapter index
        // stays 0 with this form.
        this(id, title, content, extraInfo);
        this.bookAndChapterStatus = bookAndChapterStatus;
        this.bookFinishStatus = bookFinishStatus;
    };

    /**
     * @param id  当前章节的唯一标识id
     * @param title  当前章节的标题
     * @param content  当前章节的内容
     * @param extraInfo
     * @param chapterIndex  当前章节在阅读器中的index
     */
    public Chapter(String id, String title, String content, String extraInfo, int chapterIndex) {
        // The index is stored as given, without a range check against the catalog.
        this(id, title, content, extraInfo);
        mChapterIndex = chapterIndex;
    }

    /**
     * @param id 当前章节的唯一标识id
     * @param title 当前章节的标题
     * @param content 当前章节的内容
     * @param extraInfo 章节的额外信息
     * @param chapterIndex 当前章节在阅读器中的index
     * @param isFree 1:表示免费阅读;其他(0)表示付费才能阅读
     */
    public Chapter(String id, String title, String content, String extraInfo, int chapterIndex, String isFree) {
        // Replaces the default "1"; for example, passing "0" marks the chapter as paid.
        this(id, title, content, extraInfo, chapterIndex);
        this.mFree = isFree;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    /**
     * No constructor sets the catalog, so it is null until setCatalog is called.
     */
    public Catalog getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public int getChapterIndex(){
        return mChapterIndex;
    }

    public void setChapterIndex(int chapterIndex){
        mChapterIndex = chapterIndex;
    }

    public String getFree() {
        return mFree;
    }

    public void setFree(String free) {
        this.mFree = free;
    }

    public ChapterExtra getChapterExtra() {
        return chapterExtra;
    }

    public void setChapterExtra(ChapterExtra chapterExtra) {
        this.chapterExtra = chapterExtra;
    }

    public int getDayNight() {
        return dayNight;
    }

    public void setDayNight(int dayNight) {
        this.dayNight = dayNight;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }

    /**
     * Set 盗版小说下一页的地址
     * @param nextUrl
     */
    public void setPiratedWebsiteNextUrl(String nextUrl){
        this.piratedWebsiteNextUrl = nextUrl;
    }

    /**
     * Get 盗版小说下一页的地址
     * @return
     */
    public String getPiratedWebsiteNextUrl(){
        return this.piratedWebsiteNextUrl;
    }

    /**
     * 设置盗版小说上一页的地址
     * @param preUrl
     */
    public void setPiratedWebsitePreUrl(String preUrl){
        this.piratedWebsitePreUrl = preUrl;
    }

    /**
     * Get 盗版小说上一页的地址
     * @return
     */
    public String getPiratedWebsitePreUrl(){
        return this.piratedWebsitePreUrl;
    }

    /**
     * Set 当前页对应的整本书目录的地址
     * @param catalogUrl
     */
    public void setmPiratedWebsiteCurrentCatalogUrl(String catalogUrl){
        // The accessor names carry an m prefix that the field lacks, so callers must use these
        // exact names.
        this.piratedWebsiteCurrentCatalogUrl = catalogUrl;
    }

    /**
     * Get 当前页对应的整本书目录的地址
     * @return
     */
    public String getmPiratedWebsiteCurrentCatalogUrl(){
        return this.piratedWebsiteCurrentCatalogUrl;
    }

    public int getBookFinishStatus() {
        return bookFinishStatus;
    }

    public void setBookFinishStatus(int bookFinishStatus) {
        this.bookFinishStatus = bookFinishStatus;
    }

    public int getmBookAndChapterStatus() {
        return bookAndChapterStatus;
    }

    /**
     * Overwrites the value from the six-argument constructor; there is no range check.
     */
    public void setmBookAndChapterStatus(int mBookAndChapterStatus) {
        this.bookAndChapterStatus = mBookAndChapterStatus;
    }

    public ChapterTextLink getChapterTextLink() {
        return chapterTextLink;
    }

    public void setChapterTextLink(ChapterTextLink chapterTextLink) {
        this.chapterTextLink = chapterTextLink;
    }
}
