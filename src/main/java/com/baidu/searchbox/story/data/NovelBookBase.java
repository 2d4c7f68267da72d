/*
 * Mutable bean describing one book. It holds identity and author, reading position and progress,
 * update and offline-chapter markers, download bookkeeping, and the last add or delete operation.
 * Beyond getters and setters, its only logic is the reader-count text, the author fallback, the
 * special-type test and a static range check on timestamps. The public constants name download
 * states, book types, source tags, operation codes and hijack-related keys.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

public class NovelBookBase {

    public static final String KEY_HIJACK_DISPLAY_NAME = "hijack_displayname";
    public static final String KEY_HIJACK_CHAPTER_ID = "hijack_chapter_id";
    public static final String KEY_HIJACK_WEBSITE_URL = "hijack_website_url";
    public static final String KEY_HIJACK_CURRENT_CHAPTER_TITLE = "hijack_current_chapter_title";
    public static final String KEY_HIJACK_JSPARAM = "hijack_jsparam";

    /**
     * 0xffffffffL is the largest unsigned 32-bit value, 4294967295; isValidTimestamp pairs it with
     * MAX_LONG_LIMIT to reject the band of values between them.
     */
    private static final long MAX_UINT32 = 0xffffffffL;
    private static final long MAX_LONG_LIMIT = 10000000000L;

    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";
    public static final int PERCENT_MAX = 100;

    /*下载状态*/
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_FAILED = 5;

    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;
    public static final int TYPE_OFFLINE = 3;

    // 标签：正版，盗版，劫持
    public static final String TAG_LEGAL = "legal";
    public static final String TAG_PIRATED = "pirated";
    public static final String TAG_HIJACK = "hijack";

    /* 操作状态: 增加、删除*/
    public static final String OP_ADD = "add";
    public static final String OP_DEL = "del";


    /**
     * Fields marked protected can be written directly by subclasses, which bypasses the setters.
     */
    protected long mGId;
    protected String mUrl;

    private int mType;

    protected String novelName;
    protected String mAuthor;

    /**
     * Both progress values start at -1 rather than 0. readProgress is a boxed Float, so
     * setReadProgress can also store null, which toString prints as "null".
     */
    private float mChapterProgress = -1f;
    private Float readProgress = -1f;
    /**
     * Starts as an empty string, not null.
     */
    private String readPosition = "";
    private long readTime;
    private long mAccessTime;

    private boolean isRead;
    protected String latestChapter;

    protected long mUpdateTime;
    protected long novelUpdateTime;
    /**
     * Starts at -1; toString prints it under the label mNeedNew.
     */
    private int needNew = -1;  // 更新状态

    protected String mLastCid;
    protected String lastOfflineChapter;

    private String mDownloadInfo = null;
    private long mTotalSize;

    /**
     * Progress and speed are held as strings and stored exactly as given, without any formatting
     * here.
     */
    private String downProgress;
    private String downSpeed;
    private long downloadedTime;
    private String bookPath;
    private long mDownloadId;
    private long downloadedSize;
    /**
     * Backs getStatus and setStatus, even though those accessor names do not mention downloads.
     */
    private int downloadStatus;
    private int segStatus;
    private long segSize;

    private String mAttachment;
    private String currentChapter;
    private String mFree;
    private String dataSource;
    private String operateStatus;
    private long operateTime;
    private String currentCid = null;

    private String filePath;
    private String mUid;

    private String description;
    /**
     * Kept as a raw number; no getter returns it directly, and only getReaderCountText reads it.
     */
    private int readerCount; // 阅读人数
    private String extraInfo;
    /**
     * Null until setTags is called; getTags hands out this same array, so changes a caller makes
     * to it show up here.
     */
    private String[] tags = null;

    /**
     * 返回阅读人数 简述如：10万人在读
     */
    public String getReaderCountText() {
        // Below 10000, the raw count is shown with the plain suffix (e.g. 9999). From 10000 up, it
        // is truncated to whole ten-thousands, so 123456 gives 12 with the first unit suffix. When
        // that quotient reaches 10000 it is divided again, so 250000000 becomes 25000 and then 2
        // with the second suffix. Negative counts take the plain branch.
        String desc = "";
        int readerCount = this.readerCount;

        if (readerCount >= 10000) {
            int w = readerCount / 10000;
            if (w >= 10000) {
                w = w / 10000;
                desc = w + "\u4ebf\u4eba\u5728\u8bfb";
            } else {
                desc = w + "\u4e07\u4eba\u5728\u8bfb";
            }
        } else {
            desc = this.readerCount + "\u4eba\u5728\u8bfb";
        }

        return desc;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setReaderCount(int readerCount) {
        this.readerCount = readerCount;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String source) {
        this.dataSource = source;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long totalSize) {
        this.mTotalSize = totalSize;
    }

    public String getDownloadInfo() {
        return mDownloadInfo;
    }

    public void setDownloadInfo(String downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }

    public String getDownProgress() {
        return downProgress;
    }

    public void setDownProgress(String downProgress) {
        this.downProgress = downProgress;
    }

    public String getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(String downSpeed) {
        this.downSpeed = downSpeed;
    }

    public long getDownloadedTime() {
        return downloadedTime;
    }

    public void setDownloadedTime(long downloadedTime) {
        this.downloadedTime = downloadedTime;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public long getDownloadId() {
        return mDownloadId;
    }

    public void setDownloadId(long downloadId) {
        this.mDownloadId = downloadId;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getStatus() {
        return downloadStatus;
    }

    public void setStatus(int status) {
        this.downloadStatus = status;
    }

    public int getSegStatus() {
        return this.segStatus;
    }

    public void setSegStatus(int segStatus) {
        this.segStatus = segStatus;
    }

    public long getSegSize() {
        return this.segSize;
    }

    public void setSegSize(long segSize) {
        this.segSize = segSize;
    }

    public long getGId() {
        return this.mGId;
    }

    public void setGId(long ID) {
        mGId = ID;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String mNovelName) {
        this.novelName = mNovelName;
    }

    /**
     * Null and empty both come back as "", so this getter never returns null.
     */
    public String getAuthor() {
        return TextUtils.isEmpty(mAuthor) ? "" : mAuthor;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    /**
     * Returns the boxed value; if null was stored, unboxing the result to float throws a
     * NullPointerException.
     */
    public Float getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(Float mReadProgress) {
        this.readProgress = mReadProgress;
    }

    public String getReadPosition() {
        return readPosition;
    }

    public void setReadPosition(String mReadPosition) {
        this.readPosition = mReadPosition;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long mReadTime) {
        this.readTime = mReadTime;
    }

    public long getAccessTime() {
        return mAccessTime;
    }

    public void setAccessTime(long accessTime) {
        this.mAccessTime = accessTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean mIsRead) {
        this.isRead = mIsRead;
    }

    public String getLatestChapter() {
        return latestChapter;
    }

    public void setLatestChapter(String mLatestChapter) {
        this.latestChapter = mLatestChapter;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public long getNovelUpdateTime() {
        return novelUpdateTime;
    }

    public void setNovelUpdateTime(long NovelUpdateTime) {
        this.novelUpdateTime = NovelUpdateTime;
    }

    public int getNeedNew() {
        return this.needNew;
    }

    public void setNeedNew(int isNeedNew) {
        this.needNew = isNeedNew;
    }

    public String getLastCid() {
        return mLastCid;
    }

    public void setLastCid(String cid) {
        this.mLastCid = cid;
    }

    public String getLastOfflineChapter() {
        return this.lastOfflineChapter;
    }

    public void setLastOfflineChapter(String chapterCid) {
        this.lastOfflineChapter = chapterCid;
    }

    public String getAttachment() {
        return mAttachment;
    }

    public void setAttachment(String attachment) {
        this.mAttachment = attachment;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    public String getFree() {
        return mFree;
    }

    public void setFree(String free) {
        mFree = free;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSpecialType() {
        // True only for types 4 and 5, which lie outside the TYPE_SINGLE to TYPE_OFFLINE values
        // declared above.
        return mType == 4 || mType == 5;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getCurrentCid() {
        return this.currentCid;
    }

    public void setCurrentCid(String currentCid) {
        this.currentCid = currentCid;
    }

    public float getChapterProgress() {
        return this.mChapterProgress;
    }

    public void setChapterProgress(float chapterProgress) {
        this.mChapterProgress = chapterProgress;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }

    @Override
    public String toString() {
        // The output header reads BaseBookInfo, and the labels use m-prefixed names even where the
        // field has none. Uid, free flag, data source, file path, description, reader count, extra
        // info, tags and segSize are not printed.
        StringBuilder builder = new StringBuilder().append("BaseBookInfo [").append("mGId=")
                .append(mGId).append(", mUrl=").append(mUrl).append(", mType=").append(mType)
                .append(", mNovelName=").append(novelName).append(", mAuthor=").append(mAuthor)
                .append(", mReadProgress=").append(readProgress).append(", mReadPosition=")
                .append(readPosition).append(", mReadTime=").append(readTime)
                .append(", mAccessTime=").append(mAccessTime).append(", mIsRead=").append(isRead)
                .append(", mLatestChapter=").append(latestChapter).append(", mUpdateTime=")
                .append(mUpdateTime).append(", mNovelUpdateTime=").append(novelUpdateTime)
                .append(", mLastCid=").append(mLastCid).append(", mLastOfflineChapter=")
                .append(this.lastOfflineChapter).append(", mDownloadInfo=")
                .append(mDownloadInfo).append(", mTotalSize=").append(mTotalSize)
                .append(", mDownProgress=").append(this.downProgress)
                .append(", mDownSpeed=").append(this.downSpeed)
                .append(", mDownloadedTime=").append(this.downloadedTime)
                .append(", mBookPath=").append(this.bookPath)
                .append(", mDownloadId=").append(mDownloadId)
                .append(", mDownloadedSize=").append(this.downloadedSize)
                .append(", mDownloadStatus=").append(this.downloadStatus)
                .append(" , mSegStatus ").append(this.segStatus)
                .append(", mNeedNew=").append(this.needNew).append(", mAttachment=")
                .append(mAttachment).append(", mCurrentChapter=").append(this.currentChapter)
                .append(", mOperateStatus=").append(this.operateStatus)
                .append(", mOperateTime=").append(this.operateTime)
                .append(", mCurrentCid=").append(this.currentCid)
                .append(", mChapterProgress=").append(this.mChapterProgress)
                .append("]");

        return builder.toString();
    }

    /**
     * Zero is rejected. Otherwise a value passes when it is below 4294967295 or above 10000000000:
     * 1500000000 and 1500000000000 pass, while 5000000000 and both bounds themselves fail.
     * Negative values pass because they are below MAX_UINT32.
     */
    public static boolean isValidTimestamp(long u) {
        if (u == 0) {
            return false;
        }
        return u < MAX_UINT32 || u > MAX_LONG_LIMIT;
    }
}
