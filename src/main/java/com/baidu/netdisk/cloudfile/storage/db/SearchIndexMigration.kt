/*
 * Runs three independent steps on upgrade: it indexes search_recognition_operator by is_enable,
 * drops two full-text tables, and deletes a leftover libsqliteX.so under the app's files
 * directory. Each step has its own try/catch, so a failure in one does not stop the next. The
 * Either results are kept only in local values.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import java.io.File

@Tag("Version11205")
class SearchIndexMigration : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase?) {
        // A null database skips every step, including the file deletion.
        database?.let {
            val indexResult: Either<Throwable, String> = try {
                database.execSQL("CREATE INDEX IF NOT EXISTS content_recognition_operator_is_enable ON search_recognition_operator(is_enable)")
                success("创建索引".d())
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }

            val dropResult: Either<Throwable, String> = try {
                database.execSQL("DROP TABLE IF EXISTS cloud_file_name_fts")
                database.execSQL("DROP TABLE IF EXISTS content_recognition_fts")
                success("删除索引表".d())
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }

            val cleanupResult: Either<Throwable, Unit> = try {
                deleteLegacySoFile()
                success(Unit)
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }
        }
    }

    private fun deleteLegacySoFile() {
        // With filesDir /data/app/files, sqliteDirSegment makes the parent
        // /data/app/files/sqlite/. A null context or filesDir gives an empty parent instead of
        // throwing.
        val path = BaseApplication.getContext()?.filesDir?.absolutePath?.plus(sqliteDirSegment) ?: ""
        val legacyFile = File(path.d(), "libsqliteX.so")
        // The file is deleted only if it exists. A failed delete returns false rather than
        // throwing.
        if (legacyFile.exists().d("老版本so是否存在")) {
            legacyFile.delete().d("老版本so删除是否成功")
        }
    }
}
