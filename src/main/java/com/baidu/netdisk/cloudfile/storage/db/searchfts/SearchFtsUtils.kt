package com.baidu.netdisk.cloudfile.storage.db.searchfts

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.utils.CollectionUtils
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.fp.Either

object SearchFtsUtils {

    private const val PATH_NAME = "name"
    private const val PATH_DATABASES = "databases"
    private const val PATH_RECOGNITION = "recognition"

    /**
     * Only ROWID is projected, so each row's first column is its row id.
     */
    private val NAME_PROJECTION: Array<String> by lazy {
        arrayOf(FtsRowIdColumn.ROW_ID_COLUMN)
    }

    /**
     * Column order matters: the reader takes fid from index 0 and operator_id from index 1.
     */
    private val RECOGNITION_PROJECTION: Array<String> by lazy {
        arrayOf("fid", "operator_id")
    }

    /**
     * 创建authority
     */
    @JvmStatic
    fun getAuthority(): String {
        return AppInfo.PACKAGE_NAME + ".searchfts"
    }

    private fun getBaseUri(): String {
        return ContentResolver.SCHEME_CONTENT + "://" + getAuthority()
    }

    /**
     * getBdussFromUri reads this same bduss query parameter back from a URI.
     */
    private fun buildUri(table: String, bduss: String?): Uri {
        val baseUri = Uri.parse(getBaseUri())
        return baseUri.buildUpon().appendPath(table)
            .appendQueryParameter("bduss", bduss)
            .build()
    }

    /**
     * 从表中删除
     *
     * @param rowIds 删除的主键
     */
    private fun deleteFromTables(context: Context, bduss: String, rowIds: String) {
        // rowIds goes into both selections as it is, so it must already be a comma-separated list;
        // for ids 5 and 7 the selections are ROWID IN (5,7) and fid IN (5,7).
        context.contentResolver.delete(buildNameUri(bduss), "${FtsRowIdColumn.ROW_ID_COLUMN} IN ($rowIds)", null)
        context.contentResolver.delete(buildRecognitionUri(bduss), "fid IN ($rowIds)", null)
    }

    /**
     * 将一个URI拆分出bduss值
     *
     * @param uri 给定URI
     * @return 解码后的bduss值
     */
    @JvmStatic
    fun getBdussFromUri(uri: Uri): String? {
        return Uri.decode(uri.getQueryParameter("bduss"))
    }

    /**
     * 查询Name表的fids
     *
     * @param query where条件
     * @param sortOrder 排序条件
     * @return Fid列表的字符串
     */
    @JvmStatic
    fun queryNamesQuoted(
        context: Context?,
        bduss: String, query: String, sortOrder: String?
    ): String? {
        // For row ids 12 and 34 the list is built as '12','34'; with no rows the result is two
        // quotes with nothing between them.
        val sb = StringBuilder()
        sb.append("'")
        val cursorResult = try {
            success(context?.contentResolver?.query(buildNameUri(bduss), getNameColumns(), query, null, sortOrder, null))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // A failed query ends the method with null before any row is read.
        val nameCursor = cursorResult.successOrNull() ?: return null
        val readResult = try {
            success(nameCursor.use {
                val count = it.count
                if (count > 0) {
                    var first = true
                    it.asSequence().forEach { row ->
                        val rowId = row.getString(0)
                        // The first flag puts the ',' separator only between entries, never before
                        // the first one.
                        if (!first) {
                            sb.append("','")
                        } else {
                            first = false
                        }
                        sb.append(rowId)
                    }
                }
                count
            })
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // A read failure returns null, like a failed query, so no partial list is returned.
        readResult.successOrNull() ?: return null
        return sb.append("'").toString()
    }

    /**
     * 查询recognition表的fids
     *
     * @param query where条件
     * @param sortOrder 排序条件
     * @return Fid列表的字符串
     */
    @JvmStatic
    fun queryRecognitionKeys(
        context: Context?,
        bduss: String, query: String, sortOrder: String?
    ): String? {
        // Uses the same quoting and null rules as queryNamesQuoted, but each entry combines two
        // columns instead of a single row id.
        val sb = StringBuilder()
        sb.append("'")
        val cursorResult = try {
            success(context?.contentResolver?.query(buildRecognitionUri(bduss), getRecognitionColumns(), query, null, sortOrder, null))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        val recognitionCursor = cursorResult.successOrNull() ?: return null
        val readResult = try {
            success(recognitionCursor.use {
                val count = it.count
                if (count > 0) {
                    var first = true
                    it.asSequence().forEach { row ->
                        val fid = row.getString(0)
                        val operatorId = row.getInt(1)
                        if (!first) {
                            sb.append("','")
                        } else {
                            first = false
                        }
                        // Each entry joins fid and operator id with an underscore, so fid 100 with
                        // operator 3 gives '100_3'.
                        sb.append(fid).append("_").append(operatorId)
                    }
                }
                count
            })
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // As in queryNamesQuoted, a read error returns null.
        readResult.successOrNull() ?: return null
        return sb.append("'").toString()
    }

    private fun getNameColumns(): Array<String> {
        return NAME_PROJECTION
    }

    private fun getRecognitionColumns(): Array<String> {
        return RECOGNITION_PROJECTION
    }

    @JvmStatic
    fun buildNameUri(bduss: String?): Uri {
        return buildUri(PATH_NAME, bduss)
    }

    @JvmStatic
    fun buildRecognitionUri(bduss: String?): Uri {
        return buildUri(PATH_RECOGNITION, bduss)
    }

    /**
     * 删除bduss对应的表
     *
     * @param bduss 指定的bduss
     */
    @Suppress("TooGenericExceptionCaught")
    @JvmStatic
    fun deleteDatabases(context: Context?, bduss: String?): Either<Throwable, Int?> {
        return try {
            // Returns success holding the provider's count, or null when context is null; a thrown
            // error is logged and returned as failure.
            success(context?.contentResolver?.delete(buildUri(PATH_DATABASES, bduss), null, null))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
    }

    /**
     * 更新数据库
     * @param bduss 指定的bduss
     */
    @Suppress("TooGenericExceptionCaught")
    @JvmStatic
    fun updateDatabases(context: Context?, bduss: String?): Either<Throwable, Int?> {
        return try {
            // Mirrors deleteDatabases but sends an update with no values and no selection to the
            // same databases path.
            success(context?.contentResolver?.update(buildUri(PATH_DATABASES, bduss), null, null, null))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
    }

    /**
     * 删除搜索表数据
     */
    @JvmStatic
    fun <T>deleteFtsAsync(context: Context?, bduss: String, fids: List<T>) {
        // An empty list returns at once, so no background task starts.
        if (CollectionUtils.isEmpty(fids)) {
            return
        }
        // Ids are joined on the caller's thread, using each element's toString, before the task is
        // created.
        val ftsIds = TextUtils.join(",", fids)
        object : BackgroundTask("delete-fts") {
            override fun performExecute() {
                context?.let {
                    try {
                        deleteFromTables(it, bduss, ftsIds)
                    } catch (databaseError: Throwable) {
                        // Errors are logged and not rethrown, so the caller never learns whether
                        // the delete worked; a null context skips the delete.
                        e(databaseError)
                    }
                }
            }
        }.start()
    }

    const val FTS_SQL_TAG = "FTS_SQL"
}
