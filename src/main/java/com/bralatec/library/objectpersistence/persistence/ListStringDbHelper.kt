/*
 * Opens one SQLite database per name, holding a single table with an autoincrement id and key and
 * value text columns, both not null.
 */
package com.bralatec.library.objectpersistence.persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

class ListStringDbHelper(context: Context, name: String):SQLiteOpenHelper(context, "peanut_objectpersistence_$name.db",null,1) {
    companion object {
        const val TABLE_NAME = "list_string"
        const val ID = "_id"
        const val KEY = "key"
        const val VALUE = "value"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME ( $ID INTEGER not null PRIMARY KEY AUTOINCREMENT,  $KEY TEXT not null, $VALUE TEXT not null)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * An empty override keeps a version drop from throwing, which the base class does by default.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        try {
            // Write-ahead logging is attempted on each open; an SQLiteException leaves the journal
            // mode as it was.
            db.enableWriteAheadLogging()
        }catch (e:SQLiteException) {
        }
    }


}
