/*
 * Content provider for the video_recorder_fileinfo table, whose database is opened for the current
 * space uid. getOpenHelper creates VideoRecordDatabase lazily, and close drops it so the next call
 * reopens it. Insert, update and delete go ahead only when the bduss in the uri matches the
 * current one. Delete, update and query filter through a SelectionBuilder2 chosen by the uri code,
 * and writes notify observers unless a transaction is in progress. The databases uri (code 3)
 * closes the database instead of touching a table.
 */
package com.baidu.netdisk.preview.video.storage.db

import android.content.ContentValues
import android.content.OperationApplicationException
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.component.base.provider.BaseProviderContract
import com.baidu.netdisk.db.BaseContentProvider
import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.SelectionBuilder2
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.kernel.KernelLog
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("VideoRecordProvider")
class VideoRecordProvider : BaseContentProvider() {

    /**
     * Volatile so the unlocked null check in getOpenHelper sees a helper set or cleared under lock
     * by another thread.
     */
    @Volatile
    private var helper: DatabaseOpenHelper? = null
    private val lock = Any()
    private val uriMatcher = buildUriMatcher()

    /**
     * 定义所有 uri 格式
     * 1: 整表, 2: 按文件名, 4: 按md5, 3: 数据库
     */
    private fun buildUriMatcher(): UriMatcher {
        return UriMatcher(UriMatcher.NO_MATCH).apply {
            val authority = VideoContract.CONTENT_AUTHORITY
            // Code 1 has no branch in buildSimpleSelection, so query, update and delete on it
            // throw UnsupportedOperationException; insert never consults the code.
            addURI(authority, null, 1)
            addURI(authority, "video_filename/*", 2)
            addURI(authority, "video_md5/*", 4)
            addURI(authority, "databases", 3)
        }
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * 返回DatabaseOpenHelper 每次都检查 避免登录状态切换
     */
    override fun getOpenHelper(): DatabaseOpenHelper? {
        // A blank space uid yields null even when logged in, so every caller of openHelper falls
        // back to its error return.
        val userInfo = EnterpriseSpaceUtils.spaceUid
        if(TextUtils.isEmpty(userInfo)){
            "userinfo is empty".d()
            return null
        }
        val bduss = AccountManager.getInstance().getBduss()
        // Double-checked creation: bduss is read again under lock, so a logout between the checks
        // leaves helper null. Once built, the helper is reused until close clears it.
        if (helper == null && !TextUtils.isEmpty(bduss)) {
            synchronized(lock) {
                val bdussLock = AccountManager.getInstance().getBduss()
                if (helper == null && !TextUtils.isEmpty(bdussLock)) {
                    helper = VideoRecordDatabase(context, userInfo)
                }
            }
        }
        return helper
    }

    override fun onInsertNotify(uri: Uri, contentValues: ContentValues?) {
        //return if same thread
        if (mThreadInTransaction?.get() == true) {
            return
        }
        val context = context ?: return
        context.contentResolver?.notifyChange(uri, null, false)
    }

    override fun onUpdateNotify(uri: Uri, contentValues: ContentValues?) {
        //return if same thread
        if (mThreadInTransaction?.get() == true) {
            return
        }
        val context = context ?: return
        context.contentResolver?.notifyChange(uri, null, false)
    }

    override fun onDeleteNotify(uri: Uri) {
        //return if same thread
        if (mThreadInTransaction?.get() == true) {
            return
        }
        val context = context ?: return
        context.contentResolver?.notifyChange(uri, null, false)
    }

    /**
     * 插入数据
     * @param uri uri地址
     * @param values 参数
     * @return 数据更新的地址
     */
    override fun onInsert(uri: Uri, values: ContentValues?): Uri {
        // Every failure path returns getIdUri(-1) instead of null, so callers must check the id.
        values ?: return VideoContract.VideoRecordContract.getIdUri(-1)
        //判断是否用户登出
        val bduss = BaseProviderContract.extractBduss(uri)
        val isLogin = isLogin(bduss)
        if (!isLogin) {
            "insert logout".d()
            return VideoContract.VideoRecordContract.getIdUri(-1)
        }
        val db = openHelper?.writableDatabase ?: return VideoContract.VideoRecordContract.getIdUri(-1)
        val mode = uri.getQueryParameter("CONFLICT")
        // An absent or empty CONFLICT gives CONFLICT_REPLACE, a numeric value is passed through as
        // given, and a non-numeric one such as "abc" gives CONFLICT_IGNORE.
        val conflict = if (mode.isNullOrEmpty()) SQLiteDatabase.CONFLICT_REPLACE else mode.toIntOrNull()?: SQLiteDatabase.CONFLICT_IGNORE
        val rowId = db.insertWithOnConflict("video_recorder_fileinfo", null, values, conflict).d("onInsert")
        onInsertNotify(uri, values)
        return VideoContract.VideoRecordContract.getIdUri(rowId)
    }

    override fun onDelete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        //判断是否用户登出
        val bduss = BaseProviderContract.extractBduss(uri)
        val isLogin = isLogin(bduss)
        if (!isLogin) {
            "insert logout".d()
            return -1
        }
        val db = openHelper?.writableDatabase ?: return -1
        val builder = buildSimpleSelection(uri, uriMatcher.match(uri)) ?: return -1
        // The caller's selection is added to the uri's name or md5 filter, and null selectionArgs
        // become an empty array.
        val count = builder.where(selection, *selectionArgs.orEmpty()).delete(db).d("onDelete")
        onDeleteNotify(uri)
        return count
    }

    /**
     * 跟新数据
     * @param uri uri地址
     * @param values 参数
     * @return 更新的行数
     */
    override fun onUpdate(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        values ?: return -1
        //判断是否用户登出
        val bduss = BaseProviderContract.extractBduss(uri)
        val isLogin = isLogin(bduss)
        if (!isLogin) {
            "insert logout".d()
            return -1
        }
        val db = openHelper?.writableDatabase ?: return -1
        val match = uriMatcher.match(uri)
        //如果是DATABASES直接关闭数据库
        if (3 == match) {
            // Updating the databases uri closes the helper and reports 1 row; the next
            // getOpenHelper call reopens it for whoever is then logged in.
            close()
            "close db".d()
            onUpdateNotify(uri, values)
            return 1
        }

        val builder = buildSimpleSelection(uri, match) ?: return -1
        val count = builder.where(selection, *selectionArgs.orEmpty()).update(db, values).d("onUpdate")
        onUpdateNotify(uri, values)
        return count
    }

    /**
     * Runs before each batch entry. With no database it just closes. If bduss is logged out or
     * mismatched, it ends any open transaction, closes, and throws to abort the batch.
     */
    override fun onBeforeApply(db: SQLiteDatabase?, uri: Uri?) {
        if (db == null) {
            close()
            return
        }
        val uriBduss = if (uri != null) BaseProviderContract.extractBduss(uri)  else null
        val bduss = AccountManager.getInstance().getBduss()
        // Unlike isLogin, an empty uri bduss is accepted here; only a non-empty one that differs
        // from the current bduss aborts.
        if (!TextUtils.isEmpty(bduss) && (TextUtils.isEmpty(uriBduss) || uriBduss == bduss)) {
            val match = uri?.let {uriMatcher.match(it)} ?: -1
            // The databases uri must not run inside a transaction, so one already open is ended
            // first.
            if(3 == match &&  db.inTransaction()){
                db.endTransaction()
            }
        } else {
            //关闭清除
            if (db.inTransaction()) db.endTransaction()
            close()
            throw OperationApplicationException("user is logout")

        }
        return
    }

    override fun onAfterApply(db: SQLiteDatabase?, uri: Uri?): Boolean {
        //注意DATABASES是不能开事务的
        if (3 == uriMatcher.match(uri)) {
            return false
        }
        return true
    }

    /**
     * 查询数据
     * @param uri uri地址
     * @param projection 要查询的属性
     * @param selection 查询条件
     * @param selectionArgs selection中如果有?仗好将这些?的值传入
     * @param sortOrder order 条件
     * @return 返回数据库操作cursor
     */

    override fun onQuery(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val db = openHelper?.readableDatabase ?: return null
        val builder = buildSimpleSelection(uri, uriMatcher.match(uri)) ?: return null
        return builder.where(selection, *selectionArgs.orEmpty()).query(db, projection, sortOrder)?.also {
            val context = context ?: return null
            // The cursor watches the query uri, so notifyChange from the write paths reaches its
            // observers.
            it.setNotificationUri(context.contentResolver, uri)
        }
    }

    /**
     * 查询数据库SelectionBuilder
     * @param uri uri地址
     * @param match uri地址识别码
     * @return SelectionBuilder 构造where的工具
     */
    private fun buildSimpleSelection(uri: Uri, match: Int): SelectionBuilder2? {

        val builder = SelectionBuilder2()
        return when (match) {
            2 -> {
                // Code 2 filters video_name by the uri's file name and code 4 filters video_md5;
                // any other code, including 1 and 3, throws.
                val fileName = VideoContract.VideoRecordContract.getFileName(uri)
                builder.table("video_recorder_fileinfo").where("video_name=?", fileName)

            }
            4 -> {
                val md5 = VideoContract.VideoRecordContract.getPathSegmentName(uri)
                builder.table("video_recorder_fileinfo").where("video_md5=?", md5)

            }
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }

    }

    /**
     * 当换用户时close db
     */
    private fun close() {
        synchronized(lock) {
            // With no helper, a repeated close neither closes again nor logs.
            if(helper==null) return
            helper?.close()
            helper = null
        }
        KernelLog.d("Space_Switching", "关闭上传数据库完成")
    }


    /**
     * 验证当前的用户是否是登录用户
     * @param bduss 用户异步任务的bduss
     */

    private fun isLogin(bduss: String?): Boolean {
        val nowBduss = AccountManager.getInstance().getBduss()
        var isLogin = false
        // Null or empty bduss always counts as logged out, even when the current bduss is empty
        // too.
        if(!TextUtils.isEmpty(bduss) && bduss == nowBduss) isLogin = true

        return isLogin
    }


}
