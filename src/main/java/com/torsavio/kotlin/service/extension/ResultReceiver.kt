@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torsavio.kotlin.service.extension

import android.os.ResultReceiver
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.service.ErrorCode
import com.torsavio.kotlin.service.ErrorMessage
import com.torsavio.kotlin.service.Extra

/**
 * Replies a success, with value under Extra.RESULT when given; the data is never null, since
 * receivers read it on success.
 */
fun right(receiver: ResultReceiver?) {
    receiver?.send(Extra.SUCCESS, Bundle {})
}

fun <T> right(receiver: ResultReceiver?, value: T) {
    receiver?.send(Extra.SUCCESS, Bundle { Extra.RESULT - value })
}

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("sendRight")
fun ResultReceiver?.right() = right(this)

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("sendRight")
fun <T> ResultReceiver?.right(value: T) = right(this, value)

/**
 * Replies a failure, with extra (key to value) in its data when given.
 */
fun wrong(receiver: ResultReceiver?) {
    receiver?.send(Extra.FAILED, null)
}

fun <T> wrong(receiver: ResultReceiver?, extra: Pair<String, T>? = null) {
    receiver?.send(Extra.FAILED, Bundle { extra?.let { it.first - it.second } })
}

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("sendWrong")
fun ResultReceiver?.wrong() = wrong(this)

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("sendWrong")
fun <T> ResultReceiver?.wrong(extra: Pair<String, T>?) = wrong(this, extra)

/**
 * Replies a server failure: its error number under Extra.ERROR, its message under
 * Extra.ERROR_SERVER_MESSAGE.
 */
fun serverWrong(receiver: ResultReceiver?, errorNumber: Int, message: String? = null) {
    receiver?.send(Extra.FAILED, Bundle {
        Extra.ERROR - errorNumber
        Extra.ERROR_SERVER_MESSAGE - message
    })
}

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("sendServerWrong")
fun ResultReceiver?.serverWrong(errorNumber: Int, message: String? = null) = serverWrong(this, errorNumber, message)

/**
 * Replies a network failure, flagged by Extra.ERROR_NETWORK.
 */
fun networkWrong(receiver: ResultReceiver?) {
    receiver?.send(Extra.FAILED, Bundle { Extra.ERROR_NETWORK - true })
}

@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("sendNetworkWrong")
fun ResultReceiver?.networkWrong() = networkWrong(this)

/**
 * The value of the field of type that @ErrorCode marks in target, paired with the annotation's
 * no-error value; null when type has no such field.
 */
fun findErrorNumber(type: Class<*>, target: Any?): Pair<Int, Int>? {
    val field = type.declaredFields.firstOrNull { it.isAnnotationPresent(ErrorCode::class.java) } ?: return null
    field.isAccessible = true
    val value = (field.get(target) as? Number)?.toInt() ?: return null
    return value to field.getAnnotation(ErrorCode::class.java)!!.noError
}

/**
 * The value of the field of type that @ErrorMessage marks in target.
 */
fun findErrorMessage(type: Class<*>, target: Any?): String? {
    val field = type.declaredFields.firstOrNull { it.isAnnotationPresent(ErrorMessage::class.java) } ?: return null
    field.isAccessible = true
    return field.get(target)?.toString()
}
