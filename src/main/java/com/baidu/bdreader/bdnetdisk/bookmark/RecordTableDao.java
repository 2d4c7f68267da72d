/*
 * Stores bookmark records through a DAO bound to the "reader" database, matching rows by book id,
 * owner uid and start position. add inserts only when no row with that key exists. The
 * single-record update reuses a matching row's _id so insertOrReplace overwrites it, and the list
 * update runs those upserts in one async-session transaction. add and the single update take the
 * database transaction first and then lock mDao. Query errors are caught and turned into -1, false
 * or null.
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

import com.baidu.bdreader.bdnetdisk.database.AbstractTable;

import java.util.ArrayList;
import java.util.List;

public class RecordTableDao extends AbstractTable<BookRecordEntity, Long> {
    public final static String COLUMN_BOOKID = "BookId";
    public final static String COLUMN_BOOKTYPE = "BookType";
    public final static String COLUMN_RECORDTITLE = "RecordTitle";
    public final static String COLUMN_RECORDDETAIL = "Recorddetail";
    public final static String COLUMN_RECORDSTARTPOS = "RecordStart";
    public final static String COLUMN_RECORDENDPOS = "RecordEnd";
    public final static String COLUMN_RECORDTIME = "RecordTime";
    public final static String COLUMN_RECORD_FR = "Fr";
    public final static String COLUMN_RECORD_FR_INFO = "FrInfo";
    public final static String COLUMN_RECORD_VERSION = "recordVersion";
    public final static String COLUMN_IS_NOT_OLDONEFILEOFFSET_DATA = "isNotOldOneFileOffsetData";
    public final static String COLUMN_OWNERUID = "Uid";
    public final static String TABLE_NAME = "Record";
    public final static String TAG = "RecordTableDao";

    /**
     * Names the database and DAO class the base table binds to; mDao and asyncSession used below
     * are inherited.
     */
    @Override
    protected String indicateRelyOnDb() {
        return "reader";
    }

    @Override
    protected Class indicateRelyOnDao() {
        return BookRecordEntityDao.class;
    }

    /**
     * Returns the new row id, or -1 when a row with the same book, owner and start position exists
     * or the query or insert throws. Errors are caught inside, so the transaction is still marked
     * successful and is always ended in finally.
     */
    public long add(BookRecordEntity record) {
        // The check-then-insert runs under the DAO lock so two threads cannot both see no match
        // and insert duplicates. The database transaction is taken before the DAO lock, the same
        // order the batch update uses.
        mDao.getDatabase().beginTransaction();
        try {
        synchronized (mDao) {

            long result = -1;
            try {
                List<BookRecordEntity> records = mDao.queryBuilder()
                        .where(BookRecordEntityDao.Properties.PmBookId.eq(record.pmBookId),
                                BookRecordEntityDao.Properties.PmRecordOwnUid.eq(record.pmRecordOwnUid),
                                BookRecordEntityDao.Properties.PmRecordStartPosition.eq(record.pmRecordStartPosition))
                        .build()
                        .forCurrentThread()
                        .list();
                // A matching key means a duplicate, so nothing is inserted and -1 is returned.
                if (records.size() == 0) {
                    result = mDao.insert(record);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDao.getDatabase().setTransactionSuccessful();
            return result;
        }
        } finally {
            mDao.getDatabase().endTransaction();
        }
    }

    /**
     * Upserts one record. Copying the matched row's _id makes insertOrReplace overwrite that row
     * instead of adding a second; with no match the record's own _id is kept. This sets record._id
     * in place and returns the row id, or -1 after a caught error.
     */
    public long update(BookRecordEntity record) {
        mDao.getDatabase().beginTransaction();
        try {
        synchronized (mDao) {
            long result = -1;
            try {
                List<BookRecordEntity> records = mDao.queryBuilder()
                        .where(BookRecordEntityDao.Properties.PmBookId.eq(record.pmBookId),
                                BookRecordEntityDao.Properties.PmRecordOwnUid.eq(record.pmRecordOwnUid),
                                BookRecordEntityDao.Properties.PmRecordStartPosition.eq(record.pmRecordStartPosition))
                        .build()
                        .forCurrentThread()
                        .list();
                if (records.size() > 0) {
                    record._id = records.get(0)._id;
                }
                result = mDao.insertOrReplace(record);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mDao.getDatabase().setTransactionSuccessful();
            return result;
        }
        } finally {
            mDao.getDatabase().endTransaction();
        }
    }

    /**
     * Returns false for null or empty input, and true unless runInTx itself throws. Null records
     * are skipped. Errors inside a single upsert are caught there and do not change the result.
     */
    public boolean update(final ArrayList<BookRecordEntity> records) {
        if (records == null || records.size() == 0) {
            return false;
        }
        boolean result = false;
        try {
            asyncSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (BookRecordEntity record : records) {
                        if (record != null) {
                            update(record);
                        }
                    }
                }
            });
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes every row matching the record's book id, owner and start position. Returns true even
     * when nothing matched; a null record ends in the catch and returns false.
     */
    public boolean delete(BookRecordEntity record) {
        try {
            mDao.queryBuilder()
                    .where(BookRecordEntityDao.Properties.PmBookId.eq(record.pmBookId),
                            BookRecordEntityDao.Properties.PmRecordOwnUid.eq(record.pmRecordOwnUid),
                            BookRecordEntityDao.Properties.PmRecordStartPosition.eq(record.pmRecordStartPosition))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes all of a book's rows for one owner, with the same return rule.
     */
    public boolean delete(String bookId, String authuid) {
        try {
            mDao.queryBuilder()
                    .where(BookRecordEntityDao.Properties.PmBookId.eq(bookId),
                            BookRecordEntityDao.Properties.PmRecordOwnUid.eq(authuid))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null if the query fails.
     */
    public ArrayList<BookRecordEntity> fetch(String authUid, String bookId) {
        ArrayList<BookRecordEntity> records = null;
        try {
            // A null argument drops its filter: both set filter by book and owner, one null
            // filters by the other, and both null loads every row.
            if (authUid != null && bookId != null) {
                records = (ArrayList<BookRecordEntity>) mDao.queryBuilder()
                        .where(BookRecordEntityDao.Properties.PmBookId.eq(bookId),
                                BookRecordEntityDao.Properties.PmRecordOwnUid.eq(authUid))
                        .build()
                        .forCurrentThread()
                        .list();
            } else if (authUid == null && bookId != null) {
                records = (ArrayList<BookRecordEntity>) mDao.queryBuilder()
                        .where(BookRecordEntityDao.Properties.PmBookId.eq(bookId))
                        .build()
                        .forCurrentThread()
                        .list();
            } else if (authUid != null && bookId == null) {
                records = (ArrayList<BookRecordEntity>) mDao.queryBuilder()
                        .where(BookRecordEntityDao.Properties.PmRecordOwnUid.eq(authUid))
                        .build()
                        .forCurrentThread()
                        .list();
            } else if (authUid == null && bookId == null) {
                records = (ArrayList<BookRecordEntity>) mDao.loadAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }
}
