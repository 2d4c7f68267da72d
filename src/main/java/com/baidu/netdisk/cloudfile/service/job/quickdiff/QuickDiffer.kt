/*
 * Runs one incremental file diff against the cloud API and passes each parsed chunk to local
 * storage. runDiff checks the account and cancellation, then calls requestDiff, which sends batch
 * requests through a DiffStreamReader. The reader's callback parses each response body with a
 * lazily created DiffResponseParser and sets hasMore. It also hands each chunk to a single
 * QuickDiffJob, which is queued on the scheduler once. requestDiff repeats with
 * CloudFileDiffState.cursor, pausing between batches, while hasMore stays true. cancel() may run
 * concurrently, and runDiff's finally block releases the reader, parser, job, scheduler and stats
 * references.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import com.baidu.netdisk.StatisticsReporter
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.storage.config.CloudFileDiffState
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.executor.job.JobScheduler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.w
import java.io.EOFException
import java.io.IOException

@Tag("QuickDiffer")
class QuickDiffer(private val context: Context,
                  private val bduss: String,
                  private val uid: String?,
                  private val cursor: String?,
                  private var scheduler: JobScheduler?,
                  private val from: String,
                  private val startTimeMillis: Long,
                  private val beginTime: Long) {
    /**
     * Receives request start, request error, diff error and save-failure events throughout a run.
     */
    private val errorReporter = QuickDiffReporter(Type.File)
    private var useGzip = true

    private var diffRequest: DiffStreamReader? = null
    private var diffSession: DiffResponseParser? = null

    private var localTask: QuickDiffJob? = null
    private var saveLocal = false

    /**
     * Stats exist only while CloudFileDiffState.isSuccessful is false, and every use is null-safe,
     * so nothing is recorded otherwise.
     */
    private var stats: QuickDiffTask? = if (!CloudFileDiffState.isSuccessful) QuickDiffTask(Type.File) else null

    /**
     * Written by the reader callback from each parsed chunk and read by requestDiff after each
     * request to decide whether to fetch another batch.
     */
    private var hasMore = false

    private val cloudApi: CloudFileApi by lazy {
        CloudFileApi(bduss, uid)
    }

    /**
     * Volatile so a cancel() made on another thread is seen by runDiff, requestDiff and the reader
     * callback.
     */
    @Volatile
    private var isCancelled = false

    /**
     * Compares the credentials captured at construction with the current account, so a user switch
     * mid-run stops the diff.
     */
    private fun isAccountChanged(): Boolean {
        return (bduss != AccountUtils.getInstance().bduss || uid != AccountManager.getInstance().uid)
    }

    /**
     * Returns -2 if the account changed, 2 if cancelled, 0 if hasMore is still set, 1 when the
     * diff finished and -1 for a non-SQLite exception. A SQLiteException leaves err at its initial
     * -2.
     */
    fun runDiff(): Int {
        // 如果改变账户，则 diff 提前结束
        if (isAccountChanged()) {
            //users config changed.
            return -2
        }

        if (isCancelled) {
            return 2
        }

        d("diff开始:$cursor")
        var err = -2
        if (diffRequest == null) {
            initDiffRequest()
        }

        try {
            if (cursor == null) {
                stats?.addStartIncremental()
            }

            // When startDiffCostTime is set, it stores the time since startTimeMillis; for
            // example, a start of 1000 and a current time of 4500 store 3500.
            stats?.startRequest()?.run {
                startDiffCostTime?.let {
                    val costTime = TimeUtils2.getTime() - startTimeMillis
                    AppConfig4.getInstance().putLong(DiffStats.getCostTimeKey(it), costTime)
                }
            }

            stats?.request()

            requestDiff(cursor)
            if (isAccountChanged()) {
                // 用户已经切换，diff 提前结束
                err = -2
            } else if (d(isCancelled, "isCancelled")) {
                err = 2
            } else if (w(hasMore, "diff结束，是否还有数据")) {
                err = 0
            } else {
                err = 1
            }
        } catch (sqlException: SQLiteException) {
            stats?.addDiffFailed()
            errorReporter.onDiffError(sqlException)

            w(sqlException, "diff出错")
        } catch (e: Exception) {
            stats?.addDiffFailed()
            errorReporter.onDiffError(e)

            err = -1
            w(e, "diff出错")
        } finally {
            // Reports a save failure only when local saving started, the run was not cancelled and
            // the job's isSaveFailed() returned true; hasMore is then forced false so stats are
            // finished below.
            if (saveLocal && !isCancelled && localTask?.isSaveFailed() == true) {
                stats?.addDiffFailed()

                w("diff出错")
                errorReporter.onDiffFailed(QuickDiffConstants.saveFailedMessage)

                hasMore = false
            }

            // Stats are finished only when no batch is pending.
            if (!hasMore) {
                stats?.doFinish()
            }
            // References are dropped so the job, reader and parser are not kept alive after the
            // run.
            localTask = null
            scheduler = null
            diffSession = null
            diffRequest = null
            stats = null
            d("完成diff")
        }
        return err
    }

    /**
     * 发请求同步数据。
     *
     * @param cursor 游标
     * @throws Exception 请求网络出错
     */
    private tailrec fun requestDiff(cursor: String?) {
        errorReporter.onRequestStart()
        d("发cloudFileApi.quickDiff请求")
        try {
            try {
                // The response is streamed into diffRequest, whose callback updates hasMore before
                // this call returns.
                cloudApi.batchFileDiff(cursor, diffRequest, useGzip)
            } catch (end: EOFException) {
                // 最后一个chunk不使用gzip请求
                w(hasMore, "最后一个chunk不使用gzip请求发送")
                // On EOF, gzip is switched off for every later request of this instance, and the
                // request is retried from the stored CloudFileDiffState.cursor rather than the
                // parameter.
                if (useGzip) {
                    useGzip = false
                }
                cloudApi.batchFileDiff(CloudFileDiffState.cursor, diffRequest, useGzip)
                d(hasMore, "hasMore")
            }
        } catch (e: IOException) {
            // Request errors are reported here and rethrown so runDiff's catch counts the diff as
            // failed.
            errorReporter.onRequestError(e)
            throw e
        } catch (e: RemoteException) {
            errorReporter.onRequestError(e)
            throw e
        }

        // Being tailrec, the recursion compiles to a loop, so many batches do not grow the stack.
        if (hasMore) {
            if (isAccountChanged()) {
                return
            }

            if (isCancelled) {
                return
            }

            stats?.doNext()
            SystemClock.sleep(QuickDiffConstants.delayMillis)
            // Cleared before the next request so that only the next chunk's flag can continue the
            // loop.
            hasMore = false
            return requestDiff(CloudFileDiffState.cursor)
        }
    }

    private fun initDiffRequest() {
        diffRequest = DiffStreamReader(bduss, stats) { body ->
            if (isAccountChanged()) {
                return@DiffStreamReader true
            }

            if (isCancelled) {
                return@DiffStreamReader true
            }

            // A single parser is built on the first body and reused for later chunks.
            if (diffSession == null) {
                diffSession = DiffResponseParser(bduss, from, stats)
            }

            val start = System.currentTimeMillis()
            val chunk = diffSession?.parse(body)?.apply {
                stats?.parseDiffCostTime?.run {
                    // Parse time accumulates across chunks; for example, a stored 200 plus 50 ms
                    // for this chunk stores 250.
                    val costTime = AppConfig4.getInstance().getLong(DiffStats.getCostTimeKey(this), 0) + (System.currentTimeMillis() - start)
                    AppConfig4.getInstance().putLong(DiffStats.getCostTimeKey(this), costTime)
                }

                // A reset on a follow-up run (cursor present) resets local diff state, while on a
                // first run (cursor null) the flag is only cleared.
                if (isReset()) {
                    if (this@QuickDiffer.cursor != null) {
                        reset()
                    } else {
                        setReset(false)
                    }
                }

                this@QuickDiffer.hasMore = hasMore

                // Only the first chunk creates the job; if the run is already cancelled, the job
                // is not queued but is still kept so cancel() can reach it.
                if (!saveLocal) {
                    saveLocal = true

                    val task = QuickDiffJob(context, bduss, uid, from, stats, beginTime)
                    d("diff启动插入本地数据任务...")

                    if (!isCancelled) {
                        scheduler?.add(task)
                        d("diff插入本地数据任务成功")
                    }
                    localTask = task
                }

                localTask?.putTask(this)
            }

            // Returns true when the run is cancelled or parsing produced no chunk.
            return@DiffStreamReader isCancelled || chunk == null
        }
    }

    private fun reset() {
        d("reset")
        CloudFileDiffState.reset()

        StatisticsReporter.report("cloudfile_base", "104001", "Reset by server diff")

        // With no stats object, a new one is created as a started incremental request. An existing
        // one gets addStartIncremental through the condition itself.
        if (stats == null || stats?.addStartIncremental() == null) {
            stats = QuickDiffTask(Type.File).addStartIncremental().startRequest()
        }
    }

    fun cancel() {
        d("取消Diff")
        // Repeated calls do nothing. Queued save jobs are removed by name only once local saving
        // has started.
        if (isCancelled) {
            return
        }

        isCancelled = true

        if (saveLocal) {
            scheduler?.run {
                remove("SaveDiffJob")
                remove("SaveCloudImageJob")
            }
        }

        localTask?.cancel()
    }
}
