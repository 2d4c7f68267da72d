/*
 * Shelf entry for one novel, extending ShelfItem with the book's gid, download id and url, its
 * download state, reading progress and type, cover and menu data, and the cid being read. The
 * three constructors fill both inherited ShelfItem fields and the novel-specific ones. Each longer
 * constructor adds download, read-type, operate-time, hijack or summary values on top of the
 * shorter one's set, and anything left out is filled later through setters. The item also carries
 * a DownloadingItemBtnListener from NovelBookShelfItemView, so view code and data share one
 * object.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;

public class NovelShelfItem extends ShelfItem {
    /**
     * 书籍gid
     */
    private long mGid;

    /**
     * downloadId
     */
    private long mDownloadId;

    /**
     * 书籍url
     */
    private String mUrl;

    /**
     * 是否正在下载
     */
    private boolean downloading = false;

    /**
     * 是否显示离线标识
     */
    private boolean showOfflineMark = false;

    /**
     * 作者
     */
    private String mAuthor;

    /**
     * 最新访问时间
     */
    private long mAccessTime = -1;

    /**
     * 更新时间
     */
    private long mUpdateTime;

    /**
     * 阅读进度
     */
    private float readProgress;

    /**
     * 阅读类型
     */
    private int readType = -1;

    /**
     * 下载状态
     */
    private int downloadStatus;

    /**
     * 下载进度
     */
    private int downloadProgress;

    /**
     * 书封面url
     */
    private String coverUrl;

    /**
     * 书籍来源
     */
    private String sourceName;

    /**
     * 点击书籍劫持需要传递的参数
     */
    private String hiJackParam;

    /**
     * menu跳转地址
     */
    private String menuUrl;

    /**
     * 是否被选中
     */
    private boolean mIsSelected;

    /**
     * menu状态
     */
    private int menuState;

    /**
     * 当前正在使用listener
     */
    private NovelBookShelfItemView.DownloadingItemBtnListener listener;
    /**
     * 当前正在阅读书籍cid
     */
    private String currentCid;

    /**
     * Leaves the own fields at their declared defaults: access time and read type at -1, content
     * type at 1, the downloading, offline-mark and selection flags false, and the rest zero or
     * null.
     */
    public NovelShelfItem() {
    }

    /**
     * Basic constructor: sets url, texts, flags, ids and read time only, so download status,
     * progress and operate time keep their defaults and read type stays -1.
     */
    public NovelShelfItem(String url, String mItemTitle, String itemSubTitle,
                          String mItemState, String mItemUpdateInfo,
                          boolean isNeedFloat, long gid, long downloadId,
                          long readTime) {
        mUrl = url;
        this.mItemTitle = mItemTitle;
        // The subtitle argument is stored in the inherited itemKey field, which toString prints
        // under the label mItemSubTitle.
        itemKey = itemSubTitle;
        this.itemState = mItemState;
        itemUpdateInfo = mItemUpdateInfo;
        // isNeedFloat goes into the inherited selected flag, which is separate from mIsSelected,
        // the field isSelected() and setSelected() use.
        selected = isNeedFloat;
        mGid = gid;
        mDownloadId = downloadId;
        this.readTime = readTime;
    }

    /**
     * 带参的构造方法
     */
    public NovelShelfItem(String url, String mItemTitle, String itemSubTitle,
                          String mItemState, String mItemUpdateInfo,
                          boolean isNeedFloat, long gid, long downloadId,
                          long readTime, int downloadStatus, boolean mShowOfflineMark,
                          int downloadProgress, int readType, long time) {
        mUrl = url;
        this.mItemTitle = mItemTitle;
        itemKey = itemSubTitle;
        this.itemState = mItemState;
        itemUpdateInfo = mItemUpdateInfo;
        selected = isNeedFloat;
        mGid = gid;
        mDownloadId = downloadId;
        this.readTime = readTime;
        this.downloadStatus = downloadStatus;
        showOfflineMark = mShowOfflineMark;
        this.downloadProgress = downloadProgress;
        this.readType = readType;
        // The time argument becomes the inherited operateTime, not mUpdateTime or mAccessTime,
        // which stay at their defaults here.
        operateTime = time;
    }

    /**
     * Same as the previous constructor plus the hijack parameters and the inherited itemSummary;
     * hijackParams is what getHiJackParam later returns.
     */
    public NovelShelfItem(String url, String mItemTitle, String itemSubTitle,
                          String mItemState, String mItemUpdateInfo,
                          boolean isNeedFloat, long gid, long downloadId,
                          long readTime, int downloadStatus, boolean mShowOfflineMark,
                          int downloadProgress, int readType, long time, String hijackParams, String itemSummary) {
        mUrl = url;
        this.mItemTitle = mItemTitle;
        itemKey = itemSubTitle;
        this.itemState = mItemState;
        itemUpdateInfo = mItemUpdateInfo;
        selected = isNeedFloat;
        mGid = gid;
        mDownloadId = downloadId;
        this.readTime = readTime;
        this.downloadStatus = downloadStatus;
        showOfflineMark = mShowOfflineMark;
        this.downloadProgress = downloadProgress;
        this.readType = readType;
        operateTime = time;
        hiJackParam = hijackParams;
        this.itemSummary = itemSummary;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public long getGid() {
        return mGid;
    }

    public void setGid(long gid) {
        this.mGid = gid;
    }

    public long getDownloadId() {
        return mDownloadId;
    }

    public void setDownloadId(long downloadId) {
        this.mDownloadId = downloadId;
    }

    /**
     * Returns the downloading flag only; it is stored apart from downloadStatus and
     * downloadProgress, and none of these setters updates the others.
     */
    public boolean isDowning() {
        return downloading;
    }

    public void setDowning(boolean downing) {
        this.downloading = downing;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setMenuState(int menuState) {
        this.menuState = menuState;
    }

    public int getMenuState() {
        return menuState;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public NovelBookShelfItemView.DownloadingItemBtnListener getListener() {
        return listener;
    }

    public void setListener(NovelBookShelfItemView.DownloadingItemBtnListener listener) {
        this.listener = listener;
    }

    public boolean isShowOfflineMark() {
        return showOfflineMark;
    }

    public void setShowOfflineMark(boolean showOfflineMark) {
        this.showOfflineMark = showOfflineMark;
    }

    /**
     * Stays -1 until a constructor with readType or setReadType supplies a value.
     */
    public int getReadType() {
        return readType;
    }

    /**
     * 内容类型
     */
    private int contentType = 1;

    /**
     * Defaults to 1; no constructor sets it, so only setContentType changes it.
     */
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    /**
     * -1 until setAccessTime is called, since no constructor sets it.
     */
    public long getAccessTime() {
        return mAccessTime;
    }

    public void setAccessTime(long accessTime) {
        mAccessTime = accessTime;
    }

    public float getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(float readProgress) {
        this.readProgress = readProgress;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    /**
     * Held separately from coverUrl; setting one leaves the other unchanged.
     */
    private String imageUrl;

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * Reads mIsSelected, not the inherited selected flag that the constructors fill from
     * isNeedFloat.
     */
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public String getHiJackParam() {
        return hiJackParam;
    }

    public void setHiJackParam(String hijackParam) {
        hiJackParam = hijackParam;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getCurrentCid() {
        return currentCid;
    }

    public void setCurrentCid(String cid) {
        currentCid = cid;
    }

    /**
     * Lists most fields for logging, labelling some inherited ones by other names: itemKey as
     * mItemSubTitle and selected as needFloat; author, times, progress, cover and image urls are
     * not printed.
     */
    @Override
    public String toString() {
        return "NovelBookShelfItemInfo [mUrl=" + mUrl + ", mItemTitle="
                + mItemTitle + ", mItemSubTitle=" + itemKey + ", mItemState="
                + itemState + ", mItemUpdateInfo=" + itemUpdateInfo
                + ", needFloat=" + selected + ", mGid=" + mGid
                + ", mDownloadId=" + mDownloadId + ", mReadTime=" + readTime
                + ", mDowning=" + downloading + ", mShowOfflineMark="
                + showOfflineMark + ", mDownloadStatus=" + downloadStatus
                + ", mDownloadProgress=" + downloadProgress
                + ", mListener=" + listener + ", mReadType=" + readType + ", mOperateTime=" + operateTime + ", contentType=" + contentType
                + ", hiJackParam=" + hiJackParam + ", mMenuUrl=" + menuUrl + ", mCurrentCid=" + currentCid + "]";
    }

}
