/*
 * Pairs P2P parameter requests with their callbacks. requestParameter records the callback under
 * its Key and then asks P2P for the value. onParameterReceived looks that callback up when the
 * reply arrives and, on SUCCESS, posts it to the main looper as a ParameterCallbackTask. The map
 * holds one callback per key, so a second request for the same key before the reply replaces the
 * first. The entry is removed after any reply, which means a non-success reply drops the callback
 * without calling it.
 */
package com.baidu.netdisk.transfer.transmitter.p2p

import android.os.Handler
import android.os.Looper

import com.baidu.library.ErrorCode
import com.baidu.library.Key
import com.baidu.library.P2P
import com.baidu.netdisk.config.AppConfig
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

object P2PParameterManager {

    private val callbacks = mutableMapOf<Key, P2PParameterCallback>()

    private val handler = Handler(Looper.getMainLooper())

    fun requestParameter(key: Key, callback: P2PParameterCallback) {
        // The callback is stored before getParameter is called so that a reply arriving during or
        // after the call can find it.
        callbacks[key] = callback
        P2P.getInstance().getParameter(key)
    }

    fun onParameterReceived(errorCode: ErrorCode, key: Key, value: String) {
        // A reply for a key with no pending callback is ignored entirely, and for key 26 the value
        // is then not persisted either.
        val callback = callbacks[key]
        if (callback != null) {
            if (errorCode == ErrorCode.SUCCESS) {
                // parameter 26 carries the speed test result, which is also persisted
                if (key.value == 26) {
                    // "35" stores 35. A non-numeric value is logged and stores 0, unless
                    // Logger.enable is set, in which case the exception escapes
                    // onParameterReceived and the callback stays registered. Either way the
                    // callback still receives the raw string.
                    val either = try {
                        success(value.toInt())
                    } catch (e: Throwable) {
                        e.e()
                        if (Logger.enable) {
                            throw e
                        }
                        failure(e)
                    }
                    val result = either.successOrDefault(0)
                    AppConfig.getInstance().put("key_p2p_speed_test_result", result)
                }
                // onResult runs later on the main thread, not on the thread that delivered the
                // reply.
                handler.post(
                    ParameterCallbackTask(
                        callback = callback,
                        errorCode = errorCode,
                        key = key,
                        value = value
                    )
                )
            }
            // Removal runs on both success and failure, so each request gets at most one onResult.
            callbacks.remove(key)
        }
    }


    /**
     * Holds the values from one reply so that the posted run delivers them unchanged.
     */
    private class ParameterCallbackTask(
        private val callback: P2PParameterCallback,
        private val errorCode: ErrorCode,
        private val key: Key,
        private val value: String
    ) : Runnable {
        override fun run() {
            callback.onResult(key, value)
        }
    }
}
