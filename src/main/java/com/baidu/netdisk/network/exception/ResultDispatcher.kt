package com.baidu.netdisk.network.exception

import android.os.ResultReceiver
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * Sends a network client's answer to a job's result receiver: a success with its value, or a
 * failure with the error entry that NetworkErrorFactory made.
 */
object ResultDispatcher {

    fun <T> dispatch(receiver: ResultReceiver?, result: Either<Pair<String, Int>, T>) {
        when (result) {
            is Either.Left -> wrong(receiver, result.value)
            is Either.Right -> right(receiver, result.value)
        }
    }
}

/** [ResultDispatcher.dispatch] as the jobs call it, on their receiver. */
fun <T> ResultReceiver?.dispatch(result: Either<Pair<String, Int>, T>) = ResultDispatcher.dispatch(this, result)
