/*
 * Contract for a schedulable unit of work: it exposes its scheduling attributes and a Power share
 * for a given time, and runs with a callback that receives an Int to resume.
 */
package com.baidu.netdisk.compute.operator

import android.content.Context
import com.torsavio.kotlin.extension.Tag

/**
 * 所有 Operator 的接口协议
 */

@Tag("Operator")
interface Operator {

    fun getWeight(): Int

    fun getPriority(): Int = 1

    fun getDelay(): Long

    fun getPower(time: Long): Power

    fun isBackground(): Boolean

    fun isForeground(): Boolean

    /**
     * 业务的唯一标识，注册时作为键使用
     */
    fun id(): String

    fun version(): Int

    fun run(index: Int? = null, delay: Long, context: Context, resume: (Int) -> Unit)

    fun reportError(time: Long, context: Context, error: Exception)

}
