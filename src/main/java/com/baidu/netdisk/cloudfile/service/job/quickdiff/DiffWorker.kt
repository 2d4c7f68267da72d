/*
 * Runs as a background job that takes CloudImageChunks from a bounded queue and writes each one
 * through SaveCloudImageJob. Before and after each blocking take, it checks that the logged-in
 * account has not changed. Producers call offerChunk, then finish or cancel, and both of these
 * enqueue the default chunk as an exit marker. On exit, the job merges images and video if no more
 * data was reported, then signals one thread that may be waiting on the condition.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import android.content.Context
import android.os.SystemClock
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.w
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Tag(SaveCloudImageJobConfig.JOB_TAG)
class DiffWorker(
    context: Context,
    private val bduss: String,
    private val uid: String?,
    private val isSubprocess: Boolean,
) : BaseReportJob(SaveCloudImageJobConfig.JOB_TAG) {

    /**
     * Set by finish, cancel or the end of the job. Once it is true, offerChunk drops new chunks
     * but still reports success.
     */
    @Volatile
    private var finished = false

    private var saver: SaveCloudImageJob? = SaveCloudImageJob(context, bduss, uid)

    val chunkQueue by lazy {
        // put blocks when the queue is full, which happens at 10000 chunks in a subprocess and 200
        // otherwise.
        LinkedBlockingQueue<CloudImageChunk>(if (isSubprocess) 10000 else 200)
    }

    private val lock by lazy {
        ReentrantLock()
    }
    private val condition by lazy {
        lock.newCondition()
    }

    /**
     * Stored by finish. Only false triggers the merge on exit, so a cancelled job keeps the
     * default true and skips the merge.
     */
    @Volatile
    private var hasMore = true


    override fun performExecute() {
        try {
            while (Thread.currentThread().isAlive && !Thread.currentThread().isInterrupted) {
                if (isAccountChanged()) {
                    quit()
                    break
                }
                // Blocks until a chunk arrives, which is why the account is checked again after
                // this call.
                val chunk = chunkQueue.take()
                // 收到退出标记
                if (chunk == CloudImageChunkDefaults.defaultChunk) {
                    SystemClock.sleep(1000L)
                    break
                }
                if (isAccountChanged()) {
                    quit()
                    break
                }
                saveChunk(chunk)
                // 队列已空且任务已结束时退出
                if (chunkQueue.isEmpty() && finished) break
            }
        } catch (e: Exception) {
            e.w("云图线程中断，退出写数据库job")
        } finally {
            ("云图finally".d()).also { finished = true }
            if (hasMore.d("云图hasMore").not()) {
                saver?.startMergeImageAndVideo()
            }
            try {
                // 唤醒等待中的线程
                lock.withLock {
                    // Wakes one thread waiting on this condition, if there is one.
                    condition.signal()
                }
            } catch (e: Throwable) {
                e.e()
            }
            saver = null
            "云图完成保存diff".d()
        }
    }

    override fun cancel() {
        super.cancel()
        // A second cancel, or a cancel after finish, does nothing.
        if (finished) return
        "云图取消savediff".d()
        finished = true
        // 清空数据
        chunkQueue.clear()
        // 塞一个退出标记
        chunkQueue.put(CloudImageChunkDefaults.defaultChunk)
    }

    fun finish(hasMore: Boolean) {
        this.hasMore = hasMore
        // hasMore is stored even when the job has already finished.
        if (finished) return
        "云图写数据库任务stop".d()
        finished = true
        // Unlike cancel, this leaves the queue intact, so the marker waits behind pending chunks
        // and those chunks are saved first.
        chunkQueue.put(CloudImageChunkDefaults.defaultChunk)
    }

    fun offerChunk(chunked: CloudImageChunk): Boolean {
        // 任务已经结束，直接返回成功
        if (finished) return true
        return try {
            chunkQueue.put(chunked)
            true
        } catch (e: Throwable) {
            e.e()
            // 写入失败时取消任务
            cancel()
            false
        }
    }

    private fun isAccountChanged(): Boolean {
        return bduss != AccountUtils.getInstance().bduss || uid != AccountManager.getAccount().getUid()
    }

    /**
     * Returns true without writing once saver has been set to null.
     */
    private fun saveChunk(chunk: CloudImageChunk): Boolean {
        if (isAccountChanged()) {
            quit()
            return false
        }
        return saver?.saveImageChunk(chunk.insertSql, chunk.deleteSql) ?: true
    }

    /**
     * The interrupt also makes the loop's isInterrupted check fail.
     */
    private fun quit() {
        chunkQueue.clear()
        Thread.currentThread().interrupt()
    }
}
