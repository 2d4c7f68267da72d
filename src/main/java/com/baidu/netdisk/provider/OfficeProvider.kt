/*
 * Serves the browse-position table for one URI pattern registered under a generated match code.
 * Each of query, insert, bulkInsert, delete and update acts only when the given match equals that
 * code. It then runs against Tables.TABLE_NAME on the database passed in, and for writes it
 * notifies the request URI. Any other match yields null or 0. The caller supplies the database,
 * and getOpenHelper returns null.
 */
package com.baidu.netdisk.provider

import android.content.ContentResolver
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.IContentProvider
import com.baidu.netdisk.db.IOpenable
import com.baidu.netdisk.kernel.KernelLog

class OfficeProvider(var openable: IOpenable,
                     var threadInTransaction: ThreadLocal<Boolean>):IContentProvider {
    /**
     * Returns false for every code.
     */
    override fun isVersionSupported(code: Int): Boolean {
        return false
    }

    var TAG = "OffieProviderInfo"
    /**
     * The code is the class's hashCode plus one, so it can differ between processes; addUri and
     * the CRUD checks read the same field, which keeps them consistent.
     */
    private val MATCH_CODE = OfficeProvider::class.java.hashCode()
    val matchCode = MATCH_CODE + 1
    override fun query(match: Int, resolver: ContentResolver?, db: SQLiteDatabase?, uri: Uri?, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        if (match == matchCode){
            KernelLog.d(TAG, "query")
            db?.let {
                return db.query(Tables.TABLE_NAME, projection, selection, selectionArgs, "", "", sortOrder)
            }
        }
        return null
    }

    override fun insert(match: Int, resolver: ContentResolver?, db: SQLiteDatabase?, uri: Uri?, values: ContentValues?): Uri? {
        if (match == matchCode){
            KernelLog.d(TAG, "insert")
            db?.let {
                // CONFLICT_REPLACE swaps out any row already holding this file_path; the request
                // URI, not a row URI, is returned, and the notify runs even when db is null.
                db.insertWithOnConflict(Tables.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            onInsertNotify(match, resolver, uri, values)
            KernelLog.d(TAG,"【预览文档】insert 通知 uri $uri")
            return uri
        }
        return null
    }

    override fun bulkInsert(match: Int, resolver: ContentResolver?, db: SQLiteDatabase?, uri: Uri?, valuess: Array<out ContentValues>?): Int {
        if (match == matchCode){
            // Builds one multi-row INSERT, so two entries give VALUES ('p1', 'a'), ('p2', 'b'); a
            // missing value appends the text null, which SQLite reads as NULL.
            val sql = StringBuilder()
            sql.append("INSERT INTO ")
                    .append(Tables.TABLE_NAME)
                    .append(" (")
                    .append(OfficeContract.BrowseColumns.FILE_POSITION)
                    .append(", ")
                    .append(OfficeContract.BrowseColumns.FILE_PATH)
                    .append(") VALUES ")
            valuess?.forEachIndexed { i, v ->
                sql.append("(")
                        .append(v.getAsString(OfficeContract.BrowseColumns.FILE_POSITION)?.let { DatabaseUtils.sqlEscapeString(it) })
                        .append(", ")
                        .append(v.getAsString(OfficeContract.BrowseColumns.FILE_PATH)?.let { DatabaseUtils.sqlEscapeString(it) })
                        .append(")")
                if (i != valuess.size - 1) {
                    sql.append(", ")
                }
            }
            var insertCount = 0
            db?.let {
                db.execSQL(sql.toString())
                // The count is the array size, because execSQL reports no affected rows.
                insertCount = valuess?.size ?: 0
            }
            onInsertNotify(match, resolver, uri, null)
            return insertCount
        }
        // Returns 0 when the URI does not match.
        return 0
    }

    override fun delete(match: Int, resolver: ContentResolver?, db: SQLiteDatabase?, uri: Uri?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (match == matchCode){
            KernelLog.d(TAG, "delete")
            var deleteCount = 0;
            db?.let {
                deleteCount = db.delete(Tables.TABLE_NAME, selection, selectionArgs)
            }
            onDeleteNotify(match, resolver,uri)
            return deleteCount
        }
        return 0
    }

    override fun update(match: Int, resolver: ContentResolver?, db: SQLiteDatabase?, uri: Uri?, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (match == matchCode){
            KernelLog.d(TAG, "update")
            var updateCount = 0
            db?.let {
                // Returns the number of rows the selection changed; the notify follows whether or
                // not any changed.
                updateCount = db.update(Tables.TABLE_NAME, values, selection, selectionArgs)
            }
            onUpdateNotify(match, resolver, uri, values)
            return updateCount
        }
        return 0
    }

    override fun onInsertNotify(match: Int, resolver: ContentResolver?, uri: Uri?, values: ContentValues?) {
        notifyUriChanged(resolver, uri)
    }

    override fun onUpdateNotify(match: Int, resolver: ContentResolver?, uri: Uri?, values: ContentValues?) {
        notifyUriChanged(resolver, uri)
    }

    private fun notifyUriChanged(resolver: ContentResolver?, uri: Uri?) {
        if (uri != null) {
            // No observer is excluded and syncToNetwork is false; a null uri sends nothing.
            resolver?.notifyChange(uri, null, false)
        }
    }

    /**
     * A null authority registers nothing.
     */
    fun registerUris(authority: String?, matcher: UriMatcher?) {
        authority?.let { addUri(it, matcher) }
    }

    override fun addUri(authority: String, matcher: UriMatcher?) {
        // Only the path is matched, so the bduss query parameter plays no part in matching.
        matcher?.addURI(authority, "office/officebrowse/position", matchCode)
    }

    override fun getOpenHelper(): DatabaseOpenHelper? {
        return null
    }

    override fun onDeleteNotify(match: Int, resolver: ContentResolver?, uri: Uri?) {
        notifyUriChanged(resolver, uri)
    }

}
