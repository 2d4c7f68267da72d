/*
 * Builds log prefixes from the first stack frame whose class name contains the package name but
 * not LogTools, and gates output on the volatile isEnable flag.
 */
package com.bralatec.library.objectpersistence.utils

import android.text.TextUtils
import android.util.Log

/**
 * 获取调用信息
 */
object LogTools {

    const val PACKAGE_NAME = "objectpersistence"

    @Volatile
    var isEnable = false

    /**
     * The property's own JVM getter is already named isEnable, so this function needs a different
     * JVM name to avoid a clash.
     */
    @JvmName("enabled")
    fun isEnable() = isEnable

    fun logTag() = getCallerLocation()

    /**
     * Logs message with the caller's location while logging is on.
     */
    fun d(message: String) {
        if (isEnable) Log.d(PACKAGE_NAME, "${Thread.currentThread().name} ${getCallerLocation()}: $message")
    }

    fun getCallerLocation() : String {
        val stackTrace = Throwable().stackTrace
        val buffer = StringBuffer()
        for (temp in stackTrace) {
            if (TextUtils.isEmpty(temp.className)) {
                continue
            }
            if (temp.className.contains(PACKAGE_NAME) &&
                !temp.className.contains(LogTools::class.java.simpleName)) {
                // Only the package segment is removed, so
                // com.bralatec.library.objectpersistence.utils.Foo becomes
                // com.bralatec.library.utils.Foo, followed by .method(line).
                buffer.append(temp.className.replace("$PACKAGE_NAME.", ""))
                buffer.append(".")
                buffer.append(temp.methodName)
                buffer.append("(${temp.lineNumber})")
                break
            }
        }
        // This is an empty string when no frame matches.
        return buffer.toString()
    }
}
