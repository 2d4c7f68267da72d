/*
 * Serves the per-account recycle-bin table through a content provider. A write first checks that
 * the bduss taken from the Uri equals the logged-in bduss. It then gets a lazily built
 * RecycleBinDatabaseHelper and maps the Uri to a SelectionBuilder2. After the change it notifies
 * both the request Uri and the account's album Uri, unless the thread is in a batch transaction.
 * The databases Uri closes and drops the shared helper, so the next access builds a new helper for
 * whichever account is logged in then.
 */
package com.baidu.netdisk.cloudfile.storage.db.recyclebin

import android.content.ContentValues
import android.content.OperationApplicationException
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.component.base.provider.BaseProviderContract
import com.baidu.netdisk.db.BaseContentProvider
import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.SelectionBuilder2
import com.baidu.netdisk.kernel.KernelLog
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * Uri匹配码 会收文件列表
 */
private const val URI_CODE_FILES = 1
/**
 * Only onQuery handles this code. For delete and update, buildSimpleSelection throws on it.
 */
private const val URI_CODE_ALBUM_FILES = 2
/**
 * Code for the databases path. onUpdate, onBeforeApply and onAfterApply treat it as a command to
 * close the database, not as a table.
 */
private const val DATABASES = 0x03

@Tag("RecycleBinProvider")
class RecycleBinProvider : BaseContentProvider() {
    /**
     * Guards both the creation and the closing of helper, so the two cannot interleave.
     */
    private val lock = Any()
    /** [UriMatcher] used to interpret incoming [Uri] to wrapped [BaseContentProvider]. */
    private val uriMatcher: UriMatcher = buildUriMatcher()
    /** Database helper for accessing underlying SQLite database. */
    @Volatile
    private var helper: DatabaseOpenHelper? = null

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Double-checked lazy creation on the volatile helper. The bduss is read again inside the
     * lock, so a logout between the two checks leaves helper null. An empty user info returns null
     * even when a helper already exists.
     */
    override fun getOpenHelper(): DatabaseOpenHelper? {
        val userInfo = AccountManager.getInstance().getUserInfo()
        if (userInfo.isNullOrEmpty()) {
            "userinfo is empty".d()
            return null
        }
        val user = AccountManager.getInstance().getBduss()
        if (null == helper && !user.isNullOrEmpty()) {
            synchronized(lock) {
                val finalBduss = AccountManager.getInstance().getBduss()
                if (null == helper && !finalBduss.isNullOrEmpty()) {
                    helper = RecycleBinDatabaseHelper(context, userInfo)
                }
            }
        }
        return helper
    }

    /**
     * mThreadInTransaction comes from the base class. A null value counts as not in a transaction.
     */
    override fun onInsertNotify(uri: Uri, values: ContentValues?) {
        // no notification while the current thread is in a transaction
        if (mThreadInTransaction?.get() == true) {
            return
        }
        context?.contentResolver?.notifyChange(uri, null, false)
    }

    override fun onUpdateNotify(uri: Uri, values: ContentValues?) {
        // no notification while the current thread is in a transaction
        if (mThreadInTransaction?.get() == true) {
            return
        }
        context?.contentResolver?.notifyChange(uri, null, false)
    }

    override fun onDeleteNotify(uri: Uri) {
        // no notification while the current thread is in a transaction
        if (mThreadInTransaction?.get() == true) {
            return
        }
        context?.contentResolver?.notifyChange(uri, null, false)
    }

    /**
     * Every path returns the files Uri from getUriWithBduss, including logout, null values and a
     * missing database. The row id from insert only reaches d.
     */
    override fun onInsert(uri: Uri, values: ContentValues?): Uri {
        val user: String = BaseProviderContract.extractBduss(uri)
        if (!isLogin(user)) {
            "insert logout".d()
            return CloudFileContract.CloudFileContractUris.getUriWithBduss(user)
        }
        if (null == values) {
            return CloudFileContract.CloudFileContractUris.getUriWithBduss(user)
        }
        val db = getOpenHelper()?.writableDatabase ?: return CloudFileContract.CloudFileContractUris.getUriWithBduss(user)
        // The insert goes to the table whatever the Uri matches. The fid uniqueness rule can
        // replace an existing row.
        db.insert(RECYCLE_BIN_FILES_TABLE, null, values).d("onInsert")
        onInsertNotify(uri, values)
        // The album query reads the same table, so album observers are notified too.
        val allUri = CloudFileContract.CloudFileContractUris.getAlbumUriWithBduss(user)
        onInsertNotify(allUri, values)
        return CloudFileContract.CloudFileContractUris.getUriWithBduss(user)
    }

    /**
     * Returns -1 on logout or when no database is available. An album or databases Uri makes
     * buildSimpleSelection throw UnsupportedOperationException.
     */
    override fun onDelete(uri: Uri, selection: String?,
                          selectionArgs: Array<String>?): Int {
        val user: String = BaseProviderContract.extractBduss(uri)
        if (!isLogin(user)) {
            "insert logout".d()
            return -1
        }
        val db = getOpenHelper()?.writableDatabase ?: return -1
        // match the uri with the code
        val uriMatchResult = uriMatcher.match(uri)
        // get simple selection
        val selectionBuilder = buildSimpleSelection(uri, uriMatchResult) ?: return -1
        // A null selectionArgs becomes an empty array before it is spread.
        val deleteRow = selectionBuilder.where(selection, *selectionArgs.orEmpty())
            .delete(db).d("onDelete")
        onDeleteNotify(uri)
        val allUri = CloudFileContract.CloudFileContractUris.getAlbumUriWithBduss(user)
        onDeleteNotify(allUri)
        return deleteRow
    }

    override fun onUpdate(uri: Uri, values: ContentValues?, selection: String?,
                          selectionArgs: Array<String>?): Int {
        // Null values are rejected before anything else, so even the databases command returns -1
        // without values.
        if (null == values) {
            return -1
        }
        val user: String = BaseProviderContract.extractBduss(uri)
        if (!isLogin(user)) {
            "insert logout".d()
            return -1
        }
        // The database is opened before the databases check, so the close command also returns -1
        // when no helper can be built.
        val db = getOpenHelper()?.writableDatabase ?: return -1
        val uriMatchResult = uriMatcher.match(uri)
        if (DATABASES == uriMatchResult) {
            // The helper is closed and nulled, and 1 is returned to the caller without touching
            // any rows.
            close()
            "close db".d()
            onUpdateNotify(uri, values)
            return 1
        }
        val updateBuilder = buildSimpleSelection(uri, uriMatchResult) ?: return -1
        val affectRow = updateBuilder.where(selection, *selectionArgs.orEmpty())
            .update(db, values).d("onUpdate")
        onUpdateNotify(uri, values)
        val allUri = CloudFileContract.CloudFileContractUris.getAlbumUriWithBduss(user)
        onUpdateNotify(allUri, values)
        return affectRow
    }

    override fun onBeforeApply(db: SQLiteDatabase?, uri: Uri?) {
        // With no database, the helper is closed and the operation goes on without the account
        // check.
        if (null == db) {
            close()
            return
        }
        // a uri bound to another account, or no logged-in account, aborts the batch
        val user = uri?.let { BaseProviderContract.extractBduss(it) }
        val bduss = AccountManager.getInstance().getBduss()
        // Example: logged in as A, a Uri carrying B ends the transaction, closes the helper and
        // throws. A Uri with no bduss passes while some account is logged in.
        if (bduss.isNullOrEmpty() || (!user.isNullOrEmpty() && user != bduss)) {
            if (db.inTransaction()) {
                db.endTransaction()
            }
            close()
            throw OperationApplicationException("user is logout")
        }
        // A databases Uri ends any open transaction here, and onAfterApply returns false for the
        // same Uri.
        if (uri != null && DATABASES == uriMatcher.match(uri)) {
            if (db.inTransaction()) {
                db.endTransaction()
            }
            return
        }
    }

    override fun onAfterApply(db: SQLiteDatabase?, uri: Uri?): Boolean {
        return DATABASES != uriMatcher.match(uri)
    }

    override fun onQuery(uri: Uri, projection: Array<String>?, selection: String?,
                         selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // Unlike the writes, a query needs no login check, only a helper.
        val db = getOpenHelper()?.readableDatabase ?: return null
        val uriMatchResult = uriMatcher.match(uri)
        val cursor: Cursor?
        if (URI_CODE_ALBUM_FILES == uriMatchResult) {
            // The album code ignores projection, selection, selectionArgs and sortOrder, and
            // returns every column of rows whose file_category is 1 or 3.
            cursor = db.rawQuery("SELECT * from $RECYCLE_BIN_FILES_TABLE where file_category = 1" +
                    " OR file_category = 3", null)
        } else {
            val selectionBuilder = buildSimpleSelection(uri, uriMatchResult) ?: return null
            cursor = selectionBuilder.where(selection, *selectionArgs.orEmpty())
                ?.query(db, projection, sortOrder)
        }
        // The cursor observes the request Uri, which the write paths notify.
        context?.contentResolver?.run {
            cursor?.setNotificationUri(this, uri)
        }
        return cursor
    }

    /**
     * return [SelectionBuilder2] filtered with support of [Uri]
     */
    private fun buildSimpleSelection(uri: Uri, uriMatchResult: Int): SelectionBuilder2? {
        return when (uriMatchResult) {
            URI_CODE_FILES -> {
                SelectionBuilder2().table(RECYCLE_BIN_FILES_TABLE)
            }
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }
    }

    /**
     * When there is no helper, the method returns early, so the log line appears only after a real
     * close.
     */
    private fun close() {
        synchronized(lock) {
            helper?.let {
                it.close()
                helper = null
            } ?: return
        }
        KernelLog.d("Space_Switching", "关闭上传数据库完成")
    }

    /**
     * A null or empty user never counts as logged in, even if the current bduss is also empty.
     */
    private fun isLogin(user: String?): Boolean {
        return !user.isNullOrEmpty() && user == AccountManager.getInstance().getBduss()
    }

    /**
     * All three paths share the CloudFileContract authority, and any other path matches NO_MATCH.
     */
    private fun buildUriMatcher(): UriMatcher {
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        val authority = CloudFileContract.CloudFileContractUris.CONTENT_AUTHORITY
        // 文件table
        matcher.addURI(authority, "files", URI_CODE_FILES)
        // 相册
        matcher.addURI(authority, "album_files", URI_CODE_ALBUM_FILES)
        // db table
        matcher.addURI(authority, "databases", DATABASES)
        return matcher
    }

}
