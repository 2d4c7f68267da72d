/*
 * Abstract BackgroundTask that holds its target through a WeakReference, so subclasses must handle
 * get() returning null.
 */
package com.baidu.netdisk.base

import com.baidu.netdisk.statistics.BackgroundTask
import java.lang.ref.WeakReference

/**
 * WeakReference 持有类
 */
abstract class WeakReferenceHolder<T>(name: String, reference: T) : BackgroundTask(name) {

    private val reference = WeakReference<T>(reference)

    protected fun getReference() = reference

}
