/*
 * Sends a URL report on a background thread for the signed-in account. reportUrl packs the current
 * uid and bduss into an Evidence. submitReport checks that they still match and hands a ReportTask
 * to a new single-thread executor. The task checks again on the worker thread before calling
 * requestThumbnail, so signing out or switching account before any of these steps drops the
 * report.
 */
package com.baidu.netdisk.video.ui.preview.video.facade

import android.content.Context

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.video.ui.preview.video.job.VideoMarkThumbnailApi
import com.torsavio.kotlin.extension.e

import java.util.concurrent.Executors

/**
 * 执行URL上报请求
 */
class UrlReporter {

    /**
     * Nothing is submitted when uid or bduss is null or empty.
     */
    fun reportUrl(context: Context, url: String) {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        if(!uid.isNullOrEmpty()) {
            val bduss = accountUtils.bduss
            if(!bduss.isNullOrEmpty()) {
                val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
                submitReport(evidence, url)
            }
        }
    }

    private fun submitReport(evidence: Evidence, url: String) {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return
        }

        // 验证一下用户是否登录
        if (evidence.uid.isEmpty() || evidence.bduss.isEmpty()) {
            return
        }
        // 再次验证，防止并发下用户切换
        if (uid != evidence.uid || bduss != evidence.bduss) {
            return
        }
        // A new executor is made for each call. shutdown still runs the queued task but accepts
        // nothing more, so the thread ends once the report finishes.
        val executors = Executors.newSingleThreadExecutor()
        executors.execute(ReportTask(evidence, url))
        executors.shutdown()
    }

    private class ReportTask(
        private val evidence: Evidence,
        private val url: String
    ) : Runnable {

        override fun run() {
            val uid = AccountUtils.getInstance().uid
            val bduss = AccountUtils.getInstance().bduss
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                return
            }
            // 验证一下用户是否登录
            if (evidence.uid.isEmpty() || evidence.bduss.isEmpty()) {
                return
            }
            // 再次验证，防止并发下用户切换
            if (uid != evidence.uid || bduss != evidence.bduss) {
                return
            }
            try {
                VideoMarkThumbnailApi(evidence).requestThumbnail(url)
            } catch (e: Throwable) {
                // Any failure from the request is caught and passed to e, so it does not escape
                // the worker thread.
                e(e)
            }
        }
    }
}
