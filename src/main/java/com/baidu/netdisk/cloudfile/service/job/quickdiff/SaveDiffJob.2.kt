package com.baidu.netdisk.cloudfile.service.job.quickdiff

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.base.service.startSafe
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.common.db.base.DbStatistics
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.database.extension.count
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.w

@Tag("SaveDiffJob")
class SaveDiffJob(
    private val context: Context,
    private val bduss: String?,
    private val uid: String?
) {


    /**
     * 执行创建索引任务
     */
    fun runDiffJob()  {
        if (!CloudFileDiffState.isSuccessful()) {
            "diff流程结束，开始创建索引...".d()
            try {
                val start = System.currentTimeMillis()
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
                val uri = CloudFileContract.Files.buildFilesUri(bduss)
                uri.count(context).d("diff总条数")
            }
        }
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
        if (TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return
        }
        val intent = Intent(context, BaseApplication.getServiceClass())
            .putExtra("com.torsavio.extra.BDUSS", bduss)
            .putExtra("com.torsavio.extra.UID", uid)
            .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 26)
            .setAction("com.baidu.netdisk.action_scan_file_number")
        try {
            startSafe(22, context, intent)
        } catch (e: SecurityException) {
            e.w("startScan")
        }

    }

}
