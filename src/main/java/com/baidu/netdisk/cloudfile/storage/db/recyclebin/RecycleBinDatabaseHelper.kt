/*
 * Creates the SQLite database that holds the recycle-bin file rows. The file name is userInfo
 * followed by recycle_bin.db, so each userInfo string gets its own file, and a null userInfo gives
 * a name starting with "null". When the database is first created, onCreate calls createTable
 * through tryCreateTable, so an error in CREATE TABLE is caught there and does not leave onCreate.
 */
package com.baidu.netdisk.cloudfile.storage.db.recyclebin

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.IUpgradable
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

private const val FILE_LIST_DATABASE_NAME = "filelist.db"
private const val RECYCLE_BIN_NAME = "RecycleBin"

/**
 * The database file name.
 */
private const val DATABASE_NAME = "recycle_bin.db"

/**
 * The database version.
 */
private const val DATABASE_VERSION = 1

/**
 * [SQLiteOpenHelper] for recycle bin file list.
 *
 */
class RecycleBinDatabaseHelper(private val context: Context?, private val userInfo: String?)
    : DatabaseOpenHelper(context, userInfo + DATABASE_NAME, null, DATABASE_VERSION) {
    /**
     * When sqLiteDatabase is null, the safe call skips table creation and nothing is thrown.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase?) {
        sqLiteDatabase?.tryCreateTable().d("create") == true
    }

    override fun getUpgrader(): IUpgradable? {
        return null
    }

    /**
     * Any Throwable is caught, not only SQL errors, and passed to e. The result is true when
     * createTable returns normally and falls back to false when it threw.
     */
    private fun SQLiteDatabase.tryCreateTable(): Boolean {
        val either = try {
            this.createTable()
            success(true)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return either.successOrDefault(false)
    }

    private fun SQLiteDatabase.createTable() {
        // UNIQUE(fid) ON CONFLICT REPLACE means that inserting a row whose fid already exists
        // deletes the old row and stores the new one with a fresh _id. Two inserts with the same
        // fid therefore leave one row. The provider's album query filters on file_category, so
        // that column's values matter to reads.
        var sql = "CREATE TABLE $RECYCLE_BIN_FILES_TABLE (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fid TEXT not null," +
                "server_path TEXT not null," +
                "file_name TEXT not null," +
                "isdir INTEGER NOT NULL DEFAULT 0," +
                "state INTEGER NOT NULL DEFAULT 0," +
                "file_category INTEGER NOT NULL DEFAULT -1," +
                "file_property INTEGER NOT NULL DEFAULT -1," +
                "parent_path TEXT," +
                "blocklist TEXT," +
                "file_md5 TEXT," +
                "s3_handle TEXT," +
                "file_size INTEGER," +
                "server_ctime INTEGER," +
                "server_mtime INTEGER," +
                "client_ctime INTEGER," +
                "client_mtime INTEGER," +
                "small_thumb_url TEXT," +
                "large_thumb_url TEXT," +
                "left_time INTEGER," +
                "UNIQUE(fid) ON CONFLICT REPLACE" +
                ")"
        execSQL(sql)
    }

}
