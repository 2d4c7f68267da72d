/*
 * Extends the book base with fields used in online reading: content type, offline URL, auto-buy
 * value, response time, current chapter, source and source info. The numeric constructors write
 * the id, latest chapter, update time and optionally the cover URL and name straight into
 * inherited fields. The last constructor copies a whole NovelBookBase through its getters and
 * setters. toString prints a mix of inherited and own fields.
 */
package com.baidu.searchbox.story.data;

/**
 * 在线阅读的一条书籍记录
 */
public class NovelRecord extends NovelBookBase {

    /**
     * Stays 1 under every constructor, including the copy constructor, which takes no content type
     * from the source book.
     */
    private int mContentType = 1;// 类型标识
    /***
     * offline url
     */
    private String mOfflineUrl;

    /**
     * AutoBuy
     */
    private String mAutoBuy;

    /**
     * Only setResponseTime sets this; no constructor fills it.
     */
    private long responseTime;
    /**
     * 当前阅读章节名称
     */
    private String currentChapter;
    /**
     * 小说来源
     */
    private String novelSrc;
    private String sourceInfo;

    public NovelRecord() {
    }

    /**
     * time_modify is stored in mUpdateTime, not in novelUpdateTime.
     */
    public NovelRecord(long gid, String lastChapter, long time_modify) {
        this.mGId = gid;
        this.latestChapter = lastChapter;
        this.mUpdateTime = time_modify;
    }

    public NovelRecord(long gid, String lastChapter, long time_modify,
            String url) {
        this.mGId = gid;
        this.latestChapter = lastChapter;
        this.mUpdateTime = time_modify;
        // The url ends up in mUrl, which toString labels CoverUrl.
        this.mUrl = url;
    }

    public NovelRecord(long gid, String lastChapter, long time_modify,
            String url, String name) {
        this.mGId = gid;
        this.latestChapter = lastChapter;
        this.mUpdateTime = time_modify;
        this.mUrl = url;
        this.novelName = name;
    }

    /**
     * book must be non-null. Base fields are copied one setter at a time. Offline URL, auto-buy,
     * response time, source and source info are not copied and stay null or 0, and contentType
     * stays 1. Any field added to NovelBookBase must also be added here, or it is lost in the
     * copy.
     */
    public NovelRecord(NovelBookBase book) {
        this.setGId(book.getGId());
        this.setUrl(book.getUrl());
        this.setType(book.getType());
        this.setNovelName(book.getNovelName());
        this.setAuthor(book.getAuthor());
        this.setReadPosition(book.getReadPosition());
        this.setReadProgress(book.getReadProgress());
        this.setReadTime(book.getReadTime());
        this.setAccessTime(book.getAccessTime());
        this.setRead(book.isRead());
        this.setLatestChapter(book.getLatestChapter());
        this.setUpdateTime(book.getUpdateTime());
        this.setNovelUpdateTime(book.getNovelUpdateTime());
        this.setLastCid(book.getLastCid());
        this.setLastOfflineChapter(book.getLastOfflineChapter());
        this.setDownloadInfo(book.getDownloadInfo());
        this.setTotalSize(book.getTotalSize());
        this.setDownProgress(book.getDownProgress());
        this.setDownSpeed(book.getDownSpeed());
        this.setDownloadedTime(book.getDownloadedTime());
        this.setBookPath(book.getBookPath());
        this.setDownloadId(book.getDownloadId());
        this.setDownloadedSize(book.getDownloadedSize());
        this.setStatus(book.getStatus());
        this.setSegStatus(book.getSegStatus());
        this.setSegSize(book.getSegSize());
        this.setNeedNew(book.getNeedNew());
        this.setAttachment(book.getAttachment());
        // Because setCurrentChapter is overridden below, the copied value lands in this class's
        // own currentChapter field.
        this.setCurrentChapter(book.getCurrentChapter());
        this.setFree(book.getFree());
    }

    public int getContentType() {
        return mContentType;
    }

    public void setContentType(int mContentType) {
        this.mContentType = mContentType;
    }

    public String getOfflineUrl() {
        return mOfflineUrl;
    }

    public void setOfflineUrl(String mOfflineUrl) {
        this.mOfflineUrl = mOfflineUrl;
    }

    public String getAutoBuy() {
        return mAutoBuy;
    }

    public void setAutoBuy(String mAutoBuy) {
        this.mAutoBuy = mAutoBuy;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Overrides the base getter and setter so that, for a NovelRecord, the current chapter lives
     * in this class's field.
     */
    @Override
    public String getCurrentChapter() {
        return currentChapter;
    }

    @Override
    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    public String getNovelSrc() {
        return novelSrc;
    }

    public void setNovelSrc(String novelSrc) {
        this.novelSrc = novelSrc;
    }

    /**
     * Reads mGId, latestChapter, mAuthor, novelName, novelUpdateTime, mUpdateTime and mUrl
     * directly as inherited fields, and gets access time and download info through getters.
     */
    @Override
    public String toString() {
        return "OnlineBookInfo:[" + "gid=" + mGId + ", AccessTime="
                + this.getAccessTime() + ", LatestChapter="
                + latestChapter + ", CurrentChapter=" + currentChapter
                + ", Author=" + mAuthor + ", DownloadInfo="
                + this.getDownloadInfo() + ", NovelName=" + novelName
                + ", NovelSrc=" + novelSrc + ", NovelUpdateTime="
                + novelUpdateTime + ", ResponseTime=" + responseTime
                + ", UpdateTime=" + mUpdateTime + ", CoverUrl=" + mUrl
                + ", contentType=" + mContentType + "]";
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

}
