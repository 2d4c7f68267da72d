/*
 * Serves two URI routes over the recent-operation data. The All route reads and writes the
 * operation table. The Document route reads the document view but sends its inserts and deletes to
 * the same table. Every insert, update and delete calls notifyIfNeeded, which debounces change
 * notifications. The first write to a URI stores its resolver in the shared pendingNotifications
 * map and posts a 500 ms message to a main-looper handler; later writes to that URI inside the
 * window are dropped. The handler then removes the entry and calls notifyChange once per burst.
 */
package com.baidu.netdisk.recent.common.provider

import android.content.ContentResolver
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.IContentProvider
import com.baidu.netdisk.db.IOpenable
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.recent.common.contract.table.RecentTableContract
import com.baidu.netdisk.recent.common.contract.view.RecentViewContract

/**
 * description:  这是一个通用的最近文档类型 contentProvider
 *
 */
class CommonRecentProvider(
    private val mOpenable: IOpenable,  private val mThreadInTransaction: ThreadLocal<Boolean>
): IContentProvider {
    /**
     * Codes that the UriMatcher returns for the All and Document routes registered in addUri;
     * every CRUD method branches on them.
     */
    private val MATCH_OPERATION = 1
    private val MATCH_DOCUMENT = MATCH_OPERATION + 1
    /**
     * Bound to the main looper, so delayed refresh messages are handled on the main thread
     * whichever thread did the write.
     */
    private var handler: Handler = NotifyHandler(this, Looper.getMainLooper())

    override fun addUri(authority: String, matcher: UriMatcher) {
        Logger2.d("common_recent", "buildUriMatch authority-> $authority  matcher-> $matcher")
        matcher.addURI(authority, "${RecentTableContract.TABLE_OPERATION}/operation/All", MATCH_OPERATION)
        // URIs built by RecentContract2.getOperationDocumentUri end in this path and match
        // MATCH_DOCUMENT, so the two must stay in step.
        matcher.addURI(authority, "${RecentTableContract.TABLE_OPERATION}/operation/Document", MATCH_DOCUMENT)
    }

    override fun getOpenHelper(): DatabaseOpenHelper {
        return mOpenable.openHelper
    }

    override fun query(
        match: Int,
        resolver: ContentResolver,
        db: SQLiteDatabase,
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        Logger2.d(CommonRecentProviderConfig.TAG_NAME, "底层查询 match-> $match")
        if (match == MATCH_OPERATION) {
            val cursor = db.query(
                CommonRecentProviderConfig.TABLE_NAME, projection, selection,
                selectionArgs, null, null, sortOrder, null
            )
            // Registering the request URI lets the later debounced notifyChange for that URI reach
            // observers of this cursor.
            cursor.setNotificationUri(resolver, uri)
            return cursor
        } else if (match == MATCH_DOCUMENT) {
            // Document queries read the view, so results carry the joined cachefilelist columns
            // and follow the view's filters and grouping.
            val cursor = db.query(
                RecentViewContract.VIEW_CATEGORY_DOCUMENT, projection, selection,
                selectionArgs, null, null, sortOrder, null
            )
            cursor.setNotificationUri(resolver, uri)
            return cursor
        }
        return null
    }

    override fun insert(match: Int, resolver: ContentResolver, db: SQLiteDatabase, uri: Uri, values: ContentValues?): Uri? {
        Logger2.d(CommonRecentProviderConfig.TAG_NAME, "底层插入方法 match : $match")
        if (match == MATCH_OPERATION) {
            // CONFLICT_REPLACE matches the table's own ON CONFLICT REPLACE, so a repeated op_id
            // and fsid pair overwrites the stored row instead of failing. The request URI is
            // returned as it came in, not a URI carrying the new row id.
            db.insertWithOnConflict(
                CommonRecentProviderConfig.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
            onInsertNotify(match, resolver, uri, values)
            return uri
        } else if (match == MATCH_DOCUMENT) {
            // Document inserts go to the table, because SQLite views accept no inserts without
            // triggers. The new row appears in the view only if its category and op_type pass the
            // filter and its fsid matches a cachefilelist fid.
            db.insertWithOnConflict(
                CommonRecentProviderConfig.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
            onInsertNotify(match, resolver, uri, values)
            return uri
        }
        return null
    }

    override fun bulkInsert(match: Int, resolver: ContentResolver, db: SQLiteDatabase, uri: Uri, values: Array<ContentValues>?): Int {
        // Returns 0 and writes nothing, for every match.
        return 0
    }

    override fun update(
        match: Int,
        resolver: ContentResolver,
        db: SQLiteDatabase,
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Only the All route supports updates; a Document URI returns 0 and writes nothing.
        if (match == MATCH_OPERATION) {
            val update = db.update(CommonRecentProviderConfig.TABLE_NAME, values, selection, selectionArgs)
            onUpdateNotify(match, resolver, uri, values)
            return update
        }
        return 0
    }

    override fun delete(
        match: Int,
        resolver: ContentResolver,
        db: SQLiteDatabase,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        if (match == MATCH_OPERATION) {
            val delete = db.delete(CommonRecentProviderConfig.TABLE_NAME, selection, selectionArgs)
            onDeleteNotify(match, resolver, uri)
            return delete
        } else if (match == MATCH_DOCUMENT) {
            // Like inserts, Document deletes run against the table with the caller's selection, so
            // they are not limited to rows the view shows.
            val delete = db.delete(CommonRecentProviderConfig.TABLE_NAME, selection, selectionArgs)
            onDeleteNotify(match, resolver, uri)
            return delete
        }
        return 0
    }

    override fun onUpdateNotify(match: Int, resolver: ContentResolver, uri: Uri, values: ContentValues?) {
        notifyIfNeeded(match, resolver, uri)
    }

    override fun onInsertNotify(match: Int, resolver: ContentResolver, uri: Uri, values: ContentValues?) {
        notifyIfNeeded(match, resolver, uri)
    }

    override fun onDeleteNotify(match: Int, resolver: ContentResolver, uri: Uri) {
        notifyIfNeeded(match, resolver, uri)
    }

    override fun isVersionSupported(match: Int): Boolean {
        return true
    }

    private fun notifyIfNeeded(
        match: Int,
        resolver: ContentResolver,
        uri: Uri
    ) {
        // A URI that already has a pending message is skipped, so at most one refresh is queued
        // per URI at a time. For example, writes at 0, 100 and 300 ms produce a single
        // notifyChange at about 500 ms.
        if (CommonRecentProviderConfig.pendingNotifications[uri.toString()] != null) {
            Logger2.w(CommonRecentProviderConfig.TAG_NAME, "阻止 >> 已经在等待notify了")
            return
        }
        // Nothing is scheduled when this thread's value is null; any non-null value, true or
        // false, lets the notification through.
        val config = mThreadInTransaction.get()
        config?.also {
            if (!isVersionSupported(match)) {
                Logger2.w(CommonRecentProviderConfig.TAG_NAME, "阻止 >> 设置事务中不Notify、或当前操作不Notify")
                return
            }
            // 需要通知
            CommonRecentProviderConfig.pendingNotifications[uri.toString()] = resolver
            Logger2.w(CommonRecentProviderConfig.TAG_NAME, "通知 >> 最近记录数据库变更，${CommonRecentProviderConfig.REFRESH_DELAY_MS}毫秒后刷新 >> $uri")
            val message = Message.obtain()
            message.what = CommonRecentProviderConfig.MSG_REFRESH
            message.obj = uri.toString()
            handler.sendMessageDelayed(
                message, CommonRecentProviderConfig.REFRESH_DELAY_MS.toLong()
            )
        }
    }

    class NotifyHandler(
        provider: CommonRecentProvider,
        looper: Looper
    ) : WeakFragmentHandler<CommonRecentProvider>(provider, looper) {
        /**
         * remove both returns the resolver and clears the entry, so the next write after this
         * point schedules a fresh message. If the entry is already gone, nothing is notified.
         */
        override fun handleReferencedMessage(reference: CommonRecentProvider, msg: Message) {
            if (msg.what == CommonRecentProviderConfig.MSG_REFRESH) {
                val uri = msg.obj as String
                Logger2.w(CommonRecentProviderConfig.TAG_NAME, "刷新 >> 500毫秒已到 ，通知刷新 >> $uri")
                CommonRecentProviderConfig.pendingNotifications.remove(uri)?.also {
                    it.notifyChange(Uri.parse(uri), null, false)
                }
            }
        }
    }
}
