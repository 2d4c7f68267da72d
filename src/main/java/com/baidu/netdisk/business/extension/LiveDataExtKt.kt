/*
 * LiveData helpers: a one-shot observer, and mediators that recompute a combined value whenever
 * any source emits.
 */
package com.baidu.netdisk.business.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal inline fun <T> LiveData<T>.observerOnlyOnce(lifecycleOwner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    this.observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(result: T) {
            observer.invoke(result)
            // Removing the observer inside onChanged detaches it after the first delivery, so
            // later updates are ignored.
            removeObserver(this)
        }
    })
}

/**
 * Each emission calls mapFunction with the new value and the other sources' current values. Those
 * stay null until a source has been set. The mediator only listens to its sources while it has an
 * active observer.
 */
internal fun <X, Y, R> combineLatest(source1: LiveData<X>, source2: LiveData<Y>, mapFunction: (X?, Y?) -> R?): LiveData<R?> = MediatorLiveData<R?>().apply {
    this.addSource(source1) {
        this@apply.value = mapFunction.invoke(it, source2.value)
    }
    this.addSource(source2) {
        this@apply.value = mapFunction.invoke(source1.value, it)
    }
}

/**
 * Same as the two-source form, with each of the three sources triggering a recompute.
 */
internal fun <X, Y, Z, R> combineLatest(source1: LiveData<X>, source2: LiveData<Y>, source3: LiveData<Z>, mapFunction: (X?, Y?, Z?) -> R?): LiveData<R?> = MediatorLiveData<R?>().apply {
    this.addSource(source1) {
        this@apply.value = mapFunction.invoke(it, source2.value, source3.value)
    }
    this.addSource(source2) {
        this@apply.value = mapFunction.invoke(source1.value, it, source3.value)
    }
    this.addSource(source3) {
        this@apply.value = mapFunction.invoke(source1.value, source2.value, it)
    }
}
