/*
 * Adds an integer pl column to cachefilelist with existing rows set to 0. It first tries
 * TableBuilder, and if that throws for any reason it falls back to raw ALTER TABLE and UPDATE
 * statements.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

class PlColumnMigration : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {
        addPlColumn(database)
    }

    private fun addPlColumn(database: SQLiteDatabase) {
        // Any Throwable from the builder becomes a Left, so the upgrade continues to the fallback
        // instead of aborting.
        val either: Either<Throwable, Any?> = try {
            success(
                TableBuilder("cachefilelist")
                    .addColumn("pl", "INTEGER NOT NULL DEFAULT 0")
                    .execute(database)
            )
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // fall back to a plain ALTER TABLE when the builder failed
        if (either is Either.Left) {
            database.execSQL("ALTER TABLE cachefilelist ADD COLUMN pl INTEGER")
            // The fallback column has no NOT NULL or default, so existing rows are set to 0 here
            // to match the builder's DEFAULT 0.
            database.execSQL("UPDATE cachefilelist SET pl=0")
        }
    }
}
