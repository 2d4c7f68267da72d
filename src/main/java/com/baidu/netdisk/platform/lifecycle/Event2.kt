/*
 * The first getContentIfNotHandled returns the content and marks it handled; later calls return
 * null. peekContent ignores the flag.
 */
package com.baidu.netdisk.platform.lifecycle

/**
 * 用于处理单一事件
 */
open class Event2<T>(private val content: T) {

    var isHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (isHandled) {
            null
        } else {
            isHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
