/*
 * Models a service outcome as a sealed hierarchy. Success and Operating carry data, ServerError
 * carries a code, a message and the raw Bundle, and NetworkError and UnknownError carry only the
 * Bundle, so base fields a subclass does not pass stay null.
 */
package com.torsavio.kotlin.service

import android.os.Bundle

/**
 * Compute service result packaging
 *
 * 1) the method for Server request
 *
 * 2) the method for DB operating
 */
sealed class Result<out T>(
        val data: T? = null,
        val errorNumber: Int? = null,
        val errorMessage: String? = null,
        val errorData: Bundle? = null
) {
    class Success<out T>(data: T?): Result<T>(data)
    class Operating<out T>(data: T?): Result<T>(data)
    class ServerError<out T>(number: Int?, message: String? = null, data: Bundle? = null): Result<T>(errorNumber = number, errorMessage = message, errorData = data)
    class NetworkError<out T>(data:Bundle? = null) : Result<T>(errorData = data)
    class UnknownError<out T>(data: Bundle? = null) : Result<T>(errorData = data)
}
