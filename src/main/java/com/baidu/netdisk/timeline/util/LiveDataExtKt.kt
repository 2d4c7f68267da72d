/*
 * Wraps LiveData calls so they can be made from any thread, and adds small combinators. Writes,
 * observer registration and observer removal run directly on the main thread and are otherwise
 * posted to the main looper. LiveData requires observeForever and removeObserver to run on the
 * main thread. map and the combine functions build derived LiveData, and the combiners recompute
 * from every source's current value whenever any one source changes.
 */
package com.baidu.netdisk.timeline.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import java.lang.ref.WeakReference

/**
 * 主线程无脑set，子线程无脑post
 *
 */
fun <T> MutableLiveData<in T>.updateValue(value: T) {
    // On a worker thread postValue defers delivery to the main thread. If several posts happen
    // before it runs, only the last value is delivered.
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/**
 * 安全的observerForever
 *
 * observerForeverSafe适合在子线程使用，有线程判定
 */
fun <T> LiveData<T>.observerForeverSafe(observer: Observer<T>) {
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
        observeForever(observer)
    } else {
        android.os.Handler(Looper.getMainLooper()).post {
            observeForever(observer)

        }
    }
}

/**
 * 安全的removeObserver
 */
fun <T> LiveData<T>.removeObserverSafe(observer: Observer<T>) {
    // The posted removal holds only a weak reference, so it does not keep the observer alive. If
    // the observer has been collected by then, nothing is removed.
    val observerRef = WeakReference(observer)
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
        removeObserver(observer)
    } else {
        android.os.Handler(Looper.getMainLooper()).post {
            observerRef.get()?.let { obs ->
                removeObserver(obs)
            }
        }
    }
}

/**
 * 扩展LiveData的map操作符
 */
fun <X, Y> LiveData<X>.map(function: (input: X) -> Y): LiveData<Y> {
    return Transformations.map(this, function)
}

/**
 * liveData 聚合数据
 */
fun <X, Y, R> combineLatest(source1: LiveData<X>, source2: LiveData<Y>,
                            mapFunction: (value1: X?, value2: Y?) -> R): LiveData<R> {
    val mediator = MediatorLiveData<R>()

    // Each source's callback reads the other source's current value, which is null until that
    // source has been set. For example, if source1 emits 5 first, the result is mapFunction(5,
    // null).
    mediator.addSource(source1) { value1 ->
        val value2 = source2.value
        mediator.value = mapFunction(value1, value2)
    }

    mediator.addSource(source2) { value2 ->
        val value1 = source1.value
        mediator.value = mapFunction(value1, value2)
    }

    return mediator
}

/**
 * liveData 聚合数据 3个
 */
fun <X, Y, Z, R> combineLatestThree(source1: LiveData<X>, source2: LiveData<Y>, source3: LiveData<Z>,
                                    mapFunction: (value1: X?, value2: Y?, value3: Z?) -> R): LiveData<R> {
    // This works like combineLatest with three sources: a change in any one recomputes from all
    // three current values, and unset sources are passed as null.
    val mediator = MediatorLiveData<R>()

    mediator.addSource(source1) { value1 ->
        val value2 = source2.value
        val value3 = source3.value
        mediator.value = mapFunction(value1, value2, value3)
    }

    mediator.addSource(source2) { value2 ->
        val value1 = source1.value
        val value3 = source3.value
        mediator.value = mapFunction(value1, value2, value3)
    }

    mediator.addSource(source3) { value3 ->
        val value1 = source1.value
        val value2 = source2.value
        mediator.value = mapFunction(value1, value2, value3)
    }

    return mediator
}

/**
 * 监听一次
 */
fun <T> LiveData<T>.singleObserver(owner: LifecycleOwner? = null, result: (T) -> Unit) {
    // The callback and the optional owner, which is null by default, are passed on to
    // OneShotObserver's observe.
    OneShotObserver(result).observe(this, owner)
}
