/*
 * Stand-in for the module router runtime (outside code, not served): where the router and the
 * generated code report a route that failed.
 */
package com.lanbevo.logger

import android.util.Log

object Logger {
    @JvmField val shared = this
    @JvmField val instance = this

    val errorHandler: (String, Throwable?) -> Unit = { message, e -> Log.e("Rubik", message, e) }
    val errorLogger get() = errorHandler

    fun errorHandler() = errorHandler
}

typealias RubikLogger = Logger
