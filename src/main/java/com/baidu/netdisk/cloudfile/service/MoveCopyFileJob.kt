/*
 * Move or copy job that reuses CopyJob for the work and adds one step on completion. After the
 * parent's finish handling runs, the same status code and result bundle are forwarded to the
 * inherited mResultReceiver, if one is set.
 */
package com.baidu.netdisk.cloudfile.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.BindStatusCallback
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile

/**
 * 移动文件任务
 *
 * @param moveFiles   文件列表
 * @param dest        目标文件夹
 */
class MoveCopyFileJob(
        params: BindStatusCallback,
        moveFiles: ArrayList<MoveCopyFile>,
        from: String?,
        dest: String,
        copyMode: Int
) : CopyJob(params, moveFiles, from, dest, copyMode) {

    override fun onTaskFinished(success: Int, result: Bundle?) {
        super.onTaskFinished(success, result)
        mResultReceiver?.send(success, result)
    }
}
