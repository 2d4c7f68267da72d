/*
 * Adds an integer column extent_tinyint7 to cachefilelist and rebuilds v_cachefilelist to expose
 * it. doUpgrade must add the column, drop the view and create it, in that order. The new view
 * names the column, and CREATE VIEW IF NOT EXISTS would keep an old view that lacks it. The view
 * is the same LEFT JOIN of cachefilelist on download_tasks by server_path = remote_url. It lists
 * real_category and extent_tinyint7 ahead of the two download columns.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

/**
 * 增加extent_tinyint7字段
 */
class MigrationExtentColumn : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {
        addExtentColumn(database)
        dropCloudFileView(database)
        createCloudFileView(database)
    }

    // 添加column
    // 预制基础值0，方便兼容老数据使用
    private fun addExtentColumn(db: SQLiteDatabase) {
        // Any Throwable from the TableBuilder step becomes Either.Left here instead of ending the
        // upgrade.
        val result = try {
            success(TableBuilder("cachefilelist")
                .addColumn("extent_tinyint7", "INTEGER NOT NULL DEFAULT 0")
                .execute(db))
        } catch (exception: Throwable) {
            e(exception)
            failure(exception)
        }
        // 添加失败时，先添加可空列，再将其补齐为0
        if (result is Either.Left) {
            // Fallback path: the column is added without NOT NULL DEFAULT 0, and every existing
            // row is then set to 0, so old rows read 0 just as with the first form. Rows inserted
            // later get NULL unless they give a value.
            db.execSQL("ALTER TABLE cachefilelist ADD COLUMN extent_tinyint7 INTEGER")
            db.execSQL("UPDATE cachefilelist SET extent_tinyint7=0")
        }
    }

    // 删除旧的cachefilelist View
    private fun dropCloudFileView(db: SQLiteDatabase) = db.execSQL("DROP VIEW IF EXISTS v_cachefilelist")

    // 重新创建新的cachefilelist View,加入新的extent_tinyint7
    private fun createCloudFileView(db: SQLiteDatabase) = db.execSQL("CREATE VIEW IF NOT EXISTS v_cachefilelist AS " +
            "SELECT cachefilelist._id, " +
            "cachefilelist.fid, " +
            "cachefilelist.server_path, " +
            "cachefilelist.file_name, " +
            "cachefilelist.isdir, " +
            "cachefilelist.state, " +
            "cachefilelist.file_category, " +
            "cachefilelist.file_property, " +
            "cachefilelist.parent_path, " +
            "cachefilelist.blocklist, " +
            "cachefilelist.file_md5, " +
            "cachefilelist.s3_handle, " +
            "cachefilelist.file_size, " +
            "cachefilelist.server_ctime, " +
            "cachefilelist.server_mtime, " +
            "cachefilelist.client_ctime, " +
            "cachefilelist.client_mtime, " +
            "cachefilelist.is_my_shared_root_directory, " +
            "cachefilelist.file_is_collection, " +
            "cachefilelist.server_atime, " +
            "cachefilelist.wp_file, " +
            "cachefilelist.pl, " +
            "cachefilelist.tkbind_id, " +
            "cachefilelist.file_sort_name, " +
            "cachefilelist.real_category, " +
            "cachefilelist.extent_tinyint7, " +
            "download_tasks.state AS file_download_state, " +
            "download_tasks.is_local_delete " +
            "FROM cachefilelist " +
            "LEFT JOIN download_tasks " +
            "ON cachefilelist.server_path = " +
            "download_tasks.remote_url"
    )
}
