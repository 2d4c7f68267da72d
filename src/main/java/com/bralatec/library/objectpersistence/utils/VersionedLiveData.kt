package com.bralatec.library.objectpersistence.utils

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicInteger

/**
 * 支持版本，解决异步问题
 * [androidx.lifecycle.MutableLiveData]
 */
class VersionedLiveData<T> : MutableLiveData<T>() {

    private val versionCounter = AtomicInteger(0)

    /**
     * 解决返回脏数据的问题
     * 示例场景：
     *      A线程发起请求，返回value1
     *      B线程发起请求，返回value2
     *      首先位于主线程的value2先执行，然后执行value1
     *  希望至少返回有效结果：value2
     * 不希望脏数据出现
     */
    fun postLatestValue(value: T?) {
        if (isMainThread()) {
            setValue(value)
        } else {
            // Each post claims a new version; any later post or setValue makes this post stale
            // and it is dropped, so an older value never overwrites a newer one.
            val myVersion = versionCounter.incrementAndGet()
            mainHandler.post {
                if (myVersion < versionCounter.get()) {
                    return@post
                }
                setValue(value)
            }
        }
    }

    /**
     * postLatestValue，setValue都会走这一步。
     */
    override fun setValue(value: T?) {
        // Bumping on every set marks all posts taken before it as outdated.
        versionCounter.incrementAndGet()
        super.setValue(value)
    }
}
