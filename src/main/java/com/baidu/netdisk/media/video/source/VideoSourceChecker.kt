/*
 * Finds a local file that can play a video. It tries the given origin path directly, or looks in
 * the backup, download and upload records in that order and takes the first hit that exists on
 * disk. Each outcome is a CheckLocalResult with path, modified time, size, and whether the hit
 * came from backup or upload. A miss gives an empty path with zeros and false. Each decision is
 * also written through the optional VideoUbcLog, which may be null, in which case nothing is
 * logged.
 */
package com.baidu.netdisk.media.video.source

import android.database.Cursor
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.media.video.VideoUbcLog
import com.baidu.netdisk.media_base.main.caller.BackupSettingCaller
import com.baidu.netdisk.media_base.main.caller.DownloadApiCaller
import com.baidu.netdisk.transfer.task.TransferTask4
import com.baidu.netdisk.transfer.task.TransferTaskManager
import com.baidu.netdisk.utils.path.FileUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import java.io.File

/**
 * 视频本地存在性检查
 *
 * 数据库检查顺序：备份 → 下载 → 上传
 */
@Tag("VideoSourceChecker")
class VideoSourceChecker(private val ubcLog: VideoUbcLog?) {

    /**
     * 从原始本地路径检测文件是否存在
     *
     * @param path 待检测的本地文件路径
     * @return 检测结果
     */
    fun checkOriginPath(path: String?): CheckLocalResult {
        // Null and "" are treated the same: the empty result.
        if (path.isNullOrEmpty()) {
            logCheckStep("checkLocalFromOriginPath, originLocalPath isNullOrEmpty")
            return CheckLocalResult("", 0L, 0L, false)
        }

        val file = File(path)
        return if (file.exists()) {
            logCheckStep("checkLocalFromOriginPath, originLocalPath file exist")
            // A file found directly at the origin path is marked as not from upload or backup.
            CheckLocalResult(path, file.lastModified(), file.length(), isUploadOrBackup = false)
        } else {
            logCheckStep("checkLocalFromOriginPath, originLocalPath file not exist")
            CheckLocalResult("", 0L, 0L, false)
        }
    }


    /**
     * 检查本地可播放文件
     *
     * 依次检查：本地数据库中是否有可用文件。
     *
     * @param serverPath  服务端路径
     * @param originLocalPath 原始本地路径
     * @return 检测结果
     */
    fun checkLocalFile(serverPath: String?, originLocalPath: String?): CheckLocalResult {
        "查本地信息 task2 performExecute 开始".d()
        // Only records is checked here; the origin path is not tested directly, which is
        // checkOriginPath's job.
        logCheckStep("checkLocalFromOriginPath, checkLocalFromDb")
        "-----查是否有本地文件，从备份、下载、上传表中依次查------".d()
        // --- 优先级1：查备份表 ---
        val backupPath = queryBackupDbPath(originLocalPath)
        if (backupPath != null) {
            ("命中已备份列表："+backupPath).d()
            logCheckStep("checkLocalFromOriginPath, find from backup db : $backupPath")
            // A backup hit is keyed by originLocalPath alone, so it can succeed even when
            // serverPath is missing.
            return buildCheckResult(isUploadOrBackup = true, backupPath)
        }

        // --- 优先级2：查下载表（通过 serverPath） ---
        if (serverPath.isNullOrEmpty()){
            // Download and upload lookups are both keyed by serverPath, so an empty one ends the
            // search here.
            logCheckStep("checkLocalFromOriginPath, serverPath isNullOrEmpty")
            return CheckLocalResult("", 0L, 0L, false)
        }
        val downloadPath = queryDownloadDbPath(serverPath)
        if (downloadPath != null) {
            ("命中下载列表："+downloadPath).d()
            logCheckStep("checkLocalFromOriginPath, find from download db : $downloadPath")
            // A download hit is the only record-based result flagged false.
            return buildCheckResult(isUploadOrBackup = false, downloadPath)
        }

        // --- 优先级3：查上传表（通过 serverPath） ---
        val uploadPath = queryUploadDbPath(serverPath)
        if (uploadPath != null) {
            ("命中上传列表："+uploadPath).d()
            logCheckStep("checkLocalFromOriginPath, find from upload db : $uploadPath")
            return buildCheckResult(isUploadOrBackup = true, uploadPath)
        }
        "数据库里没有查到存在本地文件".d()
        logCheckStep("checkLocalFromOriginPath, find nothing from all db")
        return CheckLocalResult("", 0L, 0L, false)
    }

    /**
     * 从备份表查询本地路径
     */
    private fun queryBackupDbPath(originLocalPath: String?): String? {
        // Only null skips the lookup; an empty string is still passed to the backup query.
        if (originLocalPath == null) return null
        val bduss = AccountUtils.getInstance().bduss
        val path = BackupSettingCaller.queryAlbumBackupVideo(bduss, originLocalPath)
        // A recorded path counts only if the file still exists on disk.
        return if (!path.isNullOrEmpty() && FileUtils2.isFileExist(path)) path else null
    }

    /**
     * 从下载表查询本地路径，查询出错时返回 null
     */
    private fun queryDownloadDbPath(serverPath: String): String? {
        // No cursor means no download record, so the result is null.
        val cursor: Cursor? = DownloadApiCaller.getDownloadFinishedFileCursorByServerPath(serverPath)
        return cursor?.let {
            // Any error while reading rows is logged and becomes null. Because of use, the cursor
            // is still closed.
            runCatching {
                // Rows without a local_url column, or with an empty value, are skipped. The first
                // path that still exists on disk is returned.
                it.use { rows ->
                    rows.asSequence()
                        .map { row -> row.getColumnIndex("local_url") to row }
                        .filter { (idx, _) -> idx >= 0 }
                        .map { (idx, row) -> row.getString(idx) }
                        .filterNot { path -> path.isNullOrEmpty() }
                        .firstOrNull { path -> FileUtils2.isFileExist(path) }
                }
            }.onFailure { error -> error.e() }.getOrNull()
        }
    }

    /**
     * 从上传表查询本地路径
     */
    private fun queryUploadDbPath(serverPath: String): String? {
        // Builds a manager for the current account on each call and asks it for the task at
        // serverPath.
        val taskId: TransferTask4? = TransferTaskManager(
            AccountUtils.getInstance().bduss,
            AccountUtils.getInstance().uid
        ).getTaskByServerPath(serverPath)
        val localPath = taskId?.getLocalFilePath()
        // Like the backup lookup, the task's local path must exist on disk to count.
        return if (!localPath.isNullOrEmpty() && FileUtils2.isFileExist(localPath)) localPath else null
    }

    /**
     * 构建检测结果
     */
    private fun buildCheckResult(isUploadOrBackup: Boolean, path: String): CheckLocalResult {
        // If the file disappears after the existence check, File reports 0 for both lastModified
        // and length.
        val file = File(path)
        return CheckLocalResult(
            localFilePath = path,
            cTime = file.lastModified(),
            size = file.length(),
            isUploadOrBackup = isUploadOrBackup
        )
    }


    /**
     * 记录查询过程
     */
    private fun logCheckStep(msg: String) {
        // Passes layer 1, which reads one stack frame further out than layer 0.
        ubcLog?.writeUbcLog(1, msg)
    }

    /**
     * 本地文件检测结果
     */
    data class CheckLocalResult(
        val localFilePath: String,
        val cTime: Long,
        val size: Long,
        val isUploadOrBackup: Boolean
    )
}
