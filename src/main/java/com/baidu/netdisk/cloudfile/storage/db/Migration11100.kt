package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration

class Migration11100 : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {

        // This uses plain CREATE TABLE, so it throws if search_result already exists.
        createSearchResultTable(database, "search_result")
    }


    /**
     * 创建搜索结果表
     */
    private fun createSearchResultTable(db: SQLiteDatabase, table: String) {

        // Rows with a server_path already in the table are dropped without error, through ON
        // CONFLICT IGNORE.
        db.execSQL(
            "CREATE TABLE $table " +

                    // #Long 唯一自增主键
                    "(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +

                    // #String file id not null
                    "fid TEXT not null," +

                    // #String 服务器全路径 not null
                    "server_path TEXT not null," +

                    // #String 文件名 not null
                    "file_name TEXT not null," +

                    // #Int 是否文件夹 0文件 1文件夹, not null
                    "isdir INTEGER NOT NULL DEFAULT 0," +

                    // #Int 状态 默认0, not null
                    "state INTEGER NOT NULL DEFAULT 0," +

                    // #Int 文件大类 默认-1 not null
                    "file_category INTEGER NOT NULL DEFAULT -1," +

                    // #Int 文件属性 默认-1 not null
                    "file_property INTEGER NOT NULL DEFAULT -1," +

                    // #String 父目录 可空
                    "parent_path TEXT," +

                    // #String MD5list 可空
                    "blocklist TEXT," +

                    // #String file md5 可空
                    "file_md5 TEXT," +

                    // #String S3 handle 可空
                    "s3_handle TEXT," +

                    // #Long 大小 可空
                    "file_size INTEGER," +

                    // #Long 服务端创建时间 可空
                    "server_ctime INTEGER," +

                    // #Long 服务端最后修改时间 可空
                    "server_mtime INTEGER," +

                    // #Long 客户端创建时间 可空
                    "client_ctime INTEGER," +

                    // #Long 客户端最后修改时间 可空
                    "client_mtime INTEGER," +

                    // #Boolean 我的共享的根目录标志 可空
                    "is_my_shared_root_directory BOOLEAN," +

                    // #Boolean 收藏文件夹标志 可空
                    "file_is_collection BOOLEAN," +

                    // #Long 最近使用时间 默认0 not null
                    "server_atime INTEGER NOT NULL DEFAULT 0," +

                    // #Int 显示优先级 默认0 not null
                    "show_priority INTEGER NOT NULL DEFAULT 0," +
                    "UNIQUE(server_path) ON CONFLICT IGNORE" +
                    ")"
        )
    }

    companion object {
        const val TAG = "Version11100"
    }
}
