package com.baidu.netdisk.network.exception

import com.torsavio.kotlin.extension.fp.Either

/**
 * The failures a job hands back to its caller: the server's error number, or a common (local)
 * error code, each under its own result key.
 */
object ErrorResults {

    class ErrorResult internal constructor(val key: String, val code: Int)

    fun serverError(code: Int) = ErrorResult("server_error_key", code)

    fun commonError(code: Int) = ErrorResult("common_error_key", code)

    /** The failure as the key and value a result receiver's data carries. */
    fun unwrapPair(result: ErrorResult): Pair<String, Int> = result.key to result.code
}

/** A job's local failure [code] (under the common error key) as a client's Either.Left. */
fun errorResult(code: Int): Either<Pair<String, Int>, Nothing> =
    Either.Left(ErrorResults.unwrapPair(ErrorResults.commonError(code)))
