/*
 * Thin layer over RecordTableDao: each call is forwarded to the table, and the one-argument
 * overloads pass true as the sync flag.
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

import java.util.ArrayList;

public class BookmarkModel {
    private static final String TAG = "BookmarkModel";

    /**
     * Created with the model; every method forwards to this table.
     */
    RecordTableDao mRecordTable;

    public BookmarkModel() {
        mRecordTable = new RecordTableDao();
    }

    public ArrayList<BookRecordEntity> getBookmarks(String uid, String bookId) {
        return mRecordTable.fetch(uid, bookId);
    }

    public long addBookmark(BookRecordEntity record) {
        return addBookmark(record, true);
    }

    public long addBookmark(BookRecordEntity record, boolean sync) {
        return mRecordTable.add(record);
    }

    public boolean updateBookmarks(ArrayList<BookRecordEntity> list) {
        return mRecordTable.update(list);
    }

    public boolean deleteAllBookRecord(String bookId, String authuid) {
        return deleteAllBookRecord(bookId, authuid, true);
    }

    /**
     * Removes every row of the book whose owner matches authuid, returning the table's result.
     */
    public boolean deleteAllBookRecord(String bookId, String authuid, final boolean needSyncToServer) {
        return mRecordTable.delete(bookId, authuid);
    }

    public boolean deleteBookmark(BookRecordEntity record) {
        return deleteBookmark(record, true);
    }


    public boolean deleteBookmark(BookRecordEntity record, boolean sync) {
        return mRecordTable.delete(record);
    }

}
