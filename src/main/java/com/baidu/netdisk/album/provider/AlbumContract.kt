/*
 * Defines the album content provider's address space and table layout, so that callers and the
 * provider agree on URIs, column names and cursor column positions. Every URI starts from
 * baseContentUri, which is built from the app package name plus ".album". A builder then adds a
 * table path, optional summary path segments, and query parameters carrying bduss and, for
 * per-album queries, the album id. Each projection array is paired with index constants that must
 * match its element positions, because readers fetch cursor values by those numbers.
 * deleteByServerPaths is the only method here that changes data, and it issues one delete through
 * the ContentResolver.
 */
package com.baidu.netdisk.album.provider

import android.content.Context
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.BaseColumns
import android.text.TextUtils
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.kernel.architecture.data.BaseContract

class AlbumContract : BaseContract {
    class AlbumTableContract {

        companion object {
            val contentUri: Uri = baseContentUri.buildUpon().appendPath(PATH_ALBUMS).build()
            /**
             * Ready-made ORDER BY strings such as "mtime DESC" that sort album rows by the chosen
             * time column in descending order.
             */
            const val ORDER_MTIME_DESC = CloudAlbumColumns.MTIME + " DESC"
            const val ORDER_CTIME_DESC = CloudAlbumColumns.CTIME + " DESC"
            /**
             * Plain integer sort codes; nothing in this file maps them to the ORDER_ strings
             * above.
             */
            const val SORT_TYPE_CTIME = 1
            const val SORT_TYPE_MTIME = 2

            const val ALBUM_TYPE_DEFAULT = 0
            const val ALBUM_TYPE_USER = 1
            const val ALBUM_TYPE_SHARED = 2
            const val ALBUM_TYPE_OTHER = 3

            /**
             * Uri.encode runs before appendQueryParameter, which encodes again, so bduss is stored
             * encoded twice. For example, "a b" becomes a%2520b, and getBduss turns it back into
             * "a b".
             */
            fun buildAlbumsUri(bduss: String?): Uri {
                return contentUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build()
            }
        }

        /**
         * Each *_INDEX constant is that column's position in PROJECTION, with _ID at position 0,
         * so adding or reordering a column means renumbering the constants.
         */
        class AlbumsProjection {
            companion object {
                const val ALBUM_ID_INDEX = 1
                const val TYPE_INDEX = 2
                const val COVER_INDEX = 3
                const val NAME_INDEX = 4
                const val IMAGE_COUNT_INDEX = 5
                const val VIDEO_COUNT_INDEX = 6
                const val CTIME_INDEX = 7
                const val MTIME_INDEX = 8
                const val STATUS_INDEX = 9
                const val START_TIME_INDEX = 10
                const val END_TIME_INDEX = 11
                const val NICKNAME_INDEX = 12
                const val SEX_INDEX = 13
                const val RELATIONSHIP_INDEX = 14
                const val BIRTHDAY_INDEX = 15
                const val SERVER_PATH_INDEX = 16
                const val SERVER_MD5_INDEX = 17

                val PROJECTION = arrayOf(BaseColumns._ID, CloudAlbumColumns.ALBUM_ID, CloudAlbumColumns.TYPE,
                        CloudAlbumColumns.COVER, CloudAlbumColumns.NAME, CloudAlbumColumns.IMAGE_COUNT,
                        CloudAlbumColumns.VIDEO_COUNT, CloudAlbumColumns.CTIME, CloudAlbumColumns.MTIME,
                        CloudAlbumColumns.STATUS, CloudAlbumColumns.START_TIME, CloudAlbumColumns.END_TIME,
                        CloudAlbumColumns.NICKNAME, CloudAlbumColumns.SEX, CloudAlbumColumns.RELATIONSHIP,
                        CloudAlbumColumns.BIRTHDAY, CloudAlbumColumns.SERVER_PATH, CloudAlbumColumns.SERVER_MD5)
            }
        }
    }

    /**
     * _ID comes from BaseColumns. CTIME and MTIME feed the ORDER_ strings, and SERVER_PATH is the
     * match column used by deleteByServerPaths.
     */
    interface CloudAlbumColumns : BaseColumns {
        companion object {
            const val ALBUM_ID = "album_id"
            const val COVER = "cover"
            const val NAME = "name"
            const val STATUS = "status"
            const val TYPE = "type"
            const val IMAGE_COUNT = "image_count"
            const val VIDEO_COUNT = "video_count"
            const val MTIME = "mtime"
            const val START_TIME = "start_time"
            const val END_TIME = "end_time"
            const val NICKNAME = "nickname"
            const val SEX = "sex"
            const val RELATIONSHIP = "relationship"
            const val BIRTHDAY = "birthday"
            const val SERVER_PATH = "server_path"
            const val SERVER_MD5 = "server_md5"
            const val CTIME = "ctime"
        }
    }

    /**
     * Column names for the local media table read through AlbumLocalMediasTable. CATEGORY is
     * stored as "file_category" and TAG as "tag_id", so for those two the constant name differs
     * from the column name.
     */
    interface LocalMediaFileColumns : BaseColumns {
        companion object {
            const val BUCKET_DISPLAY_NAME = "bucket_display_name"
            const val BUCKET_ID = "bucket_id"
            const val CATEGORY = "file_category"
            const val DATE_TAKEN = "date_taken"
            const val TAG = "tag_id"
            const val IMAGE_WIDTH = "image_width"
            const val IMAGE_HEIGHT = "image_height"
            const val IS_OPTIMAL = "is_optimal"
            const val FILE_SIZE = "file_size"
            const val DURATION = "duration"
            const val LOCAL_URL = "local_url"
            const val BACKUP_STATE = "backup_state"
            const val THUMBNAIL_URL = "thumbnail_url"
            const val SUFFIX_NAME = "suffix_name"
            const val MGID = "mgid"
        }
    }

    /**
     * The constants are cursor positions in PROJECTION, where _ID is 0. YEAR, MONTH and DAY (2 to
     * 4) lack the _INDEX suffix but are positions too.
     */
    interface CloudAlbumFileQuery {
        companion object {
            const val FS_ID_INDEX = 1
            const val YEAR = 2
            const val MONTH = 3
            const val DAY = 4
            const val FILE_MD5_INDEX = 5
            const val FILE_NAME_INDEX = 6
            const val SERVER_CTIME_INDEX = 7
            const val SERVER_MTIME_INDEX = 8
            const val SERVER_PATH_INDEX = 9
            const val FILE_SIZE_INDEX = 10
            const val DATE_TAKEN_INDEX = 11

            const val IMAGE_WIDTH_INDEX = 12
            const val IMAGE_HEIGHT_INDEX = 13
            const val FILE_CATEGORY_INDEX = 14
            const val DURATION_INDEX = 15

            val PROJECTION = arrayOf(BaseColumns._ID, AlbumColumns.FS_ID, AlbumColumns.YEAR, AlbumColumns.MONTH, AlbumColumns.DAY,
                    AlbumColumns.FILE_MD5, AlbumColumns.FILE_NAME, AlbumColumns.SERVER_CTIME, AlbumColumns.SERVER_MTIME,
                    AlbumColumns.SERVER_PATH, AlbumColumns.FILE_SIZE, AlbumColumns.DATE_TAKEN, AlbumColumns.IMAGE_WIDTH, AlbumColumns.IMAGE_HEIGHT,
                    AlbumColumns.FILE_CATEGORY, AlbumColumns.DURATION)
        }
    }

    /**
     * 相册内文件列表的字段，分为 album字段 和 file字段。
     */
    object AlbumColumns {
        const val ALBUM_ID = "album_id"
        const val CITY = "city"
        const val COUNTRY = "country"
        const val DATE_TAKEN = "date_taken"
        const val YEAR = "year"
        const val MONTH = "month"
        const val DAY = "day"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val STREET = "street"

        const val PROVINCE = "province"
        const val DISTRICT = "district"

        const val RECOVERY = "recovery"
        const val IMAGE_WIDTH = "image_width"  //标示图片宽度
        const val IMAGE_HEIGHT = "image_height"  //标示图片高度

        const val IMAGE_ORIENTATION = "image_orientation"
        const val FACE_INFO = "face_info"
        const val FGID = "fgid"
        const val IS_OPTIMAL = "is_optimal"

        const val CTIME_ALT = "ctimte"  // ctimte 拼写错误

        /**
         * Unlike the const names above, these are mutable vars, and the get*Column functions
         * return whatever they hold at call time. CloudAlbumFileQuery.PROJECTION reads them once
         * when it is initialized, so a later reassignment is not seen there.
         */
        var FILE_NAME = "file_name"
        var SERVER_PATH = "server_path"
        var PARENT_PATH = "parent_path"
        var FILE_MD5 = "file_md5"
        var FILE_SIZE = "file_size"
        var FILE_CATEGORY = "file_category"
        var FILE_PROPERTY = "file_property"
        var SERVER_CTIME = "server_ctime"
        var SERVER_MTIME = "server_mtime"
        var CLIENT_CTIME = "client_ctime"
        var CLIENT_MTIME = "client_mtime"
        var BACKUP_STATE = "state"
        var FS_ID = "fs_id"
        var DURATION = "duration"

        fun getFsIdColumn() = FS_ID
        fun getLocalCTimeColumn() = CLIENT_CTIME
        fun getLocalMTimeColumn() = CLIENT_MTIME
        fun getMd5Column() = FILE_MD5
        fun getFilenameColumn() = FILE_NAME
        fun getServerCTimeColumn() = SERVER_CTIME
        fun getServerMTimeColumn() = SERVER_MTIME
        fun getPathColumn() = SERVER_PATH
        fun getSizeColumn() = FILE_SIZE
        fun getParentPathColumn() = PARENT_PATH
        fun getCategoryColumn() = FILE_CATEGORY
        fun getDurationColumn() = DURATION

        @JvmStatic
        fun buildBdussUri(bduss: String): Uri {
            return baseContentUri.buildUpon().appendPath(PATH_ALBUM_IMAGES).build().buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build()
        }

        /**
         * Uses the same album_images base plus an album_id parameter. The id goes through a string
         * template, so a null id becomes the text "null", and like bduss it is encoded twice.
         */
        fun buildAlbumImagesUri(albumId: Long?, bduss: String?): Uri {
            return baseContentUri.buildUpon().appendPath(PATH_ALBUM_IMAGES).build().buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter(ALBUM_ID_KEY, Uri.encode("$albumId")).build()
        }

        fun buildDaySummaryUri(albumId: Long?, bduss: String?): Uri {
            return baseContentUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter(ALBUM_ID_KEY, Uri.encode("$albumId")).appendPath(PATH_ALBUM_IMAGE)
                    .appendPath(PATH_ALBUM_IMAGES).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build()
        }

        fun buildMonthSummaryUri(albumId: Long?, bduss: String?): Uri {
            return baseContentUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter(ALBUM_ID_KEY, Uri.encode("$albumId")).appendPath(PATH_ALBUM_IMAGE)
                    .appendPath(PATH_ALBUM_IMAGES).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).build()
        }

        fun buildLocationSummaryUri(albumId: Long?, bduss: String?): Uri {
            return baseContentUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter(ALBUM_ID_KEY, Uri.encode("$albumId")).appendPath(PATH_ALBUM_IMAGE)
                    .appendPath(PATH_ALBUM_IMAGES).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_LOCATION)
                    .build()
        }

        /**
         * Deletes the album images whose server path is one of [paths]; returns true if any row was removed.
         */
        fun deleteByServerPaths(context: Context, bduss: String, paths: List<String>): Boolean {
            val uri: Uri? = buildBdussUri(bduss)
            var deleted = false
            if (uri != null) {
                // Each path is quoted with sqlEscapeString, which wraps it in single quotes and
                // doubles any inner quote. This is needed because the values go straight into the
                // selection text rather than into selection arguments.
                val escapedPaths = ArrayList<String>(paths.size)
                for (path in paths) {
                    escapedPaths.add(DatabaseUtils.sqlEscapeString(path))
                }
                // For example, paths /a and /b'c give ('/a','/b''c'), so the selection reads
                // server_path IN ('/a','/b''c').
                val selection = "(" + TextUtils.join(",", escapedPaths) + ")"
                // The provider returns the number of rows it removed. Any positive count makes the
                // method return true, while zero leaves deleted false.
                if (context.contentResolver.delete(uri, CloudAlbumColumns.SERVER_PATH + " IN " + selection, null) > 0) {
                    deleted = true
                }
            }
            return deleted
        }
    }


    /**
     * Shared path segments, keys and sort strings used by the nested builders; the nested
     * companions read baseContentUri from here.
     */
    companion object {
        const val PATH_ALBUM_IMAGES = "album_images"
        private const val PATH_ACTION = "action"
        const val PATH_CLOSE_DATABASE = "close_database"
        const val PATH_ALBUMS = "albums"
        const val PATH_ALBUM_IMAGE = "album_image"
        const val PATH_SUMMARY = "summary"
        const val PATH_SORT_BY = "sort_by"
        const val PATH_DAY = "day"
        const val PATH_MONTH = "month"
        const val PATH_LOCATION = "location"

        const val PATH_ALBUM_LOCAL_MEDIAS = "album_local_medias"

        const val ALBUM_ID_KEY = "album_id"

        /**
         * The provider serving these URIs must be registered under this authority, or
         * ContentResolver calls on them find no provider.
         */
        val contentAuthority: String = AppInfo.PACKAGE_NAME + ".album"

        val baseContentUri: Uri = Uri.parse("content://" + contentAuthority)

        /**
         * ORDER BY strings that sort by year, then month, then day, for example "year DESC , month
         * DESC , day DESC". They use const column names, so they are fixed to those columns.
         */
        val sortDescOrder = AlbumColumns.YEAR + " DESC , " + AlbumColumns.MONTH + " DESC , " + AlbumColumns.DAY + " DESC"
        val sortAscOrder = AlbumColumns.YEAR + " ASC , " + AlbumColumns.MONTH + " ASC , " + AlbumColumns.DAY + " ASC"

        @JvmStatic
        fun getBduss(uri: Uri?): String? {
            return Uri.decode(uri?.getQueryParameter("bduss"))
        }
    }


    /**
     * Groups the local media table's content URI, its URI builders and the projection used to read
     * its rows back.
     */
    class AlbumLocalMediasTable {

        class AlbumLocalMediasProjection {

            /**
             * Each constant is a column's position in PROJECTION, with _ID at 0. TAG (6) and DAY,
             * MONTH and YEAR (12 to 14) are positions even without the _INDEX suffix.
             */
            companion object {
                const val LOCAL_URL_INDEX = 1
                const val FILE_CATEGORY_INDEX = 2
                const val BACKUP_STATE_INDEX = 3
                const val THUMBNAIL_URL_INDEX = 4
                const val FILE_SIZE_INDEX = 5
                const val TAG = 6
                const val SUFFIX_NAME_INDEX = 7
                const val IMAGE_WIDTH_INDEX = 8
                const val IMAGE_HEIGHT_INDEX = 9
                const val DATE_TAKEN_INDEX = 10
                const val DURATION_INDEX = 11
                const val DAY = 12
                const val MONTH = 13
                const val YEAR = 14
                const val CLIENT_CTIME_INDEX = 15
                const val FILE_NAME_INDEX = 16
                const val MGID_INDEX = 17
                const val IS_OPTIMAL_INDEX = 18

                @JvmField
                val PROJECTION = arrayOf(BaseColumns._ID, LocalMediaFileColumns.LOCAL_URL, LocalMediaFileColumns.CATEGORY, LocalMediaFileColumns.BACKUP_STATE, LocalMediaFileColumns.THUMBNAIL_URL, LocalMediaFileColumns.FILE_SIZE, LocalMediaFileColumns.TAG, LocalMediaFileColumns.SUFFIX_NAME, LocalMediaFileColumns.IMAGE_WIDTH, LocalMediaFileColumns.IMAGE_HEIGHT, LocalMediaFileColumns.DATE_TAKEN, LocalMediaFileColumns.DURATION, AlbumColumns.DAY, AlbumColumns.MONTH, AlbumColumns.YEAR, "client_ctime", "file_name", LocalMediaFileColumns.MGID, LocalMediaFileColumns.IS_OPTIMAL)
            }

        }

        companion object {

            val contentUri: Uri = baseContentUri.buildUpon().appendPath(PATH_ALBUM_LOCAL_MEDIAS).build()

            /**
             * Integer filter codes for all, image or video media; nothing in this file maps them
             * to a query.
             */
            const val TYPE_ALL = 0
            const val TYPE_IMAGE = 1
            const val TYPE_VIDEO = 2

            const val ORDER_DATE_TAKEN_DESC = LocalMediaFileColumns.DATE_TAKEN + " DESC "

            @JvmStatic
            fun buildBdussUri(bduss: String?): Uri {
                return contentUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build()
            }

            @JvmStatic
            fun buildAlbumMediaUri(bduss: String?, albumId: String?): Uri {
                return contentUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                        .appendQueryParameter(ALBUM_ID_KEY, Uri.encode(albumId)).build()
            }

            @JvmStatic
            fun buildDaySummaryUri(albumId: String?, bduss: String?): Uri {
                return contentUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                        .appendQueryParameter(ALBUM_ID_KEY, Uri.encode(albumId))
                        .appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build()
            }

            @JvmStatic
            fun buildMonthSummaryUri(albumId: String?, bduss: String?): Uri {
                return contentUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                        .appendQueryParameter(ALBUM_ID_KEY, Uri.encode(albumId))
                        .appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).build()
            }
        }

    }
}
