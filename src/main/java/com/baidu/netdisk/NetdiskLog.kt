package com.baidu.netdisk

import com.baidu.netdisk.kernel.log.Logger2

/**
 * The trace log of a module: each line carries the trace id of the run it belongs to.
 */
object NetdiskLog {

    @JvmStatic
    fun log(module: String, traceId: String, msg: String) = Logger2.i(module, "[$traceId] $msg")

    /** The list use cases' names for an information line and an error line. */
    @JvmStatic
    fun info(module: String, traceId: String, msg: String) = log(module, traceId, msg)

    @JvmStatic
    fun e(module: String, traceId: String, msg: String) = Logger2.e(module, "[$traceId] $msg")

    /** The fetch use cases' names for a trace line (like info) and an error line (like e). */
    @JvmStatic
    fun trace(module: String, traceId: String, msg: String) = log(module, traceId, msg)

    @JvmStatic
    fun error(module: String, traceId: String, msg: String) = e(module, traceId, msg)
}
