/*
 * Serves upload task data through a content provider, mapping each URI through a UriMatcher to a
 * table or view in a per-account database. Inserts, updates and deletes require the bduss carried
 * in the URI to equal the logged-in account's; queries skip that check. The database helper is
 * created lazily under a lock from the current user info, and dropped by close(), which runs on an
 * update to the "databases" path or when batch apply finds a logged-out or different account.
 * After each write, change notifications go to the written URI and, depending on the task state in
 * the values, to scheduler, processing, finished or running URIs, unless the current thread is
 * inside a transaction.
 */
package com.baidu.netdisk.transfer.storage.db.upload

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.OperationApplicationException
import android.content.UriMatcher
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDiskIOException
import android.net.Uri
import android.provider.BaseColumns
import android.text.TextUtils
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.component.base.provider.BaseProviderContract
import com.baidu.netdisk.db.BaseContentProvider
import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.SelectionBuilder2
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.log.transfer.UploadTransferLog
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.baidu.netdisk.transfer.storage.db.UploadContract
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e

@Tag("UploadTaskProvider")
class UploadTaskProvider : BaseContentProvider() {

    /**
     * Runs during construction, before the properties declared below are initialized, because
     * Kotlin runs initializers and init blocks in declaration order.
     */
    init {
        UploadProviderHelper.setProvider(this)
    }

    /**
     * Volatile so the unlocked null check in getOpenHelper sees a helper written under the lock by
     * another thread; null until the first successful getOpenHelper and again after close.
     */
    @Volatile
    private var helper: DatabaseOpenHelper? = null
    private val uriMatcher: UriMatcher = buildUriMatcher()

    /**
     * Guards creating and closing the helper so the two never interleave.
     */
    private val lock = Any()

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Nothing is opened here; the database is opened on first use through getOpenHelper.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * "#" matches one numeric segment, so "processing/42" maps to MATCH_PROCESSING_TASKS_ID and
     * the builders later read 42 with ContentUris.parseId.
     */
    private fun buildUriMatcher(): UriMatcher {
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        val authority = UploadContract.CONTENT_AUTHORITY
        matcher.addURI(authority, "processing", MATCH_PROCESSING_TASKS)
        matcher.addURI(authority, "processing/#", MATCH_PROCESSING_TASKS_ID)
        matcher.addURI(authority, "scheduler", MATCH_MULTI_TASK_SCHEDULER)
        /**多任务*/
        matcher.addURI(authority, "scheduler/#", MATCH_MULTI_TASK_SCHEDULER_ID)/**多任务*/
        matcher.addURI(authority, "finished", MATCH_FINISHED_TASKS)
        matcher.addURI(authority, "finished/#", MATCH_FINISHED_TASKS_ID)
        matcher.addURI(authority, "failed", MATCH_FAILED_TASKS)
        matcher.addURI(authority, "failed/#", MATCH_FAILED_TASKS_ID)
        // A null path matches the bare authority URI, which addresses all tasks.
        matcher.addURI(authority, null, MATCH_ALL)
        matcher.addURI(authority, "#", MATCH_ALL_TASKS_ID)
        matcher.addURI(authority, "album", MATCH_ALBUM_TASK)
        matcher.addURI(authority, "deleted", MATCH_DELETED_ALL)
        // "databases" names no table: both selection builders return null for it, and an update on
        // it closes the helper instead of writing.
        matcher.addURI(authority, "databases", MATCH_DATABASE)
        return matcher
    }

    /**
     * Always returns a URI; an appended id of -1 means nothing was inserted (null values, logged
     * out, no helper, database or context, or an unmatched path).
     */
    override fun onInsert(uri: Uri, contentValues: ContentValues?): Uri {

        if (contentValues == null) {
            return ContentUris.withAppendedId(uri, -1)
        }
        // isLogin fails for an empty bduss, so a URI without one cannot insert.
        val bduss = BaseProviderContract.extractBduss(uri)
        if (!isLogin(bduss)) {
            "insert logout".d()
            return ContentUris.withAppendedId(uri, -1)
        }
        val openHelper = getOpenHelper() ?: return ContentUris.withAppendedId(uri, -1)
        val db = openHelper.writableDatabase ?: return ContentUris.withAppendedId(uri, -1)
        val resolver = context?.contentResolver ?: return ContentUris.withAppendedId(uri, -1)
        val match = uriMatcher.match(uri)

        when (match) {
            // Processing and finished inserts both go into the same upload_tasks table; only the
            // query side reads them through separate views.
            MATCH_PROCESSING_TASKS, MATCH_FINISHED_TASKS -> {
                var insertId: Long = 0
                try {
                    // If the insert throws, the error is logged and the URI with id -1 is returned.
                    insertId = db.insertOrThrow("upload_tasks", null, contentValues)
                } catch (e: SQLException) {
                    e.e("insert match$match")
                    KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo insert e ${e.message}")
                    UploadTransferLog.saveUploadLog("【创建传输任务】UploadTaskProviderInfo insert e ${e.message}")
                    return ContentUris.withAppendedId(uri, -1)
                }
                KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo insert result $insertId")
                UploadTransferLog.saveUploadLog("【创建传输任务】UploadTaskProviderInfo insert result $insertId")
                // The private overload is used so the is_notify query parameter can suppress
                // notifications.
                onInsertNotify(match, resolver, uri, contentValues)
                return ContentUris.withAppendedId(uri, insertId)
            }
            MATCH_ALBUM_TASK -> {
                // Stays -1 after a disk I/O error; CONFLICT_IGNORE also yields -1 when the row
                // conflicts with an existing one. Any other exception from the insert leaves the
                // method.
                var rowId: Long = -1
                try {
                    rowId = db.insertWithOnConflict("album_backup", null, contentValues,
                            SQLiteDatabase.CONFLICT_IGNORE)

                } catch (e: SQLiteDiskIOException) {
                    e.e("insert match$match")

                }

                // Notifies even when rowId is -1.
                onInsertNotify(match, resolver, uri, contentValues)
                return ContentUris.withAppendedId(uri, rowId)
            }
            else -> return ContentUris.withAppendedId(uri, -1)
        }
    }

    /**
     * Returns -1 when logged out, without a database, or for a path buildEditSelection rejects;
     * otherwise the number of deleted rows.
     */
    override fun onDelete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {

        val bduss = BaseProviderContract.extractBduss(uri)
        if (!isLogin(bduss)) {
            "insert logout".d()
            return -1
        }
        val openHelper = getOpenHelper() ?: return -1
        val db = openHelper.writableDatabase ?: return -1

        val match = uriMatcher.match(uri)

        val builder = buildEditSelection(uri, match) ?: return -1
        // The caller's selection and arguments are added to the builder; null arguments become an
        // empty array.
        val builderSelection = builder.where(selection, *selectionArgs.orEmpty())
        val count = builderSelection.delete(db)

        // Only for a delete of the bare authority URI flagged as a delete-file URI that removed at
        // least one row, the same caller selection marks matching deleted_upload_tasks rows with
        // is_delete_file=1, so that selection must only use columns present in that table too.
        if (UploadTaskProvider.MATCH_ALL == match && count > 0 && TransferContract.Tasks.isDeleteFileUri(uri)) {
            run {
                val values = ContentValues(1)
                values.put("is_delete_file", 1)
                SelectionBuilder2()
                        .table("deleted_upload_tasks")
                        .where(selection, *selectionArgs.orEmpty())
                        .update(db, values)

            }
        }
        // Notifies even when no row was deleted.
        onDeleteNotify(uri)
        return count
    }

    /**
     * Returns null for an unmatched path, with no helper, or with no database; the cursor is bound
     * to the URI so the notifications sent after writes make observers reload.
     */
    override fun onQuery(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {

        val match = uriMatcher.match(uri)
        val builderQuery = buildQuerySelection(uri, match)
        // The selection is built before the database is touched, so an unmatched URI returns null
        // without creating the helper.
        val selectionQuery = builderQuery?.where(selection, *selectionArgs.orEmpty()) ?: return null
        val openHelper = getOpenHelper() ?: return null
        val db = openHelper.readableDatabase ?: return null
        val cursor = selectionQuery.query(db, projection, sortOrder)
        if (null != cursor) {
            val context = context ?: return null
            cursor.setNotificationUri(context.contentResolver, uri)
        }
        return cursor
    }

    /**
     * Returns -1 for null values, a logged-out URI, no database, or a rejected path; otherwise the
     * updated row count.
     */
    override fun onUpdate(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        if (contentValues == null) {
            return -1
        }
        val bduss = BaseProviderContract.extractBduss(uri)
        if (!isLogin(bduss)) {
            "insert logout".d()
            return -1
        }
        val openHelper = getOpenHelper() ?: return -1
        val db = openHelper.writableDatabase ?: return -1
        val match = uriMatcher.match(uri)
        // For "databases" the helper is closed and 1 returned without writing; the next
        // getOpenHelper call then builds a new helper from the current user info.
        if (MATCH_DATABASE == match) {
            close()
            "close db".d()
            onUpdateNotify(uri, contentValues)
            return 1
        }

        val builder = buildEditSelection(uri, match) ?: return -1
        val builderUpdate = builder.where(selection, *selectionArgs.orEmpty())
        val count = builderUpdate.update(db, contentValues)
        onUpdateNotify(uri, contentValues)
        return count

    }

    /**
     * A null database only closes the helper. A URI without a bduss passes as long as someone is
     * logged in: bduss "" with login "x" passes, bduss "y" with login "x" throws, and any bduss
     * throws when no one is logged in.
     */
    override fun onBeforeApply(sqLiteDatabase: SQLiteDatabase?, uri: Uri?) {
        if (sqLiteDatabase == null) {
            close()
            return
        }

        val bduss = if (uri != null) {
            BaseProviderContract.extractBduss(uri)
        } else {
            null
        }
        val loginBduss = AccountManager.getInstance().getBduss()
        if (TextUtils.isEmpty(loginBduss) || (!TextUtils.isEmpty(bduss) && bduss != loginBduss)) {
            // The transaction is ended before the helper is closed; per the SQLite API, ending it
            // without it being marked successful discards the batch's earlier work.
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction()
            }
            close()
            throw OperationApplicationException("user is logout")
        }

        val matchCode = if (uri != null) {
            uriMatcher.match(uri)
        } else {
            -1
        }
        // The transaction is ended here so the "databases" update, which closes the helper, does
        // not run inside it.
        if (matchCode == MATCH_DATABASE && sqLiteDatabase.inTransaction()) {
            sqLiteDatabase.endTransaction()
            return
        }
    }

    /**
     * Returns false only for the "databases" URI, whose transaction onBeforeApply already ended.
     */
    override fun onAfterApply(db: SQLiteDatabase?, uri: Uri): Boolean {
        return uriMatcher.match(uri) != MATCH_DATABASE
    }

    /**
     * Returns null with no user info, or when no helper exists and the bduss is empty. The bduss
     * is read again inside the lock because the account can log out between the two checks. A
     * helper made for one user info is kept until close() clears it, even if the account changes.
     */
    override fun getOpenHelper(): DatabaseOpenHelper? {
        val userInfo = AccountManager.getInstance().getUserInfo()
        if (TextUtils.isEmpty(userInfo)) {
            "userinfo is empty".d()
            return null
        }
        val loginBduss = AccountManager.getInstance().getBduss()
        if (helper == null && !TextUtils.isEmpty(loginBduss)) {
            synchronized(lock) {
                val loginBduss1 = AccountManager.getInstance().getBduss()
                if (helper == null && !TextUtils.isEmpty(loginBduss1)) {
                    helper = UploadTaskDatabase(context, userInfo)
                }
            }
        }
        return helper
    }

    /**
     * Skipped while the current thread is in a transaction. Otherwise the URI is always notified,
     * and the scheduler URI too when the inserted state is 100.
     */
    override fun onInsertNotify(uri: Uri, contentValues: ContentValues) {
        val context = context ?: return
        val inTransaction = this.mThreadInTransaction.get()
        if (inTransaction != null && inTransaction) {
            return
        }
        val resolver = context.contentResolver
        resolver.notifyChange(uri, null, false)
        if (!contentValues.containsKey("state")) {
            return
        }

        val insertTaskState = contentValues.getAsInteger("state")
        if (insertTaskState != null && 100 == insertTaskState) {
            KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo onInsertNotify param 2")
            UploadTransferLog.saveUploadLog("【创建传输任务】UploadTaskProviderInfo onInsertNotify param 2")
            resolver.notifyChange(UploadContract.UploadTasks.SCHEDULER_URI, null, false)
        }
    }

    /**
     * Notifies only the URI itself, and not while the current thread is in a transaction.
     */
    override fun onDeleteNotify(uri: Uri) {
        val inTransaction = this.mThreadInTransaction.get()
        if (inTransaction != null && inTransaction) {
            return
        }
        val context = context ?: return
        context.contentResolver.notifyChange(uri, null, false)
    }

    /**
     * States 105, 110, 106, 100 and 104 all also notify the scheduler URI; 110 adds the finished
     * URI, 106 and 100 the processing URI, 104 the running URI. Any other state, or values without
     * "state", notifies only the written URI.
     */
    override fun onUpdateNotify(uri: Uri, values: ContentValues) {
        val context = context ?: return
        val inTransaction = this.mThreadInTransaction.get()
        if (inTransaction != null && inTransaction) {
            return
        }
        val resolver = context.contentResolver
        resolver.notifyChange(uri, null, false)
        val updateTaskState = values.getAsInteger("state")
        when {
            updateTaskState == null -> return
            updateTaskState == 105 -> {
                resolver.notifyChange(UploadContract.UploadTasks.SCHEDULER_URI, null, false)
                KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_PAUSE")
            }
            updateTaskState == 110 -> {
                resolver.notifyChange(UploadContract.UploadTasks.FINISHED_URI, null, false)
                resolver.notifyChange(UploadContract.UploadTasks.SCHEDULER_URI, null, false)
                KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_FINISHED")
            }
            updateTaskState == 106 -> {
                resolver.notifyChange(UploadContract.UploadTasks.PROCESSING_URI, null, false)
                resolver.notifyChange(UploadContract.UploadTasks.SCHEDULER_URI, null, false)
                KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_FAILED")
            }
            updateTaskState == 100 -> {
                resolver.notifyChange(UploadContract.UploadTasks.PROCESSING_URI, null, false)
                resolver.notifyChange(UploadContract.UploadTasks.SCHEDULER_URI, null, false)
                KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_PENDING")
            }
            updateTaskState == 104 -> {
                resolver.notifyChange(UploadContract.UploadTasks.RUNNING_URI, null, false)
                resolver.notifyChange(UploadContract.UploadTasks.SCHEDULER_URI, null, false)
                KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_RUNNING")
            }
        }
    }

    /**
     * A missing or empty is_notify means notify. Any other value that parseBoolean does not read
     * as true, such as "false" or "0", suppresses every notification; "TRUE" notifies.
     */
    private fun onInsertNotify(match: Int, resolver: ContentResolver, uri: Uri, values: ContentValues) {
        val isNotify = uri.getQueryParameter("is_notify")
        if (!TextUtils.isEmpty(isNotify)) {
            val result = java.lang.Boolean.parseBoolean(isNotify)
            if (!result) {
                return
            }
        }

        val inTransaction = mThreadInTransaction.get()
        if (inTransaction != null && inTransaction) {
            return
        }
        resolver.notifyChange(uri, null, false)

        // Album inserts stop here, notifying only their own URI.
        if (MATCH_PROCESSING_TASKS != match && MATCH_FINISHED_TASKS != match) {
            return
        }

        if (!values.containsKey("state")) {
            return
        }

        val insertTaskState = values.getAsInteger("state")
        if (insertTaskState != null && 100 == insertTaskState) {
            KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo onInsertNotify")
            UploadTransferLog.saveUploadLog("【创建传输任务】UploadTaskProviderInfo onInsertNotify")
            resolver.notifyChange(UploadContract.UploadTasks.SCHEDULER_URI, null, false)
        }
    }

    /**
     * True only for a non-empty bduss equal to the logged-in account's.
     */
    private fun isLogin(bduss: String): Boolean {
        return !TextUtils.isEmpty(bduss) && bduss == AccountManager.getInstance().getBduss()
    }

    /**
     * Processing, finished and failed lists are read through views, the other paths from their
     * base tables. The id-suffixed processing, finished and failed paths and "databases" are not
     * handled, so queries on them return null.
     */
    private fun buildQuerySelection(uri: Uri, match: Int): SelectionBuilder2? {
        var builder: SelectionBuilder2? = SelectionBuilder2()
        when (match) {
            MATCH_PROCESSING_TASKS -> {
                return builder?.table("v_uploadload_processing_tasks")
            }
            MATCH_MULTI_TASK_SCHEDULER -> {
                return builder?.table("upload_tasks")
            }
            MATCH_MULTI_TASK_SCHEDULER_ID, MATCH_ALL_TASKS_ID -> {
                builder = builder?.table("upload_tasks")
                // parseId reads the last path segment: "scheduler/42" filters on _id=42.
                return builder?.where(BaseColumns._ID + "=?", ContentUris.parseId(uri).toString())
            }
            MATCH_FINISHED_TASKS -> {
                return builder?.table("v_upload_finished_tasks")
            }
            MATCH_FAILED_TASKS -> {
                return builder?.table("v_upload_failed_tasks")
            }

            MATCH_ALL -> {
                return builder?.table("upload_tasks")

            }
            MATCH_ALBUM_TASK -> {
                return builder?.table("album_backup")

            }
            MATCH_DELETED_ALL -> {
                return builder?.table("deleted_upload_tasks")

            }
            else -> return null
        }
    }

    /**
     * Writes always target a base table, never the views; id-suffixed paths add an _id filter.
     * album and "databases" return null, so album rows can be inserted and queried but not updated
     * or deleted here.
     */
    private fun buildEditSelection(uri: Uri, matcher: Int): SelectionBuilder2? {
        val builder = SelectionBuilder2()
        when (matcher) {
            MATCH_PROCESSING_TASKS, MATCH_FINISHED_TASKS, MATCH_FAILED_TASKS, MATCH_ALL, MATCH_MULTI_TASK_SCHEDULER ->
                return builder.table("upload_tasks")
            MATCH_PROCESSING_TASKS_ID, MATCH_FINISHED_TASKS_ID, MATCH_FAILED_TASKS_ID, MATCH_ALL_TASKS_ID, MATCH_MULTI_TASK_SCHEDULER_ID ->
                //跟新或则删除
                return builder.table("upload_tasks").where(BaseColumns._ID + "=?", ContentUris.parseId(uri).toString())
            MATCH_DELETED_ALL ->
                //跟新或则删除
                return builder.table("deleted_upload_tasks")
            else -> return null
        }
    }

    /**
     * The return inside synchronized leaves the whole function, so the log line runs only when a
     * helper was actually closed.
     */
    private fun close() {
        synchronized(lock) {
            if (helper == null) {
                return
            }
            helper?.close()
            helper = null
        }
        KernelLog.d("Space_Switching", "关闭上传数据库完成")
    }

    /**
     * The codes only need to be distinct from each other and from UriMatcher.NO_MATCH.
     */
    companion object {
        private const val MATCH_PROCESSING_TASKS = 1
        private const val MATCH_PROCESSING_TASKS_ID = 2
        private const val MATCH_FINISHED_TASKS = 3
        private const val MATCH_FINISHED_TASKS_ID = 4
        private const val MATCH_FAILED_TASKS = 5
        private const val MATCH_FAILED_TASKS_ID = 6
        private const val MATCH_ALL = 7
        private const val MATCH_ALL_TASKS_ID = 8
        private const val MATCH_MULTI_TASK_SCHEDULER = 9
        private const val MATCH_MULTI_TASK_SCHEDULER_ID = 10
        private const val MATCH_ALBUM_TASK = 11
        private const val MATCH_DELETED_ALL = 12
        private const val MATCH_DATABASE = 13
    }
}
