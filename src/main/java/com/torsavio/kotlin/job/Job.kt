/*
 * Callable task contract with a name, tag, cancel request and status flags.
 */
package com.torsavio.kotlin.job

import java.util.concurrent.Callable

interface Job : Callable<Job> {
    fun cancel()
    val name: String?
    val tag: Any?
    fun isCancelled(): Boolean
    fun isComplete(): Boolean
    fun isRunning(): Boolean
}
