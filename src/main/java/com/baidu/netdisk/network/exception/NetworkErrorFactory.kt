package com.baidu.netdisk.network.exception

import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.Extra

/**
 * The failures a network client hands back as Either.Left: a result-bundle entry (key to value)
 * that the caller's result receiver reads, Extra.ERROR with the error number, or Extra.ERROR_NETWORK
 * when there is no network.
 */
object NetworkErrorFactory {

    private const val NO_NETWORK = 1

    fun noNetworkError(): Either<Pair<String, Int>, Nothing> = Either.Left(Extra.ERROR_NETWORK to NO_NETWORK)

    /** No answer to read: no network, or an empty answer (the -104 of any other local failure). */
    fun unknownError(): Either<Pair<String, Int>, Nothing> = Either.Left(toPair(createError(-104)))

    /** The server refused the request with [errorCode]. */
    fun remoteError(errorCode: Int, errorMessage: String?) = RemoteExceptionInfo(errorCode, errorMessage)

    /** A local failure with its own error number (-105 unreadable answer, -104 any other). */
    fun createError(errorCode: Int) = RemoteExceptionInfo(errorCode, null)

    fun toPair(error: RemoteExceptionInfo): Pair<String, Int> = Extra.ERROR to error.errorCode
}
