/*
 * Keeps one book's bookmarks in memory and in a local record table. BookmarkHelper converts
 * between the reader's WKBookmark objects and stored BookRecordEntity rows. getWKBookmarks loads a
 * book's rows and, when net sync is requested, shifts file indexes by
 * BDReaderActivity.preFileCount, writing back any rows it migrates. It also refreshes the cached
 * list and the remembered book id, which the asynchronous add and the page delete then rely on.
 * Adds and page deletes run on an IO worker from FunctionalThread, while reads and single deletes
 * run on the caller's thread. Records are written, queried and deleted under owner uid "0".
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.util.ResUtils;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

import java.util.ArrayList;
import java.util.Iterator;

public class BookmarkManager {
    private static final String TAG = "NetdiskNovel/" + BookmarkManager.class.getSimpleName();
    private BookmarkModel mBookmarkModel;
    /**
     * Book id from the most recent getWKBookmarks call; the asynchronous add uses it to reload the
     * list.
     */
    private String mBookid;
    /**
     * When true, the asynchronous add first reloads the cached list from storage for mBookid, then
     * appends.
     */
    public boolean isLoginForAddBookmark = false;
    /**
     * In-memory copy of the last loaded book's bookmarks, refilled by getWKBookmarks. The
     * page-range delete searches it to find which bookmarks to remove.
     */
    private ArrayList<WKBookmark> mBookmarkList;

    public BookmarkManager() {
        mBookmarkModel = new BookmarkModel();
        mBookmarkList = new ArrayList<>();
    }

    public long addBookmark(BookRecordEntity bmEntity, boolean needUid) {
        return addBookmark(bmEntity, needUid, true);
    }

    /**
     * Returns -1 for a null entity, otherwise the model's result. The record time is stored in
     * whole seconds, so 5,999 ms becomes 5.
     */
    public long addBookmark(BookRecordEntity bmEntity, boolean needUid, boolean needSync) {
        if (bmEntity == null) {
            return -1;
        }
        bmEntity.pmRecordTime = System.currentTimeMillis() / 1000;
        bmEntity.pmRecordOwnUid = "0";
        return mBookmarkModel.addBookmark(bmEntity, needSync);
    }

    public void addBookmark(final WKBookmark bmEntity) {
        addBookmark(bmEntity, true);
    }

    public void addBookmark(final WKBookmark bmEntity, boolean needUid) {
        addBookmark(bmEntity, needUid, true, true);
    }

    /**
     * Returns before the row is stored, because the work runs on an IO worker. The bookmark joins
     * the cache only if no equal one is already there, but the database add runs either way; the
     * table skips a row whose book, owner and start position already exist.
     */
    public void addBookmark(final WKBookmark bmEntity, final boolean needUid, final boolean needSync, final boolean needNetSync) {
            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    if (isLoginForAddBookmark) {
                        // getWKBookmarks refills the cache and returns a separate sorted list,
                        // which then becomes the cache. When mBookid is empty it returns null and
                        // the append below is skipped.
                        mBookmarkList = getWKBookmarks(mBookid, needNetSync);
                    }
                    if (mBookmarkList != null && !mBookmarkList.contains(bmEntity)) {
                        mBookmarkList.add(bmEntity);
                    }
                    BookRecordEntity bm = BookmarkHelper.wkBookmark2BookRecordEntity(bmEntity);
                    bm.pmRecordTime = System.currentTimeMillis() / 1000;
                    bm.pmRecordOwnUid = "0";
                    mBookmarkModel.addBookmark(bm, needSync);
                }
            }).onIO().execute();
    }

    /**
     * Returns null for an empty book id. The uid flag only gates the model null check; the query
     * always uses owner "0".
     */
    public ArrayList<BookRecordEntity> getBookmarks(String bookId, boolean uid) {
        if (TextUtils.isEmpty(bookId)){
            return null;
        } else {
            if (uid && mBookmarkModel == null) {
                return null;
            }
            return mBookmarkModel.getBookmarks("0", bookId);
        }
    }

    public ArrayList<WKBookmark> getWKBookmarks(String bookId, boolean needNetSync) {
        return getWKBookmarks(bookId, true, needNetSync);
    }

    /**
     * Returns null for an empty book id, otherwise a sorted list that may be empty. With
     * needNetSync, each mFileIndex is shifted by preFileCount for the reader. Rows not yet flagged
     * isNotOldData are migrated first: index minus one, clamped at 0, flag set, and the row
     * written back under its own _id. Example: stored index 3 with preFileCount 2 is saved as 2
     * and returned as 4.
     */
    public ArrayList<WKBookmark> getWKBookmarks(String bookId, boolean uid, boolean needNetSync) {
        if (TextUtils.isEmpty(bookId)){
            return null;
        }
        ArrayList<WKBookmark> result = new ArrayList<WKBookmark>();
        ArrayList<BookRecordEntity> list = getBookmarks(bookId, uid);
        if (list != null && list.size() > 0) {
            ArrayList<BookRecordEntity> updateList = new ArrayList<BookRecordEntity>();
            final int length = list.size();
            for (int i = 0; i < length; i++) {
                BookRecordEntity entity = list.get(i);
                if (entity != null) {
                    WKBookmark bm = BookmarkHelper.bookRecordEntity2WKBookmark(entity);
                    if (bm != null) {
                        if (needNetSync) {
                            if (0 != bm.isNotOldData) {
                                bm.mFileIndex += BDReaderActivity.preFileCount;
                            } else {
                                bm.isNotOldData = 1;
                                bm.mFileIndex--;
                                if (bm.mFileIndex<0) {
                                    bm.mFileIndex = 0;
                                }
                                BookRecordEntity bmTemp = BookmarkHelper.wkBookmark2BookRecordEntity(bm);
                                bmTemp._id = entity._id;
                                updateList.add(bmTemp);
                                // The shift comes after the copy is made, so the stored row keeps
                                // the unshifted index.
                                bm.mFileIndex += BDReaderActivity.preFileCount;
                            }
                        }
                        result.add(bm);
                    }
                }
            }
            // Migrated rows are written together in one batch transaction.
            if (updateList.size() > 0) {
                updateBookmarks(updateList);
            }
        }
        // The cache is refilled before sorting, so it keeps storage order while the caller gets
        // the sorted list.
        this.mBookid = bookId;
        mBookmarkList.clear();
        mBookmarkList.addAll(result);
        BookmarkHelper.sortWKBookmarkList(result);
        return result;
    }

    public boolean deleteBookmark(BookRecordEntity bmEntity, boolean needUid) {
        return deleteBookmark(bmEntity, needUid, true);
    }

    public boolean deleteBookmark(BookRecordEntity bmEntity, boolean needUid, boolean needSync) {
        if (bmEntity == null || mBookmarkModel == null) {
            return false;
        }
        bmEntity.pmRecordOwnUid = "0";
        return mBookmarkModel.deleteBookmark(bmEntity, needSync);
    }

    public boolean deleteBookmark(WKBookmark bm, boolean needNetSync) {
        return deleteBookmark(bm, true, true, needNetSync);
    }

    /**
     * Removes the bookmark from the cache and deletes the stored row converted from it. With
     * needNetSync the reader-side shift is undone first, which changes the caller's object: index
     * 4 with preFileCount 2 becomes 2.
     */
    public boolean deleteBookmark(WKBookmark bm, boolean needSync, boolean needUid, boolean needNetSync) {
        if (bm == null || mBookmarkModel == null) {
            return false;
        }
        if (mBookmarkList != null && mBookmarkList.contains(bm)) {
            mBookmarkList.remove(bm);
        }
        if (needNetSync) {
            bm.mFileIndex -= BDReaderActivity.preFileCount;
        }
        BookRecordEntity bmEntity = BookmarkHelper.wkBookmark2BookRecordEntity(bm);
        if (bmEntity != null) {
            bmEntity.pmRecordOwnUid = "0";
        }
        return mBookmarkModel.deleteBookmark(bmEntity, needSync);
    }

    public void deletePageBookmark(final WKBookmark startMark, final WKBookmark endMark, boolean bdjsonType) {
        deletePageBookmark(startMark, endMark, true, true, bdjsonType);
    }

    /**
     * On an IO worker, deletes every cached bookmark in the page range from startMark to endMark.
     * If none is cached in that range, it deletes startMark itself. The last flag is passed on as
     * needNetSync.
     */
    public void deletePageBookmark(final WKBookmark startMark, final WKBookmark endMark, final boolean needSync, final boolean needUid, final boolean needSync1) {
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                WKBookmark endMarkTmp = startMark;
                ArrayList<WKBookmark> targetMarks = findTargetBookmarkFromMemoList(startMark, endMark);
                if (targetMarks != null && !targetMarks.isEmpty()) {
                    Iterator<WKBookmark> tmp = targetMarks.iterator();
                    while (tmp.hasNext()) {
                        WKBookmark wkBookmark = tmp.next();
                        deleteBookmark(wkBookmark, needSync, needUid, needSync1);
                    }
                } else {
                    deleteBookmark(startMark, needSync, needUid, needSync1);
                }

            }
        }).onIO().execute();
    }


    /**
     * Collects cached marks with startMark <= mark < endMark. When start and end compare equal
     * that range is empty, so marks equal to them match instead. Returns null if either end is
     * null, and an empty list for an empty or null cache.
     */
    private ArrayList<WKBookmark> findTargetBookmarkFromMemoList(WKBookmark startMark, WKBookmark endMark) {
        if (startMark != null && endMark != null) {
            ArrayList<WKBookmark> targetMarks = new ArrayList<WKBookmark>();
            if (mBookmarkList != null && !mBookmarkList.isEmpty()) {
                Iterator<WKBookmark> tmp = mBookmarkList.iterator();
                while (tmp.hasNext()) {
                    WKBookmark wkBookmark = tmp.next();
                    if (wkBookmark.compareTo(startMark) >= 0 && wkBookmark.compareTo(endMark) < 0) {
                        targetMarks.add(wkBookmark);
                    } else if (startMark.compareTo(endMark) == 0 && wkBookmark.compareTo(endMark) == 0) {
                        targetMarks.add(wkBookmark);
                    }
                }
            }
            return targetMarks;
        }
        return null;
    }



    public boolean deleteAllBookmark(String bookId) {
        return deleteAllBookmark(bookId, true);
    }

    /**
     * Returns false for an empty id, otherwise deletes every row of the book for owner "0".
     */
    public boolean deleteAllBookmark(String bookId, boolean needSyncToServer) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        if (mBookmarkModel == null) {
            return false;
        }
        return mBookmarkModel.deleteAllBookRecord(bookId, "0", needSyncToServer);
    }

    /**
     * Returns the first stored bookmark on the page, using the same half-open range as the page
     * delete, or null. Both ends must share a non-empty book uri. The list is reloaded by the doc
     * id from ResUtils, which also replaces the cache.
     */
    public WKBookmark hasBookmark(WKBook book, WKBookmark startPosWkBmk, WKBookmark endPosWkBmk, boolean netSync) {
        if (startPosWkBmk == null || endPosWkBmk == null || book == null) {
            return null;
        }
        if (!TextUtils.isEmpty(startPosWkBmk.getBookUri()) && startPosWkBmk.getBookUri().equals(endPosWkBmk.getBookUri())) {
            ArrayList<WKBookmark> list = getWKBookmarks(ResUtils.getDocIdByUri(book.mUri), true, netSync);
            if (list == null) {
                return null;
            }
            Iterator<WKBookmark> tmp = list.iterator();

            while (tmp.hasNext()) {
                WKBookmark wkBookmark = tmp.next();
                if (wkBookmark.compareTo(startPosWkBmk) >= 0 && wkBookmark.compareTo(endPosWkBmk) < 0) {
                    return wkBookmark;
                }

                if (startPosWkBmk.compareTo(endPosWkBmk) == 0 && wkBookmark.compareTo(endPosWkBmk) == 0) {
                    return wkBookmark;
                }
            }

            return null;
        }
        return null;
    }

    private boolean updateBookmarks(ArrayList<BookRecordEntity> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        return mBookmarkModel.updateBookmarks(list);
    }

    private static BookRecordEntity wkBookmark2Record(WKBookmark bmk, String bookId, String uid) {
        BookRecordEntity entity = new BookRecordEntity();
        entity.pmBookId = bookId;
        entity.pmBookType = 0;
        entity.pmRecordDetail = bmk.toString();
        entity.pmRecordOwnUid = uid;
        entity.pmRecordStartPosition = bmk.getPosition().toString();
        entity.pmRecordTime = bmk.mDate;
        entity.pmFr = bmk.mFr;
        entity.pmFrInfo = bmk.mFrInfo;
        entity.isNotOldOneFileOffsetData = bmk.isNotOldData;
        return entity;
    }
}
