/*
 * Reports a caught throwable to an exception-handler service looked up on each call, but rethrows
 * out-of-memory errors.
 */
package com.baidu.netdisk

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.logsystem.exceptionhandler.api.ExceptionHandler
import com.torsavio.kotlin.extension.e

class CrashReporter {
    fun reportException(where: String, throwable: Throwable) {
        // An OutOfMemoryError goes back to the caller instead of being wrapped and reported.
        if (throwable is OutOfMemoryError) {
            throw throwable
        }
        // A failed lookup, cast or handle call is caught and logged through e() instead of being
        // thrown.
        runCatching {
            val handler = ServiceManager.getService(ExceptionHandler.SERVICE_REFERENCE)
                as ExceptionHandler
            handler.handle(Exception(throwable), "", where, null)
        }.onFailure {
            it.e()
        }
    }
}
