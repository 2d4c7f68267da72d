/*
 * Sends a statistics GET request for a scan on one background thread, starting at most one request
 * per delay window. Each call queues a task on the single-thread executor. The task checks
 * requestFlag and clears it, then starts a Timer that sets the flag back after delay. It then
 * builds the URL, performs the request and reports the outcome through the optional listener.
 */
package com.baidu.searchbox.services.scancode.log

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * @Description 发送统计请求
 */
class StatisticRequestUtil {
    companion object {
        private const val baseUrl = "https://graph.example/api/log"
        /**
         * Shared by all tasks; the single-thread executor runs them one at a time, and the Timer
         * thread never touches it.
         */
        var connection: HttpURLConnection? = null
        private const val delay: Long = 1000

        var cuid: String = "cuid"
        var baiduid: String = "baiduid"
        var mmsid = "sdk"
        /**
         * Volatile because the Timer thread sets it while the executor thread reads and clears it.
         */
        @Volatile
        private var requestFlag = true
        private val threadPoolInstance: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * Returns at once; the request and any listener call happen later on the executor thread.
         */
        fun sendRequest(codeType: String, decodeLib: String, listener: HttpCallbackListener? = null) {
            threadPoolInstance.execute(object : Runnable {
                override fun run() {
                    // Calls arriving within delay ms of the last sent request stop here without
                    // notifying the listener; the disconnect only affects the previous connection.
                    if (!requestFlag) {
                        connection?.disconnect()
                        return
                    }
                    try {
                        requestFlag = false

                        // Re-enable sending once the delay has passed
                        val timer = Timer()
                        // Each call gets its own Timer thread, which cancels itself after firing
                        // once, so the flag reopens 1000 ms after the request started whether or
                        // not it succeeded.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                requestFlag = true
                                timer.cancel()
                            }
                        }, delay)

                        // The JSON with type, id and decodeLib is URL-encoded as a single
                        // other_info value, so {"type":"QR_CODE",...} becomes
                        // %7B%22type%22%3A%22QR_CODE%22...; the identifier fields go in as they
                        // stand.
                        val finalUrl = """$baseUrl?lt=0&os=${"android"}&tn=${"sdk"}&entrance=BARCODE&image_source=EXTERNAL&ct=8&cuid=$cuid&baiduid=$baiduid&other_info=${URLEncoder.encode(
                                """{"type":"$codeType","id":"$mmsid","decodeLib":"$decodeLib"}"""
                                , "utf-8")}"""
                        var url = URL(finalUrl)

                        connection = url.openConnection() as HttpURLConnection
                        // 设置请求方法 默认为GET
                        connection?.requestMethod = "GET"
                        // 超时设置
                        connection?.connectTimeout = 6000
                        // Connect and read each wait up to 6000 ms; a timeout throws and is
                        // reported through onError in the catch.
                        connection?.readTimeout = 6000
                        connection?.doInput = true
                        // 设置是否使用缓存  默认是true
                        connection?.useCaches = false

                        // Reading responseCode performs the request; any non-200 status reports an
                        // error, and exceptions are printed and also reported as an error.
                        if (connection?.responseCode == 200) {
                            listener?.onSuccess()
                        } else {
                            listener?.onError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener?.onError()
                    } finally {
                        // Runs on success, error and exception alike, so every connection opened
                        // by this task is released.
                        connection?.disconnect()
                    }
                }
            })
        }

    }
}
