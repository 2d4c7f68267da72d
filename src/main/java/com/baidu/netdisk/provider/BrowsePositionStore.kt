/*
 * Reads, writes, deletes and prunes a per-path position string kept by a content provider. Every
 * call addresses a URI built from the current account's bduss, which is fetched from AccountUtils
 * at call time. Rows are keyed by file_path: loadPosition looks one up, savePosition queries first
 * and then updates or inserts, and deletePosition removes by path. trimPositions reads all paths
 * newest-first by _id and deletes the tail past a fixed limit in a single IN-list delete. Each
 * query cursor is closed in a finally block.
 */
package com.baidu.netdisk.provider

import android.content.ContentResolver
import android.content.ContentValues
import android.database.DatabaseUtils
import android.provider.BaseColumns
import android.text.TextUtils

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.db.cursor.CursorUtils

import java.util.ArrayList

class BrowsePositionStore(var mBduss: String) {

    fun loadPosition(resolver: ContentResolver, path: String): String? {
        val bduss = AccountUtils.getInstance().bduss
        var cursor = resolver.query(
                OfficeContract.BrowsePositionContract.buildPositionUri(bduss),
                arrayOf(BaseColumns._ID, OfficeContract.BrowseColumns.FILE_POSITION),
                OfficeContract.BrowseColumns.FILE_PATH + " =? ",
                arrayOf(path),
                null)
        try {
            if (!CursorUtils.hasData(cursor)) {
                return null
            }
            // Only file_position is read; the _ID column in the projection is not used here.
            return cursor?.getString(cursor.getColumnIndex(
                    OfficeContract.BrowseColumns.FILE_POSITION))
        } finally {
            // This also runs after the early null return, so the cursor is closed on both paths.
            CursorUtils.closeCursor(cursor)
        }
    }

    fun savePosition(resolver: ContentResolver, path: String, json: String) {
        val bduss = AccountUtils.getInstance().bduss
        val uri = OfficeContract.BrowsePositionContract.buildPositionUri(bduss)
        var cursor = resolver.query(uri, arrayOf(BaseColumns._ID),
                OfficeContract.BrowseColumns.FILE_PATH + "=?", arrayOf(path), null)
        try {
            val values = ContentValues().apply {
                put(OfficeContract.BrowseColumns.FILE_PATH, path)
                put(OfficeContract.BrowseColumns.FILE_POSITION, json)
            }
            // Updating an existing row keeps its _id, so re-saving a path does not make it newest
            // in the _id DESC order that trimPositions uses; only a path not yet stored gets a
            // fresh, larger _id.
            if (CursorUtils.hasData(cursor)) {
                resolver?.update(uri, values,
                        OfficeContract.BrowseColumns.FILE_PATH + "=?",
                        arrayOf(path))
            } else {
                resolver?.insert(uri, values)
            }
        } finally {
            CursorUtils.closeCursor(cursor)
        }
    }

    fun deletePosition(resolver: ContentResolver, path: String): Int {
        // An empty path returns 0 without calling the provider.
        if (path.isNullOrEmpty()) return 0
        val bduss = AccountUtils.getInstance().bduss
        return resolver.delete(
                OfficeContract.BrowsePositionContract.buildPositionUri(bduss),
                OfficeContract.BrowseColumns.FILE_PATH + " =? ",
                arrayOf(path)
        )
    }

    /**
     * Deletes the records beyond the first COUNT_LIMIT rows.
     */
    fun trimPositions(resolver: ContentResolver) {
        val COUNT_LIMIT = 1000
        val bduss = AccountUtils.getInstance().bduss
        val uri = OfficeContract.BrowsePositionContract.buildPositionUri(bduss)
        val cursor = resolver.query(uri,
                arrayOf(OfficeContract.BrowseColumns.FILE_PATH),
                null, null, BaseColumns._ID + " DESC")
        cursor?.let {
            try {
                // Nothing is trimmed until the table holds more than 1000 rows; the query sorts
                // newest rows first, so the oldest rows are the ones beyond the limit.
                if (CursorUtils.hasData(it) && it.count > COUNT_LIMIT) {
                    val deletePaths = ArrayList<String?>()
                    it.move(COUNT_LIMIT)
                    // Collects file_path from the current row through the last one, which are the
                    // oldest rows by _id.
                    do {
                        deletePaths.add(it.getString(it.getColumnIndex(OfficeContract.BrowseColumns.FILE_PATH)))
                    } while (it.moveToNext())
                    val deleteBduss = AccountUtils.getInstance().bduss
                    // All collected paths go into one delete; sqlEscapeString quotes each one and
                    // doubles inner quotes, so the paths a and b'c become IN ('a','b''c').
                    resolver.delete(
                            OfficeContract.BrowsePositionContract.buildPositionUri(deleteBduss),
                            OfficeContract.BrowseColumns.FILE_PATH +
                                    " IN (" + TextUtils.join(",", deletePaths.map { p -> DatabaseUtils.sqlEscapeString(p.toString()) }) + ")",
                            null)
                }
            } finally {
                CursorUtils.closeCursor(it)
            }
        }
    }
}
