/*
 * Runnable that passes each given path to FileUtils2.delete in array order.
 */
package com.baidu.netdisk.ai.cluster

import com.baidu.netdisk.utils.path.FileUtils2

/**
 * 删除给定路径文件的任务
 */
internal class FileCleanupTask(private val paths: Array<String>) : Runnable {

    override fun run() {
        for (path in paths) {
            FileUtils2.delete(path)
        }
    }
}
