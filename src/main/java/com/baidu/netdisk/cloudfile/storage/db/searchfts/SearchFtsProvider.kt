/*
 * Content provider over a per-account full-text search database with two tables: file names (uri
 * code 1) and content recognitions (code 2). Every call goes through check first. check rejects a
 * uri whose bduss differs from the current account's and requires user info; it then lazily opens
 * SearchFtsDatabase. That database is given two cursor sources that read fid/file_name and
 * recognition rows from the cloud file provider. Writes are serialized on the provider instance.
 * applyBatch runs all operations in one transaction and sets a thread-local flag, so the nested
 * write calls it triggers skip their own synchronized block. Uri code 3 names no table; deleting
 * it closes the database, and updating it rebuilds the tables.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.OperationApplicationException
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.database.Column
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.database.extension.toCursor
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.contentId
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.w

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteException

@Tag("SearchFtsProvider")
class SearchFtsProvider : ContentProvider() {

    /**
     * Stays null until initDatabase runs and is reset by close, so the next checked call reopens
     * it.
     */
    private var openHelper: SearchFtsDatabase? = null
    /**
     * Guards lazy creation only; write calls lock on the provider instance itself.
     */
    private val lock = Object()

    /**
     * Codes 1, 2 and 3 are read by query, getTable and onBulkInsert, so they must stay in step
     * with each other.
     */
    private val matcher by lazy {
        UriMatcher(UriMatcher.NO_MATCH).apply {
            val authority = SearchFtsUtils.getAuthority()
            addURI(authority, "name", 1)
            addURI(authority, "recognition", 2)
            addURI(authority, "databases", 3)
        }
    }

    // Set while applyBatch runs its transaction, so nested calls on that thread skip the provider lock
    private val threadInTransaction = TransactionFlag()

    override fun onCreate(): Boolean {
        // No database work happens here; the database is opened on the first call that passes
        // check, or by applyBatch.
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, limit: String?): Cursor? {
        val bduss = SearchFtsUtils.getBdussFromUri(uri)
        // A mismatched account or missing user info gives a null cursor.
        if (!check(bduss)) return null

        val projectionStr = projection?.joinToString(separator = ",")
        var sql: String? = null
        var args: Array<String>? = null
        // The selection is bound as the fts MATCH text; a null selection becomes the literal text
        // "null" through the string template.
        val matchText = "$selection"
        val code = matcher.match(uri)
        when (code) {
            1 -> {
                // limit is appended with no separator, so it must carry its own leading space and
                // keyword, e.g. " LIMIT 20" gives "SELECT * FROM cloud_file_name_fts(?) LIMIT 20".
                sql = "${queryName(projectionStr)}${limit ?: ""}"
                args = arrayOf(matchText)
            }
            2 -> {
                // Recognition hits whose fid already matches by name are excluded, since the name
                // table's ROWID is the fid; both placeholders bind the same text.
                sql = "SELECT ${projectionStr ?: "*"} FROM content_recognition_fts(?) " +
                        "WHERE fid NOT IN(${queryName("ROWID")}) ${limit ?: ""}"
                args = arrayOf(matchText, matchText)
            }
        }
        // Any other uri, including code 3, returns null.
        return sql?.let {
            openHelper?.readableDatabase?.rawQuery(sql, args)
        }
    }

    /**
     * Calling an fts5 table with an argument is the table-valued form of MATCH, with the argument
     * as the query.
     */
    private fun queryName(projectionStr: String?) = "SELECT ${projectionStr
            ?: "*"} FROM $TABLE_FILE_NAME_FTS(?)"

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // True only on the thread currently inside applyBatch's transaction, which already holds
        // this monitor.
        if (threadInTransaction.get() == true) {
            return onInsert(uri, values)
        }
        synchronized(this) {
            return onInsert(uri, values)
        }
    }

    private fun onInsert(uri: Uri, values: ContentValues?): Uri? {
        val bduss = SearchFtsUtils.getBdussFromUri(uri)
        // On a failed check, the input uri comes back unchanged rather than null.
        if (!check(bduss)) return uri
        d("insert: $uri")
        var insertId = -1L
        try {
            val db = openHelper?.writableDatabase
            if (db != null) {
                val table = d(getTable(uri), "table") ?: return uri
                // CONFLICT_REPLACE overwrites an existing row that has the same key instead of
                // failing.
                insertId = db.insertWithOnConflict(table, null, d(values, "values"),
                        SQLiteDatabase.CONFLICT_REPLACE)
            }
        } catch (e: SQLiteException) {
            throw android.database.sqlite.SQLiteException(e.message)
        }

        // insertId stays -1 when no database is open.
        return uri.contentId(d(insertId, "insert id"))
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        if (threadInTransaction.get() == true) {
            return onDelete(uri, selection, selectionArgs)
        }
        synchronized(this) {
            return onDelete(uri, selection, selectionArgs)
        }
    }

    private fun onDelete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val bduss = SearchFtsUtils.getBdussFromUri(uri)
        if (!check(bduss)) return 0
        d("delete: $uri, $selection, $selectionArgs")
        val table = getTable(uri)
        // Deleting the database uri closes the database instead of removing rows
        if (table == "TABLE_DATABASE") {
            // Returns 1 as a marker; the next checked call reopens the database through
            // initDatabase.
            close()
            return 1
        }
        val result: Int
        try {
            // An unmatched uri or a missing helper gives 0 rows.
            result = openHelper?.writableDatabase?.let { db ->
                d(table, "delete")?.let { db.delete(it, selection, selectionArgs) }
            } ?: 0
        } catch (e: SQLiteException) {
            throw android.database.sqlite.SQLiteException(e.message)
        }

        return result
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (threadInTransaction.get() == true) {
            return onUpdate(uri, values, selection, selectionArgs)
        }
        synchronized(this) {
            return onUpdate(uri, values, selection, selectionArgs)
        }
    }

    private fun onUpdate(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val bduss = SearchFtsUtils.getBdussFromUri(uri)
        if (!check(bduss)) return 0
        var result: Int
        val table = d(getTable(uri), "update")
        if (table != null) {
            // Updating the database uri rebuilds the tables
            if (table == "TABLE_DATABASE") {
                try {
                    openHelper?.rebuildTables()
                    result = 1
                } catch (e: SQLiteException) {
                    throw android.database.sqlite.SQLiteException(e.message)
                }
            } else {
                try {
                    result = openHelper?.writableDatabase?.run {
                        // A missing helper gives 0.
                        update(table, values, selection, selectionArgs)
                    } ?: 0
                } catch (e: SQLiteException) {
                    throw android.database.sqlite.SQLiteException(e.message)
                }
            }
            return result
        }
        return 0
    }

    override fun bulkInsert(uri: Uri, values: Array<out ContentValues>): Int {
        if (threadInTransaction.get() == true) {
            return onBulkInsert(uri, values)
        }
        synchronized(this) {
            return onBulkInsert(uri, values)
        }
    }

    private fun onBulkInsert(uri: Uri, values: Array<out ContentValues>): Int {
        val bduss = SearchFtsUtils.getBdussFromUri(uri)
        if (!check(bduss)) return 0
        var result = 0
        try {
            result = when (d(matcher.match(uri), "bulkInsert match")) {
                // Reports values.size, not a count from the database, whenever the helper exists
                // and its call yields a non-null value; an unmatched uri gives 0.
                1 -> openHelper?.bulkInsertFileNames(values)?.let { values.size }
                2 -> openHelper?.bulkInsertRecognitions(values)?.let { values.size }
                else -> null
            } ?: 0
        } catch (e: SQLiteException) {
            throw android.database.sqlite.SQLiteException(e.message)
        }

        return result
    }

    @Throws(OperationApplicationException::class)
    override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        // Only user info is checked here; each operation's own insert, update or delete still runs
        // check against its uri.
        val userinfo = AccountManager.getInstance().getUserInfo()
        if (TextUtils.isEmpty(userinfo)) {
            w("userinfo is null")
            return emptyArray()
        }
        initDatabase(userinfo)
        // Held for the whole batch, so no other write interleaves with the transaction.
        synchronized(this) {
            val db = openHelper?.writableDatabase ?: return emptyArray()
            db.beginTransactionNonExclusive()
            // Set after the transaction starts, so the provider calls made by apply run on this
            // thread without re-locking.
            threadInTransaction.set(true)
            try {
                val contentProviderResults = operations.map {
                    it.apply(this@SearchFtsProvider, emptyArray(), 0)
                }.toTypedArray()
                // Reached only when every operation succeeds; any throw leaves the transaction
                // unmarked, and endTransaction then rolls it back.
                db.setTransactionSuccessful()
                return contentProviderResults
            } catch (e: SQLiteException) {
                throw android.database.sqlite.SQLiteException(e.message)
            } finally {
                db.endTransaction()
                // Cleared in finally, so a failed batch doesn't leave this thread bypassing the
                // lock.
                threadInTransaction.set(false)
            }
        }
    }

    private fun getTable(uri: Uri) = when (matcher.match(uri)) {
        1 -> TABLE_FILE_NAME_FTS
        2 -> "content_recognition_fts"
        // A pseudo table name that onDelete and onUpdate treat as a command rather than a table.
        3 -> "TABLE_DATABASE"
        else -> null
    }

    private fun check(bduss: String?): Boolean {
        // An empty bduss in the uri skips the account comparison; only a non-empty, different one
        // is rejected.
        if (!TextUtils.isEmpty(bduss) && bduss != AccountManager.getInstance().getBduss()) {
            e("account invalid")
            return false
        }
        val userinfo = AccountManager.getInstance().getUserInfo()
        if (TextUtils.isEmpty(userinfo)) {
            w("userinfo is null")
            return false
        }
        // Opening the database is a side effect of a successful check.
        initDatabase(userinfo)
        return true
    }

    private fun initDatabase(userinfo: String?) {
        val bduss = AccountManager.getInstance().getBduss()
        // Double-checked so the common path takes no lock; the inner test repeats it under the
        // lock so only one helper is created.
        if (openHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized(lock) {
                if (openHelper == null && !TextUtils.isEmpty(bduss)) {
                    d("实例化数据库")
                    // The lambdas capture this bduss, so the database keeps reading that account's
                    // source rows until close clears the helper.
                    openHelper = SearchFtsDatabase(context ?: BaseApplication.mContext, userinfo, {
                        val fileName = CloudFileContract.CloudFileUris.getUriWithBduss(bduss)
                                .select(Column("fid"), Column("file_name"))
                        fileName.toCursor(context ?: BaseApplication.mContext)
                    }, {
                        val recognition = CloudFileContract.CloudSearchContract.getRecognitionsUri(bduss)
                                .select(Column("recognition_result"),
                                        Column("fid"),
                                        Column("operator_id"))
                        recognition.toCursor(context ?: BaseApplication.mContext)
                    })
                }
            }
        }
    }

    private fun close() {
        openHelper?.close()
        this.openHelper = null
        d("关闭数据库")
    }

}
