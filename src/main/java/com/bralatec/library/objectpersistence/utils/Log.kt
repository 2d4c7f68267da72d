/*
 * Logging and checking helpers that do nothing unless LogTools.isEnable is set; messages come from
 * lambdas, so they are not built while logging is off.
 */
package com.bralatec.library.objectpersistence.utils

import android.util.Log

internal fun debug(message: () -> String) {
    if (!LogTools.isEnable) {
        return
    }
    Log.d(LogTools.PACKAGE_NAME, "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: ${message()}")
}

internal fun error(message: () -> String) {
    if (!LogTools.isEnable) {
        return
    }
    Log.e(LogTools.PACKAGE_NAME, "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: ${message()}")
}

/**
 * With logging off, the condition lambda is never evaluated, so this check only throws while
 * logging is on.
 */
internal fun checkOrThrow(condition: () -> Boolean, message: () -> String) {
    if (!LogTools.isEnable) {
        return
    }
    if (!condition()) {
        throw IllegalStateException(message())
    }
}

internal fun <T : Throwable> T.throwWhenLog() {
    if (LogTools.isEnable) {
        throw this
    }
}
