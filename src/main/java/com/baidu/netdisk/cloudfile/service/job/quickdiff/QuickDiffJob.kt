/*
 * Drains a queue of diff chunks on a worker thread and writes each one into the cloud file
 * database through content provider batches, deleting removed paths and their search index rows
 * before inserting the new records. Producers hand chunks in with offerChunk, and stopWriting or
 * cancel end the loop by marking the job finished and enqueueing the sentinel chunk. Image changes
 * in a chunk go to a bound cloud image service once it is connected, and to a local
 * SaveCloudImageJob buffer until then. The finished and saveFailed flags, the queue and the
 * service binding are shared between producer calls, the worker loop and the service callbacks.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import android.content.ComponentName
import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.service.AddCloudImageJob
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsContract
import com.baidu.netdisk.cloudfile.storage.filelist.FileListTaskState
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.DbStatistics
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.w
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue

/**
 * Also acts as the ServiceConnection for the cloud image service, so bind and unbind calls pass
 * this instance.
 */
@Tag("QuickDiffer")
class QuickDiffJob(private val context: Context, private val bduss: String, uid: String?, from: String, private var callback: QuickDiffTask?, beginTime: Long) : BaseReportJob("SaveDiffJob"), ServiceConnection {
    /**
     * Reported with the cost events, and the value "HAS_MORE" turns off reportDiffCost.
     */
    private val from: String
    private val uid: String?
    private var fileDbHelper: SaveDiffJob? = null
    /**
     * Created lazily by addToCloudImage while no service is connected, and flushed and dropped
     * once the service connects.
     */
    private var imageWriter: SaveCloudImageJob? = null
    // 是否完全完成任务
    @Volatile
    private var finished = false
    /*
     * 部分任务存储失败
     */
    private var saveFailed = false
    /**
     * Unbounded, so put only blocks or throws when the thread is interrupted;
     * ChunkDefaults.defaultChunk in it means stop.
     */
    private val queue: LinkedBlockingQueue<Chunk> by lazy { LinkedBlockingQueue<Chunk>() }
    /**
     * Read once on first use, so a later switch change does not affect a running job.
     */
    private val cloudImageEnabled: Boolean by lazy { FeatureSwitch.getInstance().cloudImageEnabled }
    /**
     * Assigned by the service callbacks and by finishCloudImage, and read on the worker thread.
     */
    @Volatile
    private var cloudImageJob: AddCloudImageJob? = null
    /**
     * Set before bindService is called and never cleared, so the service is bound at most once per
     * job.
     */
    private var serviceBound = false
    /**
     * Becomes true after the first positive end-to-end cost is reported, which limits that event
     * to one per job.
     */
    private var initialSync = false
    private val beginTime: Long
    /**
     * True when the signed-in account differs from the bduss and uid this job was created for,
     * which stops the loop so another account's data is not written.
     */
    private val isAccountChanged: Boolean
        private get() = (bduss != AccountUtils.getInstance().getBduss()
                || uid != AccountManager.getInstance().currentUID)

    override fun performExecute() {
        // Holds the hasMore of the last chunk taken, and is passed to onSaveFinished and
        // finishCloudImage when the loop exits.
        var hasMore = false
        try {
            // quitJob interrupts this thread, so after it runs the loop condition fails and take()
            // would throw InterruptedException.
            while (Thread.currentThread().isAlive && !Thread.currentThread().isInterrupted) {
                if (isAccountChanged) {
                    "quite as logout".d()
                    quitJob()
                    return
                }
                // Blocks until a producer calls offerChunk, stopWriting or cancel.
                val chunk = queue.take()
                // 终止消息
                if (chunk == ChunkDefaults.defaultChunk) {
                    SystemClock.sleep(1000)
                    break
                }
                // 因为queue.take()可能会阻塞, 所以再判断一下
                if (isAccountChanged) {
                    "quite as logout".d()
                    quitJob()
                    return
                }
                hasMore = chunk.hasMore
                // A failed save marks the whole job failed, so offerChunk and stopWriting then
                // return false.
                if (saveChunk(chunk).not()) {
                    saveFailed = true
                    "quite as save failed".d()
                    quitJob()
                    return
                }
                // finished may be set by stopWriting or cancel from another thread; with nothing
                // left queued the loop ends without waiting for the sentinel.
                if (queue.isEmpty() && finished) {
                    break
                }
            }
        } catch (e: Exception) {
            // Typically the InterruptedException thrown by take() after an interrupt; the finally
            // block still reports completion.
            e.w("线程中断，退出写数据库job")
        } finally {
            "finally".d()
            // Set here as well, so later offerChunk calls are dropped and cancel returns early.
            finished = true
            callback?.onSaveFinished(hasMore)
            callback = null
            fileDbHelper = null
            // The local image buffer is flushed only when the last page was reached.
            if (!hasMore) {
                imageWriter?.flush()
            }
            imageWriter = null
            "完成保存diff".d()
            finishCloudImage(hasMore)
        }
    }

    /**
     * Ends the image work: without a connected service it only unbinds, otherwise it finishes or
     * cancels the remote job before unbinding.
     */
    private fun finishCloudImage(hasMore: Boolean) {
        if (cloudImageJob == null && serviceBound) {
            unbindDiffService()
        }
        cloudImageJob?.run {
            try {
                // 如果是合法的结束, 等待cloudImage任务完成
                if (!saveFailed && !isCancelled) {
                    "等待云图结束,线程同步，等待云图写完之后再断开连接".d()
                    val ms = System.currentTimeMillis()
                    // 告诉云图
                    finish(hasMore)
                    val l = System.currentTimeMillis() - ms
                    l.d("关闭云图进程耗时")
                } else { // 取消
                    "云图取消".d()
                    cancel().d("云图剩余任务数")
                }
                success(true)
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }
            "unbindService".d()
            // Runs whether finish or cancel threw, so the binding is always released once a remote
            // job exists.
            unbindDiffService()
            // cancel后, cloudImageJob可以设置为null
            cloudImageJob = null
        }
    }

    /**
     * Safe to call more than once, since a finished job returns early.
     */
    override fun cancel() {
        super.cancel()
        if (finished) {
            return
        }
        "取消savediff".d()
        // queue取消
        finished = true
        // Pending chunks are dropped and the sentinel wakes a worker blocked in take().
        queue.clear()
        queue.put(ChunkDefaults.defaultChunk)
    }

    /**
     * Called on the main thread after bindService; if the job was cancelled meanwhile the binding
     * is released at once.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service == null) {
            return
        }
        "onServiceConnected: $name $service".d()
        if (isCancelled) {
            // 如果已经接收到了取消事件, 可以直接unbindService
            unbindDiffService()
            return
        }
        // If asInterface throws, cloudImageJob stays null and images keep going to the local
        // writer.
        val either = try {
            success(AddCloudImageJob.Stub.asInterface(service))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        cloudImageJob = either.successOrNull()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        "onServiceDisconnected: $name".d()
        // Later image chunks fall back to the local writer.
        cloudImageJob = null
    }

    /**
     * true success, false error
     */
    fun stopWriting(): Boolean {
        // A repeated call only reports the result of the first.
        if (finished.d("isStopAsFinish")) {
            return !saveFailed
        }
        "写数据库任务stop".d()
        finished = true
        // The sentinel lets the worker leave take() after the chunks already queued have been
        // saved.
        queue.put(ChunkDefaults.defaultChunk)
        return !saveFailed
    }

    /**
     * true success(包括取消), false error. 如果队列异常, 也会取消job
     */
    fun offerChunk(chunked: Chunk): Boolean {
        // Returns true for a finished job without queuing, so chunks offered after stop or cancel
        // are dropped.
        if (saveFailed) {
            return false
        }
        if (finished) {
            return true
        }
        val r = try {
            queue.put(chunked)
            success(true)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // A failed put, such as an interrupted one, cancels the whole job.
        if (r is Either.Left) {
            // 抛了异常就直接结束任务
            cancel()
            return false
        }
        return r.successOrDefault(false)
    }

    /**
     * unbindService throws if nothing is bound, so errors are only logged.
     */
    private fun unbindDiffService() {
        try {
            context.unbindService(this)
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    /**
     * Returns false only when fileDbHelper is gone, the insert fails, or the account changed; a
     * failed delete is only logged.
     */
    private fun saveChunk(chunk: Chunk): Boolean {
        // Counts saved chunks per statistics key, read back from and written to AppConfig4.
        callback?.statKeys?.let {
            AppConfig4.getInstance().putInt(it.countKey, AppConfig4.getInstance().getInt(it.countKey, 0) + 1)
        }
        if (chunk.isRestable) {
            fileDbHelper?.clear()
        }
        val ms = System.currentTimeMillis()
        // Runs with fileDbHelper as receiver; a chunk with no sql, no insert json or no content
        // values counts as saved.
        val insert: Boolean = fileDbHelper?.run {
            val q = chunk.sql ?: return@run true
            // delete
            if (q.hasDelete()) {
                val deleteBuilder = ContentProviderOperation.newDelete(cloudFileUri)
                val ftsOps = ArrayList<ContentProviderOperation>()
                val deleteTaskDeleteBuilder = ContentProviderOperation.newDelete(downloadTaskUri)
                val selection = emptyArray<String>()
                // deletePaths is placed inside IN(...) as given, so it must already be a formatted
                // list; without it an empty batch is applied.
                q.deletePaths?.let { pid ->
                    val whereClause = "server_path IN($pid)"
                    ftsOps.add(deleteBuilder.withSelection(whereClause, selection).build())
                    // Download tasks for the same server paths are deleted in the same batch as
                    // the file rows.
                    ftsOps.add(deleteTaskDeleteBuilder.withSelection(whereClause, selection).build())
                }
                val deleted = try {
                    "before delete".d()
                    val start = System.currentTimeMillis()
                    contentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, ftsOps)
                    val l = System.currentTimeMillis() - start
                    l.d("删除耗时")
                    // Cleared only after the batch succeeds, so a failed delete keeps its paths on
                    // the chunk.
                    q.deletePaths = null
                    // 删除搜索的记录
                    val ftsDeleted = q.deleteFids?.let { ids ->
                        val ops = ArrayList<ContentProviderOperation>()
                        // 删除文件fts
                        val nameFtsDeleteBuilder = ContentProviderOperation.newDelete(nameFtsUri)
                        // The name index is keyed by ROWID and the recognition index by fid, both
                        // given the same deleteFids list.
                        ops.add(nameFtsDeleteBuilder.withSelection("ROWID IN($ids)", null).build())
                        // 删除识别fts
                        val recognitionFtsDeleteBuilder = ContentProviderOperation.newDelete(recognitionFtsUri)
                        ops.add(recognitionFtsDeleteBuilder.withSelection("fid IN($ids)", null).build())
                        val ftsResult = try {
                            contentResolver.applyBatch(SearchFtsContract.getAuthority(), ops)
                            q.deleteFids = null
                            success(true)
                        } catch (e: Throwable) {
                            e.e()
                            // With logging on, the error is rethrown to the outer catch, which
                            // makes the delete result false.
                            if (Logger.enable) {
                                throw e
                            }
                            failure(e)
                        }
                        ftsResult.successOrDefault(false)
                    } ?: true
                    success(ftsDeleted)
                } catch (e: Throwable) {
                    e.e()
                    failure(e)
                }
                deleted.successOrDefault(false).d("删除结果")
            }
            // insert or replace
            if (!q.hasInsert()) {
                return@run true
            }
            // 每10次插入使用一次会通知变化的uri
            val uri = if (counter++ % 10 == 0) cloudFileUri else cloudFileNoNotifyUri
            val json = q.insertJson ?: return@run true
            val contentValues = ContentValues { putAll(convertToContentValues(json)) } ?: return@run true
            val inserted = try {
                // Succeeds when at least one row was inserted.
                success(contentResolver.bulkInsert(uri, arrayOf(contentValues)) > 0)
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }
            val result = inserted.successOrDefault(false)
            // Cleared even on failure, because the return value already carries the error.
            q.insertJson = null
            q.oldPaths?.let {
                // Uses the old paths of moved or renamed entries, and clears them only after the
                // call.
                contentResolver { clearOldPaths(it, q) }
                q.oldPaths = null
            }
            result
        } ?: false
        if (!insert) {
            return false
        }
        val l = System.currentTimeMillis() - ms
        val g = callback?.statKeys
        // With statistics keys the save time accumulates under costTimeKey, otherwise the
        // end-to-end cost is reported.
        if (g != null && callback != null) {
            val key = AppConfig4.getInstance().getLong(g.costTimeKey, 0L) + l
            AppConfig4.getInstance().putLong(g.costTimeKey, key)
        } else {
            reportDiffCost(chunk)
        }
        // Checked after writing, so a chunk saved during an account switch does not advance the
        // cursor.
        if (isAccountChanged) {
            "quite as logout".d()
            quitJob()
            return false
        }
        chunk.cursor?.let {
            // Stored only after a successful save, so the saved cursor never runs past the data
            // written.
            AppConfig4.getInstance().putString("diff_cursor", it)
        }
        callback?.addSaveCost(l)
        // bindService connects asynchronously, so the first image chunks usually go to the local
        // writer before cloudImageJob is set.
        chunk.sql?.run {
            // insert or replace, 并且有图片改变的, 才开启云图服务
            if (hasImageChange()) {
                // 如果没有启动service, 则启动service
                bindDiffService()
                // 保存到去云图
                addToCloudImage(this)
                // Cleared once handed over, whether addToCloudImage succeeded or not.
                imageChanges = null
                imageExtras = null
            }
        }
        // Only the last page, with hasMore false, runs SaveDiffJob and stops the loop through
        // quitJob().
        if (chunk.hasMore) {
            // Only the last page, with hasMore false, runs SaveDiffJob and stops the loop through
            // quitJob().
            return true
        }
        //如果hasMore=false说明文件差量结束建立索引
        SaveDiffJob(context, bduss, uid).runDiffJob()
        "quite as save finish".d()
        quitJob()
        return true
    }

    /**
     * Reports at most one end-to-end cost per job, and only for pages with a server mtime and a
     * from other than "HAS_MORE".
     */
    private fun reportDiffCost(chunk: Chunk) {
        if (!initialSync && chunk.maxServerMTime > 0 && from != "HAS_MORE") {
            val clientTime = TimeUtils2.getTime()
            // maxServerMTime is scaled by 1000 before use; for 100 it gives 100000, and a client
            // time of 104500 gives a cost of 5500.
            val serverTime = chunk.maxServerMTime * 1000
            val cost = clientTime - serverTime + 1000
            if (cost > 0) {
                DiffTimeUtil.formatCost(cost).d("端到端耗时,$from")
                // 只比较差量开始时间
                val isOnline = DiffTimeUtil.getFirstLaunchTime().d("firstLaunchTime") < serverTime.d("maxServerMTime")
                isOnline.d("isOnline")
                DbStatistics.getInstance().reportEvent("file_diff_all_cost3", cost.toString(), from, isOnline.toString())
                initialSync = true
            }
            // Sits inside the outer check, so it is reported again on each page until a positive
            // end-to-end cost sets initialSync.
            if (beginTime > 0) {
                val clientCost = clientTime - beginTime + 1000
                DiffTimeUtil.formatCost(clientCost).d("端上耗时,$from")
                DbStatistics.getInstance().reportEvent("file_diff_client_cost4", clientCost.toString(), from)
            }
        }
    }

    init {
        this.uid = uid
        this.from = from
        this.beginTime = beginTime
        // Writes go through this job's content resolver.
        fileDbHelper = SaveDiffJob(context.contentResolver, bduss)
    }

    /**
     * Binds at most once, and not at all when cloud images are off or the file list task has
     * already succeeded.
     */
    private fun bindDiffService() {
        if (!cloudImageEnabled) {
            return
        }
        if (FileListTaskState.isSuccessful()) {
            // 如果文件列表拉去任务已经结束, 就不用bind了
            return
        }
        if (serviceBound) {
            return
        }
        // Set before the call, so a bind that returns false or throws is not retried on later
        // chunks.
        serviceBound = true
        val intent = Intent(context, CloudFileDiffService::class.java)
                .putExtra("com.torsavio.extra.BDUSS", bduss)
                .putExtra("com.torsavio.extra.UID", uid)
        try {
            success(context.bindService(intent, this, Context.BIND_AUTO_CREATE).d("bindService"))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    /**
     * The caller ignores the return value; false means the remote add failed or threw.
     */
    private fun addToCloudImage(q: ChunkOperations): Boolean {
        val job = cloudImageJob
        // Once the service connects, the local writer is flushed and then dropped, so images still
        // buffered in it are written first.
        return if (job != null) {
            // Once the service connects, the local writer is flushed and then dropped, so images
            // still buffered in it are written first.
            if (imageWriter != null) {
                imageWriter?.flush()
                imageWriter = null
            }
            val added = try {
                success(job.add(q.imageChanges, q.imageExtras))
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }
            added.successOrDefault(false)
        } else {
            if (imageWriter == null) {
                imageWriter = SaveCloudImageJob(context, bduss, uid)
            }
            // A missing writer counts as success.
            imageWriter?.saveImageChunk(q.imageChanges, q.imageExtras) ?: true
        }
    }

    /**
     * Called on the worker thread, so the interrupt ends the loop in performExecute, and its
     * finally block then unbinds.
     */
    private fun quitJob() {
        queue.clear()
        try {
            // The remote cancel result is discarded and an exception from it is only logged.
            success(cloudImageJob?.cancel())
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        Thread.currentThread().interrupt()
    }
}
