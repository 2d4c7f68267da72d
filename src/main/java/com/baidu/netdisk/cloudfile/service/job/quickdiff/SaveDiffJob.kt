/*
 * Writes chunks of a cloud-file diff into the content providers that belong to one user, keyed by
 * the bduss string that every lazily built URI carries. applyChanges runs the deletes first:
 * cloud-file and download-task rows go in one batch, then the matching rows in both search FTS
 * tables. After that it inserts new rows by passing a prebuilt SQL statement through bulkInsert.
 * Each chunk field is set to null once its step succeeds, so a retried chunk skips work already
 * done. runDiffJob and startScan read the Context, which only the secondary constructor sets, so
 * they need an instance built through it.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.service.startSafe
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.common.db.base.CommonDBConfig
import com.baidu.netdisk.common.db.base.DbStatistics
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.torsavio.kotlin.database.extension.count
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.w

/**
 * @description: sync diff job to save diff
 */
@Tag("SaveDiffJob")
class SaveDiffJob(private val contentResolver: ContentResolver,
                  private val bduss: String) {
    /**
     * Created on first use and then reused, so every operation in this job targets the same
     * user-scoped URI.
     */
    private val cloudFileUriLazy = lazy {
        CloudFileContract.CloudFileSelection.buildCloudFileUri(bduss)
    }
    /**
     * Same cloud-file URI with is_notify=false added, so the provider can skip change
     * notifications for quiet inserts.
     */
    private val cloudFileNoNotifyUriLazy = lazy {
        getCloudFileUri().buildUpon().appendQueryParameter("is_notify", "false").build()
    }
    private val downloadTaskUriLazy = lazy {
        TransferContract.DownloadTaskFiles.getFinishedFilesUri(bduss)
    }
    private val nameFtsUriLazy = lazy {
        SearchFtsUtils.buildNameUri(bduss)
    }
    private val recognitionFtsUriLazy = lazy {
        SearchFtsUtils.buildRecognitionUri(bduss)
    }

    /**
     * Returns true when the chunk is null or every step succeeds, and false as soon as the delete
     * phase fails, which also skips the inserts for that chunk.
     */
    fun applyChanges(chunk: ChunkOperations?): Boolean {
        chunk ?: return true
        var ret = true
        if (chunk.hasDeleteOperations()) {
            // 删除走批量事务
            val cloudOp = ContentProviderOperation.newDelete(getCloudFileUri())
            // With no server paths this list stays empty and the batch below still runs, which
            // does nothing.
            val operations = arrayListOf<ContentProviderOperation>()
            val downloadTaskOp = ContentProviderOperation.newDelete(getDownloadTaskUri())
            val selectArgs = arrayOf<String>()
            chunk.getDeleteServerPaths()?.let {
                // The path string goes into the SQL verbatim with no bind arguments, so it must
                // already be a comma-separated list of quoted literals.
                val selection = "server_path IN(" + it + ")"
                operations.add(cloudOp.withSelection(selection, selectArgs).build())
                operations.add(downloadTaskOp.withSelection(selection, selectArgs).build())
            }
            val deleted = try {
                d("before delete")
                var start = System.currentTimeMillis()
                // Both deletes go to the same authority in one batch, so cloud-file and
                // download-task rows are removed together.
                contentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, operations)
                d(System.currentTimeMillis() - start, "删除耗时")
                // Cleared only after the batch returns, so on failure the paths stay in the chunk
                // for a retry.
                chunk.setDeleteServerPaths(null)
                success(
                        chunk.getDeleteFtsIds()?.let {
                            val ftsOperations = arrayListOf<ContentProviderOperation>()
                            val nameFtsOp = ContentProviderOperation.newDelete(getNameFtsUri())
                            // The same id list matches ROWID in the name table but the fid column
                            // in the recognition table.
                            ftsOperations.add(nameFtsOp.withSelection("ROWID IN($it)", null).build())
                            val recognitionFtsOp = ContentProviderOperation.newDelete(getRecognitionFtsUri())
                            ftsOperations.add(recognitionFtsOp.withSelection("fid IN($it)", null).build())
                            try {
                                contentResolver.applyBatch(SearchFtsUtils.getAuthority(), ftsOperations)
                                chunk.setDeleteFtsIds(null)
                                success(true)
                            } catch (t: Throwable) {
                                e(t)
                                // In logging builds the FTS error is rethrown to the outer catch,
                                // which also turns it into false.
                                if (Logger.enable) {
                                    throw t
                                }
                                failure<Boolean>(t)
                            }.successOrDefault(false)
                        } ?: true)
            } catch (t: Throwable) {
                e(t)
                failure<Boolean>(t)
            }.successOrDefault(false)
            d(deleted, "删除结果")
            // A failed delete ends the call here, before any insert, so stale and new rows are
            // never mixed for this chunk.
            if (!deleted) {
                return false
            }
        }

        if (chunk.hasInsertOperations()) {
            // 10份通知一次，剩下9份不通知
            val uri = if (counter++ % 10 == 0) getCloudFileUri() else getCloudFileNoNotifyUri()
            chunk.getCloudFileSql()?.let {
                // The whole insert statement travels as a single value under CLOUD_FILE_SQL, so
                // bulkInsert gets an array of one element.
                com.torsavio.kotlin.extension.ContentValues {
                    "CLOUD_FILE_SQL" - it
                }?.let { contentValues ->
                    ret = try {
                        // Success means the provider reported more than zero rows, and an
                        // exception turns into false.
                        success(contentResolver.bulkInsert(uri, arrayOf(contentValues)) > 0)
                    } catch (t: Throwable) {
                        e(t)
                        failure<Boolean>(t)
                    }.successOrDefault(false)
                    // Cleared even when the insert failed, so a retry of this chunk does not
                    // insert the cloud-file SQL again.
                    chunk.setCloudFileSql(null)
                    // The FTS insert's outcome is not folded into ret, so only the cloud-file
                    // insert decides the return value.
                    chunk.getFtsSql()?.let { sql ->
                        contentResolver.invoke {
                            getNameFtsUri() + {
                                "FTS_SQL" - sql
                            }
                        }
                        chunk.setFtsSql(null)
                    }
                }
            }
        }
        return ret
    }

    /**
     * 清空指定用户的数据
     */
    fun clear() {
        var start = System.currentTimeMillis()
        // One batch wipes this user's index rows and cloud-file rows, and each result's count is
        // logged.
        contentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY,
                                   arrayListOf(ContentProviderOperation.newDelete(CloudFileContract.IndexContract.buildIndexUri(
                                           bduss)).build(),
                                               ContentProviderOperation.newDelete(getCloudFileUri()).build())
        ).map {
            d(it, "清空数量")
        }
        // The FTS tables are cleared only when custom SQLite is enabled, since that flag is also
        // what the log labels as the FTS table existing.
        if (d(CommonDBConfig.getEnabledCustomSQLite(), "文件名fts表是否存在")) {
            try {
                success(contentResolver.applyBatch(SearchFtsUtils.getAuthority(),
                                                   arrayListOf(ContentProviderOperation.newDelete(getNameFtsUri()).build(),
                                                               ContentProviderOperation.newDelete(getRecognitionFtsUri())
                                                                       .build())))
            } catch (t: Throwable) {
                e(t)
                // Logging builds surface the failure, and other builds log it and go on to the
                // timing line.
                if (Logger.enable) {
                    throw t
                }
                failure<Array<ContentProviderResult>>(t)
            }
        }
        d(System.currentTimeMillis() - start, "清空耗时")
    }

    /**
     * Repeats the insert half of applyChanges and advances the same notification counter.
     */
    private fun insertCloudFiles(chunk: ChunkOperations): Boolean {
        var ret = true
        // 10份通知一次，剩下9份不通知
        val uri = if (counter++ % 10 == 0) getCloudFileUri() else getCloudFileNoNotifyUri()
        chunk.getCloudFileSql()?.let {
            com.torsavio.kotlin.extension.ContentValues {
                "CLOUD_FILE_SQL" - it
            }?.let { contentValues ->
                ret = try {
                    success(contentResolver.bulkInsert(uri, arrayOf(contentValues)) > 0)
                } catch (t: Throwable) {
                    e(t)
                    failure<Boolean>(t)
                }.successOrDefault(false)
                chunk.setCloudFileSql(null)
                chunk.getFtsSql()?.let { sql ->
                    contentResolver.invoke {
                        getNameFtsUri() + {
                            "FTS_SQL" - sql
                        }
                    }
                    chunk.setFtsSql(null)
                }
            }
        }
        return ret
    }

    /**
     * 删除指定行
     * 1. cloud_file
     * 2. download_task
     * 3. name_fts
     * 4. recognition_fts
     */
    private fun deleteServerPathRecords(chunk: ChunkOperations): Boolean {
        val cloudOp = ContentProviderOperation.newDelete(getCloudFileUri())
        val operations = arrayListOf<ContentProviderOperation>()
        val downloadTaskOp = ContentProviderOperation.newDelete(getDownloadTaskUri())
        val selectArgs = arrayOf<String>()
        chunk.getDeleteServerPaths()?.let {
            val selection = "server_path IN(" + it + ")"
            operations.add(cloudOp.withSelection(selection, selectArgs).build())
            operations.add(downloadTaskOp.withSelection(selection, selectArgs).build())
        }
        // Gives false if either the cloud or the FTS batch throws, and true when there were no FTS
        // ids to delete.
        return try {
            d("before delete")
            val start = System.currentTimeMillis()
            contentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, operations)
            d(System.currentTimeMillis() - start, "删除耗时")
            chunk.setDeleteServerPaths(null)
            success(
                chunk.getDeleteFtsIds()?.let {
                    val ftsOperations = arrayListOf<ContentProviderOperation>()
                    val nameFtsOp = ContentProviderOperation.newDelete(getNameFtsUri())
                    ftsOperations.add(nameFtsOp.withSelection("ROWID IN($it)", null).build())
                    val recognitionFtsOp = ContentProviderOperation.newDelete(getRecognitionFtsUri())
                    ftsOperations.add(recognitionFtsOp.withSelection("fid IN($it)", null).build())
                    try {
                        contentResolver.applyBatch(SearchFtsUtils.getAuthority(), ftsOperations)
                        chunk.setDeleteFtsIds(null)
                        success(true)
                    } catch (t: Throwable) {
                        e(t)
                        if (Logger.enable) {
                            throw t
                        }
                        failure<Boolean>(t)
                    }.successOrDefault(false)
                } ?: true)
        } catch (t: Throwable) {
            e(t)
            failure<Boolean>(t)
        }.successOrDefault(false)
    }

    /**
     * Deletes only the FTS rows, returning true when the chunk has no ids and clearing the ids
     * after a successful batch.
     */
    private fun deleteNameFts(chunk: ChunkOperations): Boolean {
        return chunk.getDeleteFtsIds()?.let {
            val operations = arrayListOf<ContentProviderOperation>()
            val nameFtsOp = ContentProviderOperation.newDelete(getNameFtsUri())
            operations.add(nameFtsOp.withSelection("ROWID IN($it)", null).build())
            val recognitionFtsOp = ContentProviderOperation.newDelete(getRecognitionFtsUri())
            operations.add(recognitionFtsOp.withSelection("fid IN($it)", null).build())
            try {
                contentResolver.applyBatch(SearchFtsUtils.getAuthority(), operations)
                chunk.setDeleteFtsIds(null)
                success(true)
            } catch (t: Throwable) {
                e(t)
                if (Logger.enable) {
                    throw t
                }
                failure<Boolean>(t)
            }.successOrDefault(false)
        } ?: true
    }

    /**
     * Counts inserts for the whole life of this instance and is not reset by clear.
     */
    private var counter = 0

    private fun getCloudFileUri() = cloudFileUriLazy.value

    private fun getCloudFileNoNotifyUri() = cloudFileNoNotifyUriLazy.value

    private fun getDownloadTaskUri() = downloadTaskUriLazy.value

    private fun getRecognitionFtsUri() = recognitionFtsUriLazy.value

    private fun getNameFtsUri() = nameFtsUriLazy.value

    /**
     * Left uninitialized by the primary constructor, so reading it there throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var uid: String? = null

    /**
     * A null bduss becomes an empty string, which later makes startScan return early.
     */
    constructor(
        context: Context,
        bduss: String?,
        uid: String?
    ) : this(context.contentResolver, bduss.orEmpty()) {
        this.context = context
        this.uid = uid
    }

    /**
     * 执行创建索引任务
     */
    fun runDiffJob()  {
        // The index is built only while the diff state is not marked successful, and the steps
        // after this block run either way.
        if (!CloudFileDiffState.isSuccessful()) {
            "diff流程结束，开始创建索引...".d()
            try {
                val start = System.currentTimeMillis()
                // An insert with empty values on the index URI asks the provider to build the
                // index, and any failure is only logged.
                context.contentResolver?.insert(
                    CloudFileContract.IndexContract.buildIndexUri(bduss),
                    ContentValues(0)
                )
                success((System.currentTimeMillis() - start).d("创建索引耗时"))
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }
            if (Logger.enable) {
                val uri = CloudFileContract.CloudFileUris.getUriWithBduss(bduss)
                uri.count(context).d("diff总条数")
            }
        }
        // Sets diff_result to true even when index creation failed, because the catch above does
        // not return.
        GlobalConfig.getInstance()
            .putBoolean("diff_result", true)
        "设置diff成功标识".d()
        startScan()
        DbStatistics.getInstance().report("file_diff_interface_success_statistics", "diff finish")
    }

    /**
     * 通知服务扫描文件数量
     */
    private fun startScan() {
        // Both bduss and uid are required, so instances without a uid never request a scan.
        if (TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return
        }
        // The scheduler service receives the user identity, a service type and the scan action as
        // extras.
        val intent = Intent(context, BaseApplication.getSchedulerServiceClass())
            .putExtra("com.torsavio.extra.BDUSS", bduss)
            .putExtra("com.torsavio.extra.UID", uid)
            .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 26)
            .setAction("com.baidu.netdisk.action_scan_file_number")
        try {
            // A SecurityException from starting the service is logged as a warning instead of
            // failing the diff job.
            startSafe(22, context, intent)
        } catch (e: SecurityException) {
            e.w("startScan")
        }

    }
}
