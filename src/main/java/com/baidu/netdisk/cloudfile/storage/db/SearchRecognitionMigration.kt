/*
 * Sets up storage for per-file content-recognition results. It creates a result table keyed by
 * file and operator, and an operator table with a weight and an enable flag. It also creates a
 * view that joins results from enabled operators to cachefilelist rows, adds two columns to
 * search_result, and adds a trigger that removes results when their file row is deleted. doUpgrade
 * runs these steps in order, so the view and the trigger come after the tables they read. The two
 * CREATE TABLE statements lack IF NOT EXISTS, so neither table may already exist.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder

class SearchRecognitionMigration : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {
        createSearchRecognitionResultTable(database)
        createSearchRecognitionOperatorTable(database)
        createSearchRecognitionView(database)
        createSearchResultColumns(database)
        createFileDeleteTrigger(database)
    }

    private fun createSearchRecognitionResultTable(database: SQLiteDatabase) {
        val sql =
            "CREATE TABLE search_recognition_result (fid TEXT, operator_id INTEGER, recognition_result TEXT NOT NULL, server_mtime INTEGER, "
        // The composite primary key allows one result per (fid, operator_id) pair, so a second
        // insert for the same pair conflicts.
        database.execSQL(sql + " PRIMARY KEY (fid, operator_id))")
    }

    private fun createSearchRecognitionOperatorTable(database: SQLiteDatabase) {
        // New operators start disabled (is_enable 0) with weight 100, so their results stay out of
        // the view until they are enabled.
        database.execSQL("CREATE TABLE search_recognition_operator (operator_id INTEGER PRIMARY KEY, weight INTEGER NOT NULL DEFAULT 100, description TEXT, is_enable INTEGER NOT NULL DEFAULT 0)")
    }

    private fun createSearchRecognitionView(database: SQLiteDatabase) {
        // The inner query keeps results whose operator is enabled and attaches that operator's
        // weight. The outer join then matches on fid. A file with results from two enabled
        // operators therefore appears twice, and a file with no such results is absent.
        database.execSQL(
            "CREATE VIEW IF NOT EXISTS v_search_recognition_result AS "
                    + "SELECT _id, cachefilelist.fid, server_path, file_name, isdir, state, file_category, file_property, parent_path, "
                    + "blocklist, file_md5, s3_handle, file_size, server_ctime, server_mtime, client_ctime, client_mtime, "
                    + "is_my_shared_root_directory, file_is_collection, server_atime, wp_file, operator_id, recognition_result, weight "
                    + "FROM cachefilelist, "
                    + "(SELECT fid, search_recognition_operator.operator_id, recognition_result, weight FROM search_recognition_result, search_recognition_operator "
                    + "WHERE search_recognition_operator.operator_id IN ( "
                    + "SELECT operator_id FROM search_recognition_operator WHERE is_enable=1) "
                    + "AND search_recognition_result.operator_id=search_recognition_operator.operator_id) as search "
                    + " WHERE search.fid=cachefilelist.fid"
        )
    }

    private fun createSearchResultColumns(database: SQLiteDatabase) {
        // search_result must already exist. Both columns are added by a single execute call.
        TableBuilder("search_result")
            .addColumn("term_operator", "TEXT")
            .addColumn("content_operator", "INTEGER")
            .execute(database)
    }

    /**
     * 主文件表删除触发器
     */
    private fun createFileDeleteTrigger(database: SQLiteDatabase) {
        // Fires after each deleted cachefilelist row and removes every recognition result with
        // that row's fid, so results do not outlive their file row.
        val deleteResultSql =
            "CREATE TRIGGER IF NOT EXISTS file_delete_trigger_search_recognition " +
                    "AFTER DELETE ON cachefilelist " +
                    "FOR EACH ROW " +
                    "BEGIN " +
                    "DELETE FROM search_recognition_result " +
                    "WHERE fid=OLD.fid;" +
                    "END;"
        database.execSQL(deleteResultSql)
    }
}
