/*
 * Holds one row of the books table and converts it both ways. toContentValues makes the column map
 * for an insert or update. loadFromCursor fills the fields from the cursor's current row. On write
 * it leaves out empty strings and out-of-range numbers, so those columns keep their schema default
 * or stored value. On read it skips columns the cursor lacks, so those fields keep their earlier
 * values.
 */
package com.baidu.searchbox.discovery.novel.database.db.oldsdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NovelBookDbModel extends BaseDbModel {
    /**
     * DbOpenHelper creates and alters the table under this name.
     */
    public static final String TABLE_NAME = "books";

    /**
     * gid and uid together form the table's primary key.
     */
    public static final String FIELD_GID = "gid";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_DOWNLOAD_ID = "download_id";
    public static final String FIELD_IS_READ = "is_read";
    public static final String FIELD_VIEW_PROGRESS = "viewprogress";
    public static final String FIELD_VIEW_POSITION = "viewposition";
    public static final String FIELD_BOOK_TYPE = "booktype";
    public static final String FIELD_CONTENT_TYPE = "contenttype";
    public static final String FIELD_BOOK_NAME = "bookname";
    public static final String FIELD_BOOK_AUTHOR = "bookauthor";
    public static final String FIELD_BOOK_COVER_URL = "bookcoverurl";
    public static final String FIELD_BOOK_NEW_CHAPTER = "booknewchapter";
    public static final String FIELD_BOOK_UPDATE_TIME = "bookupdatetime";
    public static final String FIELD_BOOK_NEED_NEW = "bookneednew";
    public static final String FIELD_BOOK_NEED_NEWTIME = "bookneednewtime";
    public static final String FIELD_BOOK_CURRENT_CHAPTER = "bookcurrentchapter";
    public static final String FIELD_BOOK_READ_TIME = "bookreadtime";
    public static final String FIELD_BOOK_ACCESS_TIME = "bookaccesstime";
    public static final String FIELD_BOOK_DOWNLOADINFO = "bookdownloadinfo";
    public static final String FIELD_BOOK_SRC = "booksrc";
    public static final String FIELD_ATTACHMENT = "attachment";
    public static final String FIELD_LAST_CID = "lastcid";
    public static final String FIELD_LAST_CHAPTER = "lastchapter";
    public static final String FIELD_OFFLINE_URL = "offlineurl";
    public static final String FIELD_OFFLINE_URL_TIME = "offlineurltime";
    public static final String FIELD_BOOK_FREE = "bookfree";
    public static final String FIELD_AUTO_BUY = "autobuy";
    public static final String FIELD_EXTRA = "extra";
    /**
     * These two are the columns that DbOpenHelper's upgrade steps add to older tables.
     */
    public static final String FIELD_FLOW_DURATION = "flow_duration";
    public static final String FIELD_BOOK_CURRENT_CHAPTER_ID = "currentcid";

    /**
     * Java defaults (null, 0, 0f) matter here, because toContentValues judges each field by its
     * own rule, so an int or long that was never set can still be written as 0.
     */
    private String mGid;
    private String mUid;
    private long mDownloadId;
    private int mIsRead;
    private float mViewProgress;
    private String mViewPosition;
    private int mBookType;
    private int mContentType;
    private String mBookName;
    private String mBookAuthor;
    private String mBookCoverUrl;
    private String mBookNewChapter;
    private long mBookUpdateTime;
    private int mBookNeedNew;
    private long mBookNeedNewTime;
    private String mBookCurrentChapter;
    private String mCurrentChapterId;
    private long mBookReadTime;
    private long mBookAcessTime;
    private String mDownLoadInfo;
    private String mBookSrc;
    private String mAttachment;
    private String mLastCid;
    private String mLastChapter;
    private String mOfflineUrl;
    private long mOfflineUrlTime;
    private String mBookFree;
    private String mAutoBuy;
    private String mExtra;
    private String mFlowDuration;

    /**
     * E.g. a new instance with only mGid = "g1" gives four entries: gid = g1, download_id = 0,
     * is_read = 0 and bookneednew = 0, since those three number checks accept 0 and the others
     * need a value above 0.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(mGid)) {
            values.put(FIELD_GID, mGid);
        }
        if (!TextUtils.isEmpty(mUid)) {
            values.put(FIELD_UID, mUid);
        }
        // Accepts 0; only a negative value leaves the column to its default of -1 or to its stored
        // value.
        if (mDownloadId >= 0) {
            values.put(FIELD_DOWNLOAD_ID, mDownloadId);
        }
        if (mIsRead >= 0) {
            values.put(FIELD_IS_READ, mIsRead);
        }
        // Needs a value above 0, so a progress of 0 is never written and cannot replace a stored
        // progress.
        if (mViewProgress > 0f) {
            values.put(FIELD_VIEW_PROGRESS, mViewProgress);
        }
        if (!TextUtils.isEmpty(mViewPosition)) {
            values.put(FIELD_VIEW_POSITION, mViewPosition);
        }
        // An int goes into a TEXT column, and SQLite stores it as text, so 2 becomes '2'.
        if (mBookType > 0) {
            values.put(FIELD_BOOK_TYPE, mBookType);
        }
        if (mContentType > 0) {
            values.put(FIELD_CONTENT_TYPE, mContentType);
        }
        if (!TextUtils.isEmpty(mBookName)) {
            values.put(FIELD_BOOK_NAME, mBookName);
        }

        if (!TextUtils.isEmpty(mBookAuthor)) {
            values.put(FIELD_BOOK_AUTHOR, mBookAuthor);
        }

        if (!TextUtils.isEmpty(mBookCoverUrl)) {
            values.put(FIELD_BOOK_COVER_URL, mBookCoverUrl);
        }

        if (!TextUtils.isEmpty(mBookNewChapter)) {
            values.put(FIELD_BOOK_NEW_CHAPTER, mBookNewChapter);
        }
        // This and the other time fields below need a value above 0, so 0 counts as not set.
        if (mBookUpdateTime > 0) {
            values.put(FIELD_BOOK_UPDATE_TIME, mBookUpdateTime);
        }
        // Like is_read, 0 passes, so a flag that was never set is still written as 0.
        if (mBookNeedNew >= 0) {
            values.put(FIELD_BOOK_NEED_NEW, mBookNeedNew);
        }
        if (mBookNeedNewTime > 0) {
            values.put(FIELD_BOOK_NEED_NEWTIME, mBookNeedNewTime);
        }
        if (!TextUtils.isEmpty(mCurrentChapterId)) {
            values.put(FIELD_BOOK_CURRENT_CHAPTER_ID, mCurrentChapterId);
        }
        if (!TextUtils.isEmpty(mBookCurrentChapter)) {
            values.put(FIELD_BOOK_CURRENT_CHAPTER, mBookCurrentChapter);
        }
        if (mBookReadTime > 0) {
            values.put(FIELD_BOOK_READ_TIME, mBookReadTime);
        }
        if (!TextUtils.isEmpty(mDownLoadInfo)) {
            values.put(FIELD_BOOK_DOWNLOADINFO, mDownLoadInfo);
        }
        if (!TextUtils.isEmpty(mBookSrc)) {
            values.put(FIELD_BOOK_SRC, mBookSrc);
        }
        if (!TextUtils.isEmpty(mAttachment)) {
            values.put(FIELD_ATTACHMENT, mAttachment);
        }
        if (!TextUtils.isEmpty(mLastCid)) {
            values.put(FIELD_LAST_CID, mLastCid);
        }
        if (!TextUtils.isEmpty(mLastChapter)) {
            values.put(FIELD_LAST_CHAPTER, mLastChapter);
        }
        if (!TextUtils.isEmpty(mOfflineUrl)) {
            values.put(FIELD_OFFLINE_URL, mOfflineUrl);
        }
        if (mOfflineUrlTime > 0) {
            values.put(FIELD_OFFLINE_URL_TIME, mOfflineUrlTime);
        }
        // bookfree and autobuy are strings; an empty one is left out, so an insert gets the schema
        // defaults '1' and '0'.
        if (!TextUtils.isEmpty(mBookFree)) {
            values.put(FIELD_BOOK_FREE, mBookFree);
        }
        if (!TextUtils.isEmpty(mAutoBuy)) {
            values.put(FIELD_AUTO_BUY, mAutoBuy);
        }
        if (mBookAcessTime > 0) {
            values.put(FIELD_BOOK_ACCESS_TIME, mBookAcessTime);
        }
        if (!TextUtils.isEmpty(mFlowDuration)) {
            values.put(FIELD_FLOW_DURATION,mFlowDuration);
        }
        if(!TextUtils.isEmpty(mExtra)){
            values.put(FIELD_EXTRA,mExtra);
        }
        return values;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        // A null cursor leaves every field unchanged.
        if (cursor != null) {
            // Reads the row the cursor is on, so the caller positions it first; indexOf on the
            // copied names is an exact, case-sensitive match and takes the first column of a
            // repeated name.
            List<String> columnNames = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
            int columnIndex = columnNames.indexOf(FIELD_GID);
            // -1 means the cursor lacks the column, and the field keeps its earlier value, so
            // reusing an instance with a narrower query can mix values from two rows.
            if (columnIndex >= 0) {
                mGid = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_UID);
            if (columnIndex >= 0) {
                mUid = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_DOWNLOAD_ID);
            if (columnIndex >= 0) {
                mDownloadId = cursor.getLong(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_IS_READ);
            if (columnIndex >= 0) {
                mIsRead = cursor.getInt(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_VIEW_PROGRESS);
            if (columnIndex >= 0) {
                // The schema default is -1, while toContentValues writes this value only when it
                // is above 0.
                mViewProgress = cursor.getFloat(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_VIEW_POSITION);
            if (columnIndex >= 0) {
                mViewPosition = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_TYPE);
            if (columnIndex >= 0) {
                // booktype is stored as TEXT; getInt lets SQLite convert it, so '1' reads as 1.
                mBookType = cursor.getInt(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_CONTENT_TYPE);
            if (columnIndex >= 0) {
                mContentType = cursor.getInt(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_NAME);
            if (columnIndex >= 0) {
                mBookName = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_AUTHOR);
            if (columnIndex >= 0) {
                mBookAuthor = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_COVER_URL);
            if (columnIndex >= 0) {
                mBookCoverUrl = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_NEW_CHAPTER);
            if (columnIndex >= 0) {
                mBookNewChapter = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_UPDATE_TIME);
            if (columnIndex >= 0) {
                mBookUpdateTime = cursor.getLong(columnIndex);
            }
            columnIndex = columnNames.indexOf(FIELD_BOOK_NEED_NEW);
            if (columnIndex >= 0) {
                mBookNeedNew = cursor.getInt(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_NEED_NEWTIME);
            if (columnIndex >= 0) {
                mBookNeedNewTime = cursor.getLong(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_CURRENT_CHAPTER_ID);
            if (columnIndex >= 0) {
                mCurrentChapterId = cursor.getString(columnIndex);
            }
            columnIndex = columnNames.indexOf(FIELD_BOOK_CURRENT_CHAPTER);
            if (columnIndex >= 0) {
                mBookCurrentChapter = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_READ_TIME);
            if (columnIndex >= 0) {
                mBookReadTime = cursor.getLong(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_DOWNLOADINFO);
            if (columnIndex >= 0) {
                mDownLoadInfo = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_SRC);
            if (columnIndex >= 0) {
                mBookSrc = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_ATTACHMENT);
            if (columnIndex >= 0) {
                mAttachment = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_LAST_CID);
            if (columnIndex >= 0) {
                mLastCid = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_LAST_CHAPTER);
            if (columnIndex >= 0) {
                mLastChapter = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_OFFLINE_URL);
            if (columnIndex >= 0) {
                mOfflineUrl = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_OFFLINE_URL_TIME);
            if (columnIndex >= 0) {
                mOfflineUrlTime = cursor.getLong(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_FREE);
            // bookfree and autobuy are kept as strings, e.g. the defaults '1' and '0'.
            if (columnIndex >= 0) {
                mBookFree = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_AUTO_BUY);
            if (columnIndex >= 0) {
                mAutoBuy = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_BOOK_ACCESS_TIME);
            if (columnIndex >= 0) {
                mBookAcessTime = cursor.getLong(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_FLOW_DURATION);
            if (columnIndex >= 0) {
                // When the projection leaves out flow_duration, as with any column here,
                // mFlowDuration keeps its earlier value.
                mFlowDuration = cursor.getString(columnIndex);
            }

            columnIndex = columnNames.indexOf(FIELD_EXTRA);
            if (columnIndex >= 0) {
                mExtra = cursor.getString(columnIndex);
            }
        }
    }

    /**
     * Returns the constant shared with DbOpenHelper's schema.
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
