/*
 * Fills a sort-name column for every row that a subclass query returns, once per type and account.
 * performExecute first checks that the current account's uid and bduss match the evidence. Then,
 * under a lock on BaseSortNameJob::class, it reads a done flag from AppConfig4 and a second flag
 * from AppConfig3, sets the second flag, and walks the cursor. Each row becomes a
 * ContentProviderOperation writing SortNameConverter.convert2 of the name, applied through the
 * content resolver in batches. The done flag is set only if every batch returns results and the
 * account is unchanged.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.provider.BaseColumns
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.config.AppConfig3
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.i
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.v
import com.torsavio.kotlin.extension.w

/**
 * Operations are flushed whenever the list reaches this size, so 450 rows go out as 200, 200 and a
 * final 50.
 */
private const val BATCH_SIZE = 200

/**
 * Job to write sort_name for each record in the local database.
 *
 */
@Tag("GenerateSortNameJob")
abstract class BaseSortNameJob(protected val evidence: Evidence) : BaseReportJob("generateSortNameJob") {

    @Throws(Exception::class)
    override fun performExecute() {
        super.performExecute()
        i("[${type()}] Job start")
        // 先检查当前账号与 evidence 是否有效且一致
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isEmpty() || evidence.bduss.isEmpty() ||
            uid != evidence.uid || bduss != evidence.bduss) {
            e("[${type()}] Evidence invalid")
            return
        }
        // 再检查配置状态和 duplicate，均只有在符合预期的结果才能继续执行
        synchronized(BaseSortNameJob::class) {
            if (AppConfig4.getInstance().getBoolean(configKeys.first, false)) {
                v("[${type()}] Last-check: Job has been done, return")
                return
            }

            if (AppConfig3.getInstance().get(configKeys.second, false)) {
                v("[${type()}] Last-check: Job duplicated, return")
                return
            }

            AppConfig3.getInstance().put(configKeys.second, true)
        }
        // 开始执行
        val start = System.currentTimeMillis()
        val cursor = queryCursor()
        // An empty or unreadable cursor counts as finished, so the done flag is set, subject to
        // the account check in markJobDone.
        if (cursor == null || cursor.count == 0 || !cursor.moveToFirst()) {
            markJobDone(evidence)
            CursorUtils.closeCursor(cursor)
            d("[${type()}] Cursor empty")
            return
        }

        d("[${type()}] Cursor size: ${cursor.count}")
        val result = try {
            val operations = arrayListOf<ContentProviderOperation>()
            var success = true
            do {
                operations += buildUpdateOperation(
                    cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)),
                    cursor.getString(cursor.getColumnIndex(getNameColumn())))
                // applyBatch3 clears the list after applying it, which lets the size reach
                // BATCH_SIZE again.
                if (operations.size == BATCH_SIZE) {
                    d("[${type()}] Flush $BATCH_SIZE items")
                    success = success && applyBatch3(BaseApplication.mContext, operations)
                }
            } while (cursor.moveToNext())
            // The remainder after the loop; nothing is left here when the last flush already
            // emptied the list.
            if (operations.size != 0) {
                d("[${type()}] Flush ${operations.size} items")
                success = success && applyBatch3(BaseApplication.mContext, operations)
            }

            if (success) {
                d("[${type()}] All success, record")
                markJobDone(evidence)
            }
            success(Unit)
        } catch (exception: Throwable) {
            e(exception)
            failure(exception)
        }
        if (result is Either.Left) {
            e("${result.value}")
        }
        CursorUtils.closeCursor(cursor)
        val cost = System.currentTimeMillis() - start
        i("[${type()}] Job finished, cost: $cost ms")
    }

    /**
     * A read-only pre-check of the same two flags; it sets nothing, so performExecute checks again
     * under the lock.
     */
    fun canRun(): Boolean {
        synchronized(BaseSortNameJob::class) {
            // Check whether has been done
            if (AppConfig4.getInstance().getBoolean(configKeys.first, false)) {
                v("[${type()}] Pre-check: Job has been done, return")
                return false
            }

            // Check whether duplicated
            if (AppConfig3.getInstance().get(configKeys.second, false)) {
                v("[${type()}] Pre-check: Job duplicated, return")
                return false
            }
        }

        i("[${type()}] Pre-check: run now")
        return true
    }

    private fun markJobDone(evidence: Evidence) {
        // Check whether the account has changed
        val markAccount = evidence.bduss
        val currentAccount = AccountUtils.getInstance()
        val currentUid = currentAccount.uid
        val currentBduss = currentAccount.bduss
        if (currentUid.isNullOrEmpty() || currentBduss.isNullOrEmpty()) {
            return
        }
        // The done flag is left unset when the current account has no uid or bduss, or when its
        // bduss differs from the job's evidence.
        if (markAccount != Evidence(currentAccount.uid, currentAccount.bduss).bduss) {
            w("[${type()}] Account changed, do not record job done")
            return
        }

        // Record
        synchronized(BaseSortNameJob::class) {
            AppConfig4.getInstance().putBoolean(configKeys.first, true)
        }
    }

    /**
     * Updates one row by _id through a URI with is_notify=false; a name of "file12" splits into
     * "file" and "12" and is stored as "file------12".
     */
    private fun buildUpdateOperation(id: Int, name: String?): ContentProviderOperation {
        // Builder
        val builder = ContentProviderOperation.newUpdate(
            getUri().buildUpon().appendQueryParameter(
                "is_notify", false.toString()
            ).build()
        )

        // Set selection
        builder.withSelection("${BaseColumns._ID} = ?", arrayOf(id.toString()))

        // Set value
        builder.withValue(getSortNameColumn(), SortNameConverter().convert2(name))

        return builder.build()
    }

    /**
     * Returns false for an empty batch, otherwise whether the resolver returned a non-empty result
     * array; the batch is cleared only after applyBatch returns.
     */
    @Throws(OperationApplicationException::class, RemoteException::class)
    open fun applyBatch3(context: Context, batch: ArrayList<ContentProviderOperation>): Boolean {
        if (batch.isEmpty()) {
            return false
        }

        val applyResults = context.contentResolver.applyBatch(getAuthority(), batch)
        batch.clear()
        return applyResults != null && applyResults.isNotEmpty()
    }

    /**
     * Built per call from type(), so each type has its own pair; for cloud_file the keys are
     * sort_name_generatedcloud_file and sort_name_processedcloud_file.
     */
    private val configKeys: Pair<String, String>
        get() = "sort_name_generated" + type() to "sort_name_processed" + type()

    /**
     * The cursor must expose _id and getNameColumn(); performExecute closes it.
     */
    protected abstract fun queryCursor(): Cursor?

    protected abstract fun getNameColumn(): String

    protected abstract fun getSortNameColumn(): String

    protected abstract fun getUri(): Uri

    protected abstract fun getAuthority(): String

    protected abstract fun type(): String

}
