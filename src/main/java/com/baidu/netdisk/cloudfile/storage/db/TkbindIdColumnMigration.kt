/*
 * Adds an integer tkbind_id column to cachefilelist with existing rows set to 0. TableBuilder is
 * tried first, and if it throws, plain ALTER TABLE and UPDATE statements are used instead.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

class TkbindIdColumnMigration : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {
        addTkbindIdColumn(database)
    }

    private fun addTkbindIdColumn(database: SQLiteDatabase) {
        // Any Throwable from the builder is caught and turned into a Left, so the upgrade goes on
        // to the fallback rather than failing.
        val either: Either<Throwable, Any?> = try {
            success(
                TableBuilder("cachefilelist")
                    .addColumn("tkbind_id", "INTEGER NOT NULL DEFAULT 0")
                    .execute(database)
            )
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // fall back to a plain ALTER TABLE when the builder failed
        if (either is Either.Left) {
            database.execSQL("ALTER TABLE cachefilelist ADD COLUMN tkbind_id INTEGER")
            // The fallback column carries no NOT NULL or default, so this UPDATE gives existing
            // rows the same 0 that the builder's DEFAULT 0 would have.
            database.execSQL("UPDATE cachefilelist SET tkbind_id=0")
        }
    }
}
