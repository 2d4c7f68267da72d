/*
 * Describes the novel-service content provider: a base URI under the "novel_service" path, column
 * names for the local novel, netdisk novel and shelf-list tables, and a projection array for each
 * table paired with index constants for reading cursors. A query passes one of these projections,
 * and the caller then reads each column by its matching index constant. The order of each
 * projection array and its index constants must therefore change together. The two URI builders
 * add a table path and a bduss query parameter to the base URI, one reading bduss from the current
 * account and one taking it from the caller.
 */
package com.baidu.netdisk.novelservice.db

import android.net.Uri
import android.provider.BaseColumns
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.kernel.architecture.data.BaseContract

/**
 * provider uri定义
 */
class NovelServiceContract : BaseContract {
    companion object {
        val CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME

        val BASE_CONTENT_URI: Uri = Uri.parse("content://" + BaseContract.CONTENT_AUTHORITY).buildUpon().appendPath("novel_service").build()

        /**
         * Query parameter name under which both table URIs carry the account's bduss.
         */
        const val QUERY_BDUSS = "bduss"
        const val STATE_IDLE = 0
        const val STATE_RUNNING = 1
        const val STATE_DONE = 2
        const val STATE_ERROR = -1
    }

    /**
     * 本地小说表字段名定义
     */
    interface LocalNovelColums : BaseColumns {
        companion object {
            const val FILE_NAME = "file_name"
            const val MD5 = "MD5"
            const val SIZE = "size"
            const val MTIME = "mtime"
            const val FILE_TYPE = "file_type"
            const val LOCAL_PATH = "local_path"
            const val EXIST_SHELF = "EXIST_SHELF"
        }
    }

    /**
     * 本地小说表query时所用字段下标
     */
    interface LocalNovelQuery {
        companion object {
            const val ID_INDEX = 0
            const val FILE_NAME_INDEX = 1
            const val LOCAL_PATH_INDEX = 2
            const val SIZE = 3
            const val MTIME_INDEX = 4
            const val FILE_TYPE_INDEX = 5
            const val EXIST_SHELF_INDEX = 6
            const val MD5_INDEX = 7

            /**
             * The cursor returns columns in this order, so reordering it without updating the
             * indexes above makes every read fetch the wrong column.
             */
            val projection = arrayOf(
                BaseColumns._ID,
                LocalNovelColums.FILE_NAME,
                LocalNovelColums.LOCAL_PATH,
                LocalNovelColums.SIZE,
                LocalNovelColums.MTIME,
                LocalNovelColums.FILE_TYPE,
                LocalNovelColums.EXIST_SHELF,
                LocalNovelColums.MD5)
        }
    }

    /**
     * 网盘小说表字段名定义
     */
    interface NetdiskNovelColums : BaseColumns {
        companion object {
            const val FILE_NAME = "file_name"
            const val MD5 = "MD5"
            const val SIZE = "size"
            const val MTIME = "mtime"
            const val SERVER_PATH = "server_path"
            const val FS_ID = "fs_id"
            const val FILE_TYPE = "file_type"
            const val EXIST_SHELF = "EXIST_SHELF"
        }
    }

    /**
     * 网盘小说表query时所用字段下标
     */
    interface NetdiskNovelQuery {
        companion object {
            const val ID_INDEX = 0
            const val FS_ID_INDEX = 1
            const val FILE_NAME_INDEX = 2
            const val SERVER_PATH_INDEX = 3
            const val SIZE = 4
            const val MTIME_INDEX = 5
            const val FILE_TYPE_INDEX = 6
            const val EXIST_SHELF_INDEX = 7
            const val MD5_INDEX = 8

            val projection = arrayOf(
                BaseColumns._ID,
                NetdiskNovelColums.FS_ID,
                NetdiskNovelColums.FILE_NAME,
                NetdiskNovelColums.SERVER_PATH,
                NetdiskNovelColums.SIZE,
                NetdiskNovelColums.MTIME,
                NetdiskNovelColums.FILE_TYPE,
                NetdiskNovelColums.EXIST_SHELF,
                NetdiskNovelColums.MD5)
        }
    }

    /**
     * 书架表字段定义
     */
    interface NovelShelfListColumns : BaseColumns {
        companion object {
            const val CONTENT_ID = "content_id"
            const val NOVEL_NAME = "novel_name"
            const val LOCAL_PATH = "local_path"
            const val REMOTE_PATH = "remote_path"
            const val PERCENT = "percent"
            const val MODIFY_TIME = "modify_time"
            const val NOVEL_TYPE = "novel_type"
            const val SIZE = "size"
            const val NOVEL_ID = "novel_id"
            const val MD5 = "md5"
            const val SKU_ID = "sku_id"
            const val NOVEL_THUMB = "novel_thumb"
        }
    }

    /**
     * 书架表query时所用字段下标
     */
    interface NovelShelfListQuery {
        companion object {
            //用的是规定字段名称
            const val ID_INDEX = 0
            const val CONTENT_ID_INDEX = 1
            const val NOVEL_NAME_INDEX = 2
            const val LOCAL_PATH_INDEX = 3
            const val REMOTE_PATH_INDEX = 4
            const val PERCENT_INDEX = 5
            const val MODIFY_TIME_INDEX = 6
            const val NOVEL_TYPE_INDEX = 7
            const val SIZE = 8
            const val NOVEL_ID_INDEX = 9
            const val MD5_INDEX = 10
            const val SKU_ID_INDEX = 11
            const val NOVEL_THUMB_INDEX = 12
            val projection = arrayOf(
                BaseColumns._ID,
                NovelShelfListColumns.CONTENT_ID,
                NovelShelfListColumns.NOVEL_NAME,
                NovelShelfListColumns.LOCAL_PATH,
                NovelShelfListColumns.REMOTE_PATH,
                NovelShelfListColumns.PERCENT,
                NovelShelfListColumns.MODIFY_TIME,
                NovelShelfListColumns.NOVEL_TYPE,
                NovelShelfListColumns.SIZE,
                NovelShelfListColumns.NOVEL_ID,
                NovelShelfListColumns.MD5,
                NovelShelfListColumns.SKU_ID,
                NovelShelfListColumns.NOVEL_THUMB)
        }
    }

    /**
     * 书架表uri拼装
     */
    object NovelShelfListUriBuilder {
        /**
         * Reads bduss from the current account on every call, so the URI belongs to whichever user
         * is signed in at that moment.
         */
        fun getNovelShelfListUri(): Uri {
            val builder = BASE_CONTENT_URI.buildUpon()
            val bduss = AccountUtils.getInstance().getBduss()
            builder.appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
            // Uri.Builder stores path and query separately, so adding the path after the parameter
            // still yields .../novel_service/novel_shelf_list?bduss=....
            builder.appendPath("novel_shelf_list")
            return builder.build()
        }
    }

    /**
     * 本地小说列表uri字段定义
     */
    object LocalNovelUriBuilder {
        /**
         * Unlike the shelf-list builder, this takes bduss as a parameter, so the URI is for
         * whatever account the caller supplies.
         */
        fun getLocalNovelUri(bduss: String): Uri {
            val builder = BASE_CONTENT_URI.buildUpon()
            builder.appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
            builder.appendPath("local_novel")
            return builder.build()
        }
    }
}
