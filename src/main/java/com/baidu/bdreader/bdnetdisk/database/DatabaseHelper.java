/*
 * Helper for the "reader" database at schema version 100, shared through a double-checked
 * getInstance. DBManager finds its static getInstance(Context) by reflection and opens the
 * database through the reference-counted openDatabase it inherits. On first creation it creates
 * the BookmarkSync table and the BookRecordEntityDao table; dropAllTables removes both.
 */
package com.baidu.bdreader.bdnetdisk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.bdnetdisk.bookmark.BookRecordEntityDao;
import com.baidu.bdreader.bdnetdisk.bookmark.WKBookmarkDao;

public class DatabaseHelper extends OpenHelperable {

    public final static String TAG = "DatabaseHelper";
    /**
     * volatile makes a thread that sees a non-null instance also see its fully constructed state,
     * which the unlocked first check depends on.
     */
    private volatile static DatabaseHelper mInstance = null;

    public static DatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DatabaseHelper.class) {
                if (mInstance == null) {
                    mInstance = new DatabaseHelper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * A no-argument constructor that takes its context from BDReaderOpenHelper.mContext, for
     * callers that create the helper reflectively.
     */
    public DatabaseHelper() {
        super(BDReaderOpenHelper.mContext, DBManager.DATABASE_NAME_READER, null, DatabaseConstants.NOW_DATABASE_VERSION);
    }

    public DatabaseHelper(Context context) {
        super(context, DBManager.DATABASE_NAME_READER, null, DatabaseConstants.NOW_DATABASE_VERSION);
    }


    private void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        WKBookmarkDao.createTable(db, ifNotExists);
        //start BookRecordEntityDao---------------------------------
        BookRecordEntityDao.createTable(db, ifNotExists);
        //end BookRecordEntityDao---------------------------------
    }

    private void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        WKBookmarkDao.dropTable(db, ifExists);
        //start BookRecordEntityDao---------------------------------
        BookRecordEntityDao.dropTable(db, ifExists);
        //end BookRecordEntityDao---------------------------------
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Passing true uses IF NOT EXISTS, so a table that already exists does not make creation
        // fail.
        createAllTables(db, true);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            while (oldVersion < newVersion) {
                oldVersion++;
            }
        }
    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
