/*
 * Adds three columns to the info table as one database upgrade step. Any exception from the ALTER
 * statements is logged and wrapped with failure, so upgrade never throws.
 */
package com.baidu.netdisk.account.storage

import android.database.sqlite.SQLiteDatabase

import com.baidu.netdisk.db.IVersion
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

@Tag("Version4")
class VersionFourUpgrade : IVersion {

    override fun upgrade(database: SQLiteDatabase) {
        "widgetUrl upgradeToVerForth".d()
        val either = try {
            database.execSQL("ALTER TABLE info ADD COLUMN widget_url TEXT")
            database.execSQL("ALTER TABLE info ADD COLUMN widget_id vINTEGER")
            database.execSQL("ALTER TABLE info ADD COLUMN user_label INTEGER")
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // Neither branch rethrows: a failed upgrade only logs a message, and the upgrade step
        // still returns normally.
        when (either) {
            is Either.Left -> Either.Left("widgetUrl: ${either.value}".d())
            is Either.Right -> Unit
        }
    }

}
