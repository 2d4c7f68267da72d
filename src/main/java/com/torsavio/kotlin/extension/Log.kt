@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torsavio.kotlin.extension

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Switch of the log functions below; nothing is logged while it is off.
 */
object Logger {
    @JvmStatic
    @Volatile
    var enable: Boolean = false
}

private val tags = ConcurrentHashMap<String, String>()

private const val THIS_FILE = "com.torsavio.kotlin.extension.LogKt"

/**
 * The tag of the caller: the @Tag of its method, else of its class or an enclosing class, else the
 * simple name of its outermost class.
 */
private fun callerTag(): String {
    val frame = Throwable().stackTrace.firstOrNull { it.className != THIS_FILE } ?: return "torsavio"
    return tags.getOrPut(frame.className + "#" + frame.methodName) {
        val outer = frame.className.substringBefore('$')
        val fallback = outer.substringAfterLast('.')
        try {
            var cls: Class<*>? = Class.forName(frame.className, false, Logger::class.java.classLoader)
            cls?.declaredMethods?.firstOrNull { it.name == frame.methodName && it.isAnnotationPresent(Tag::class.java) }
                ?.let { return@getOrPut it.getAnnotation(Tag::class.java)!!.value }
            while (cls != null) {
                cls.getAnnotation(Tag::class.java)?.let { return@getOrPut it.value }
                cls = cls.enclosingClass
            }
            fallback
        } catch (e: Throwable) {
            fallback
        }
    }
}

private fun log(priority: Int, value: Any?, message: Any?) {
    if (!Logger.enable) {
        return
    }
    val text = if (message == null) value.toString() else "$message: $value"
    Log.println(priority, callerTag(), if (value is Throwable) text + "\n" + Log.getStackTraceString(value) else text)
}

/**
 * Each function logs its value, with the message before it when given, and returns the value, so
 * it can wrap an expression: `val count = d(cursor.count, "count")` or `cursor.count.d("count")`.
 * The receiver forms have low priority, so that inside a class `d("text")` logs "text", not `this`.
 */
fun <T> d(value: T, message: Any? = null): T = value.also { log(Log.DEBUG, it, message) }

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("debug")
fun <T> T.d(): T = also { log(Log.DEBUG, it, null) }

/**
 * Also infix: `val start = time d "start"`.
 */
@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("debug")
infix fun <T> T.d(message: Any?): T = also { log(Log.DEBUG, it, message) }

fun <T> v(value: T, message: Any? = null): T = value.also { log(Log.VERBOSE, it, message) }

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("verbose")
fun <T> T.v(message: Any? = null): T = also { log(Log.VERBOSE, it, message) }

fun <T> i(value: T, message: Any? = null): T = value.also { log(Log.INFO, it, message) }

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("info")
fun <T> T.i(message: Any? = null): T = also { log(Log.INFO, it, message) }

fun <T> w(value: T, message: Any? = null): T = value.also { log(Log.WARN, it, message) }

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("warn")
fun <T> T.w(message: Any? = null): T = also { log(Log.WARN, it, message) }

fun <T> e(value: T, message: Any? = null): T = value.also { log(Log.ERROR, it, message) }

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("error")
fun <T> T.e(message: Any? = null): T = also { log(Log.ERROR, it, message) }
