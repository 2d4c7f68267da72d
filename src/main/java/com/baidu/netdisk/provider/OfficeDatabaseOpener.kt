/*
 * Creates the file_browse_position table, both when the database is first made and when upgrading
 * from version 43, the only old version that has a migration step.
 */
package com.baidu.netdisk.provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.IDatabaseOpenable
import com.baidu.netdisk.kernel.KernelLog

class OfficeDatabaseOpener(context: Context) : IDatabaseOpenable{

    val TAG = "OfficeDatabaseInfo"

    override fun getUpgradeStep(oldVersion: Int): DbMigration? {
        when (oldVersion) {
            43->{
                return object : DbMigration() {
                    override fun doUpgrade(database: SQLiteDatabase) {
                        createTable(database)
                    }
                }
            }
        }
        return null
    }

    override fun onCreate(db: SQLiteDatabase?) {
        db?.let {
            createTable(it)
        }
    }

    fun createTable(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps _id rising so trimPositions can order rows by age, and
        // UNIQUE(file_path) ON CONFLICT REPLACE makes a second insert of a path replace the old
        // row instead of failing.
        var sql = ("CREATE TABLE " + Tables.TABLE_NAME + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + OfficeContract.BrowseColumns.FILE_POSITION + " TEXT, "
                + OfficeContract.BrowseColumns.FILE_PATH + " TEXT, "
                + "UNIQUE(" + OfficeContract.BrowseColumns.FILE_PATH + ") ON CONFLICT REPLACE)")
        KernelLog.d(TAG, sql)
        db?.execSQL(sql)
    }
}
