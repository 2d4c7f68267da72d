/*
 * Sets the task scheduler's maximum download concurrency from a JSON string read from AppConfig4
 * when init is called. The count never drops below its starting value of 3. destroy does nothing.
 */
package com.baidu.netdisk.youth.transfer.download

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.download.YouthDownloadArea
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 下载任务 策略实现优化线程数
 */
@Tag("DownloadTaskThreadStrategy")
class DownloadTaskThreadStrategy(private val taskScheduler: IMultiTaskScheduler) :
    IDownloadTaskThreadStrategy {

    /**
     * Starts at 3 and acts as a floor: a configured value can only raise it.
     */
    private var threadCount: Int = 3
    override fun init() {
        updateTaskThreadCount()
    }

    private fun updateTaskThreadCount() {
        d("updateTaskThreadCount")
        val jsonStr =
            AppConfig4.getInstance().getString("key_youth_download_config") // 青少年版下载线程数
        // A missing config string makes Gson return null, so the safe calls below fall through and
        // the current count is applied.
        val downloadArea = Gson().fromJson(jsonStr, YouthDownloadArea::class.java)
        downloadArea?.list?.forEach {
            if (it.nodeKey == "youth_download_config") {
                // Example: a configured count of 5 gives 5, while a count of 2 keeps 3; with
                // several matching entries the largest one wins.
                threadCount = it.youthDownloadCount
                    .coerceAtLeast(threadCount)
            }
        }
        d("downloadArea size $threadCount")
        taskScheduler.setMaxConcurrency(threadCount)
    }

    override fun destroy() {
    }
}
