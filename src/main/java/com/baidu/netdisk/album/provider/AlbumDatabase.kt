/*
 * Defines a per-user SQLite schema for albums, their images and media on the device. When the
 * helper first creates the database, onCreate runs four steps in order: the albums table, then
 * album_images, then album_local_medias, then an index on album_images. The albums table is
 * created first because album_images declares a foreign key on albums(album_id). Only local medias
 * stand apart, with no link to albums.
 */
package com.baidu.netdisk.album.provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.IUpgradable

/**
 * The file name is the uid followed by "album.db", so uid "42" opens "42album.db" and each account
 * keeps its own file.
 */
class AlbumDatabase(context: Context, uid: String) : DatabaseOpenHelper(context, uid + DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "album.db"
    }

    override fun onCreate(db: SQLiteDatabase) {
        createAlbumsTable(db)
        createAlbumImagesTable(db)
        createAlbumLocalMediasTable(db)
        createAlbumIdIndex(db)
    }

    /**
     * The safe call means a null database skips creation without error. UNIQUE(album_id) ON
     * CONFLICT REPLACE makes album_id a unique parent key for the foreign key in album_images.
     * Inserting an existing album_id deletes the old row and stores the new one.
     */
    private fun createAlbumsTable(database: SQLiteDatabase?) {
        database?.execSQL("CREATE TABLE albums(_id INTEGER PRIMARY KEY AUTOINCREMENT, album_id BIGINT NOT NULL, type INTEGER NOT NULL, cover BIGINT DEFAULT 0, name TEXT, image_count BIGINT DEFAULT 0, video_count BIGINT DEFAULT 0, ctime BIGINT DEFAULT 0, mtime BIGINT DEFAULT 0, status INTEGER DEFAULT 0, start_time BIGINT DEFAULT 0, end_time BIGINT DEFAULT 0, nickname TEXT, sex INTEGER DEFAULT 0, relationship TEXT, birthday BIGINT DEFAULT 0, server_path TEXT, server_md5 TEXT,  UNIQUE(album_id) ON CONFLICT REPLACE)")
    }

    private fun createAlbumImagesTable(database: SQLiteDatabase) {
        // Most column names come from AlbumContract.AlbumColumns, and the rest are written inline.
        // The unique pair (fs_id, album_id) lets one file appear once per album. For example,
        // fs_id "a" can sit in albums 1 and 2, but a second insert of ("a", 1) replaces the first.
        // The foreign key clause declares that deleting an album removes its image rows.
        var createTableSql = "CREATE TABLE IF NOT EXISTS album_images(_id INTEGER PRIMARY KEY AUTOINCREMENT," + "album_id INTEGER NOT NULL DEFAULT 0," +
                "city TEXT," +
                "country TEXT," +
                "district TEXT," +
                "province TEXT," +
                "street TEXT," +
                "day INTEGER NOT NULL DEFAULT 0," +
                "month INTEGER NOT NULL DEFAULT 0," +
                "year INTEGER NOT NULL DEFAULT 0," +
                "ctimte INTEGER NOT NULL DEFAULT 0," +
                "latitude INTEGER NOT NULL DEFAULT 0," +
                "longitude INTEGER NOT NULL DEFAULT 0," +
                "recovery INTEGER NOT NULL DEFAULT 0," +
                "date_taken INTEGER NOT NULL DEFAULT 0," +
                "${AlbumContract.AlbumColumns.CLIENT_CTIME} INTEGER," +
                "${AlbumContract.AlbumColumns.CLIENT_MTIME} INTEGER," +
                "${AlbumContract.AlbumColumns.FILE_MD5} TEXT," +
                "${AlbumContract.AlbumColumns.BACKUP_STATE} INTEGER NOT NULL DEFAULT 0," +
                "${AlbumContract.AlbumColumns.FILE_NAME} TEXT," +
                "${AlbumContract.AlbumColumns.SERVER_CTIME} INTEGER," +
                "${AlbumContract.AlbumColumns.SERVER_MTIME} INTEGER," +
                "${AlbumContract.AlbumColumns.SERVER_PATH} TEXT," +
                "${AlbumContract.AlbumColumns.FILE_SIZE} INTEGER," +
                "${AlbumContract.AlbumColumns.FS_ID} TEXT NOT NULL," +
                "image_width INTEGER," +
                "image_height INTEGER," +
                "${AlbumContract.AlbumColumns.PARENT_PATH} TEXT," +
                "${AlbumContract.AlbumColumns.FILE_CATEGORY} INTEGER," +
                "${AlbumContract.AlbumColumns.DURATION} INTEGER," +
                "image_orientation TEXT," +
                "face_info TEXT," +
                "fgid TEXT," +
                "is_optimal BOOLEAN DEFAULT 0," +
                "UNIQUE(${AlbumContract.AlbumColumns.FS_ID},album_id) ON CONFLICT REPLACE, " +
                "FOREIGN KEY(album_id) ${References.getReferenceClause()} ON DELETE CASCADE)"
        database.execSQL(createTableSql)
    }

    /**
     * Holds the REFERENCES text that the album_images foreign key uses.
     */
    interface References {

        companion object AlbumForeignKey {
            private val ALBUM_ID: String = "REFERENCES albums(album_id)"

            /**
             * Yields "REFERENCES albums(album_id)", which completes "FOREIGN KEY(album_id)
             * REFERENCES albums(album_id) ON DELETE CASCADE".
             */
            fun getReferenceClause(): String {
                return ALBUM_ID
            }
        }
    }

    private fun createAlbumLocalMediasTable(database: SQLiteDatabase) {
        // Rows are keyed by local_url alone, so a second insert for the same URL replaces the
        // earlier row. This table has no foreign key, so its rows are not tied to any album.
        var createTableSql = "CREATE TABLE IF NOT EXISTS album_local_medias(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "local_url TEXT NOT NULL," +
                "file_category INTEGER NOT NULL DEFAULT 0," +
                "backup_state INTEGER NOT NULL DEFAULT 0," +
                "thumbnail_url TEXT," +
                "file_size INTEGER NOT NULL DEFAULT 0," +
                "tag_id INTEGER NOT NULL DEFAULT 0," +
                "suffix_name TEXT," +
                "image_width INTEGER NOT NULL DEFAULT 0," +
                "image_height INTEGER NOT NULL DEFAULT 0," +
                "date_taken INTEGER NOT NULL DEFAULT 0," +
                "duration INTEGER NOT NULL DEFAULT 0," +
                "bucket_id TEXT NOT NULL," +
                "bucket_display_name TEXT," +
                "day INTEGER NOT NULL DEFAULT 0," +
                "month INTEGER NOT NULL DEFAULT 0," +
                "year INTEGER NOT NULL DEFAULT 0," +
                "client_ctime INTEGER," +
                "file_name TEXT," +
                "mgid TEXT," +
                "is_optimal BOOLEAN DEFAULT 0," +
                "UNIQUE(local_url) ON CONFLICT REPLACE);"
        database.execSQL(createTableSql)
    }

    private fun createAlbumIdIndex(database: SQLiteDatabase) {
        // Speeds up album_images lookups filtered by album_id. IF NOT EXISTS makes a repeated run
        // a no-op.
        val sql = "CREATE INDEX IF NOT EXISTS album_id_index ON album_images(album_id)"
        database.execSQL(sql)
    }

    /**
     * Returns null, so this helper hands no IUpgradable object to DatabaseOpenHelper.
     */
    override fun getUpgradable(): IUpgradable? {
        return null
    }
}
