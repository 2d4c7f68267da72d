/*
 * Keeps typed objects as JSON strings in a StringRepository, with an in-memory map of decoded
 * values and a map of LiveData holders in front of it, both keyed by the same cache key. Reads try
 * the memory map first and fall back to loading and parsing the stored JSON. Writes serialize and
 * store, then refresh the memory map. Every successful read or write passes through
 * updateMemoryCache, which also posts the value to any registered LiveData for that key, so
 * observers follow the memory map. Cleanup of stale holders and excess entries is throttled by a
 * flag and a 30-second interval.
 */
package com.bralatec.library.objectpersistence.repository

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.MutableLiveData
import com.bralatec.library.objectpersistence.utils.JsonTools
import com.bralatec.library.objectpersistence.utils.LiveDataCacheStatus
import com.bralatec.library.objectpersistence.utils.LogTools
import com.bralatec.library.objectpersistence.utils.VersionedLiveData
import com.bralatec.library.objectpersistence.utils.runInBackground
import com.bralatec.library.objectpersistence.utils.runOnDispatcherIfNeeded
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 此类使用内存缓存，通过 getLiveData 获取到的数据总是与内存缓存同步的
 */
class StoreRegistry private constructor(
    private val storage: StringRepository,
    private val maxMemoryEntries: Int,
) {

    /**
     * Double-checked singleton: maxMemoryEntries only takes effect on the call that creates the
     * instance, and later calls ignore it.
     */
    companion object StoreFactory {
        private const val DEFAULT_CACHE_SIZE = 10

        @Volatile
        private var instance: StoreRegistry? = null

        fun getInstance(
            context: Context,
            maxMemoryEntries: Int = DEFAULT_CACHE_SIZE,
        ): StoreRegistry {
            return instance ?: synchronized(this) {
                instance ?: StoreRegistry(
                    StringRepository.getOrCreate(context),
                    maxMemoryEntries,
                ).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Holders wrap each LiveData so cleanup can drop the ones whose isValid() is false. New
     * holders are only added under mLock.
     */
    private val liveDataCache = ConcurrentHashMap<String, LiveDataCacheStatus<Any?>>()

    private val memoryCache = ConcurrentHashMap<String, Any>()

    private val mLock = ReentrantLock()

    @Volatile
    private var isCheckScheduled = false

    @Volatile
    private var lastCheckTime = 0L

    /**
     * Returns 0 with the value on success, -102 when storage gave no JSON, and -3 when parsing
     * failed. Only code 0 touches the memory map, so a failed read leaves an existing entry in
     * place.
     */
    fun <T> getWithResult(
        key: String,
        isNeedEncrypt: Boolean,
        type: Class<T>,
    ): Pair<Int, T?> {
        val cacheKey = buildCacheKey(key, isNeedEncrypt)
        val cachedValue = memoryCache[cacheKey]

        val result = if (cachedValue != null) {
            // A cached object of another class, such as the same key read with a different type,
            // is not cast. The stored JSON is parsed into the requested type and then replaces the
            // memory entry.
            if (type.isInstance(cachedValue)) {
                0 to type.cast(cachedValue)

            } else {
                deserializeCache(cacheKey, isNeedEncrypt, type)

            }

        } else {
            deserializeCache(cacheKey, isNeedEncrypt, type)
        }

        if (result.first == 0) {
            updateMemoryCache(cacheKey, result.second)
        }

        return result
    }

    suspend fun <T> getWithResultAsync(
        key: String,
        isNeedEncrypt: Boolean,
        type: Class<T>,
    ): Pair<Int, T?> {
        return runOnDispatcherIfNeeded {
            getWithResult(key, isNeedEncrypt, type)
        }
    }

    /**
     * The holder is shared per cache key, but each call wraps it in a new mapped LiveData. Values
     * of another class appear as null in that view.
     */
    fun <T> getLiveData(
        key: String,
        isNeedEncrypt: Boolean,
        type: Class<T>,
    ): LiveData<T?> {
        val cacheKey = buildCacheKey(key, isNeedEncrypt)
        val liveData = getOrCreateLiveData(cacheKey)

        val cacheValue = liveData.value
        // The read result is discarded here. It only matters because updateMemoryCache posts the
        // loaded value into the holder just created or found.
        if (cacheValue == null || !type.isInstance(cacheValue)) {
            LogTools.d("getLiveData $key $isNeedEncrypt")
            getWithResult(key, isNeedEncrypt, type)
        }

        return Transformations.map(liveData, TypeCastFunction(type))
    }

    /**
     * The memory map is updated even when the storage write returns a failure code. Writing null
     * removes the memory entry.
     */
    fun <T> putCache(
        key: String,
        isNeedEncrypt: Boolean,
        value: T,
    ): Int {
        val cacheKey = buildCacheKey(key, isNeedEncrypt)

        val result = serializeAndStore(cacheKey, isNeedEncrypt, value)
        updateMemoryCache(cacheKey, value)
        return result
    }

    suspend fun <T> putCacheAsync(
        key: String,
        isNeedEncrypt: Boolean,
        value: T,
    ): Int {
        return runOnDispatcherIfNeeded {
            putCache(key, isNeedEncrypt, value)
        }
    }

    /**
     * Fire-and-forget: the result code of putCache is dropped.
     */
    fun <T> putAsync(
        key: String,
        isNeedEncrypt: Boolean,
        value: T,
    ) {
        runInBackground("ObjectRepository-putAsync-$key") {
            putCache(key, isNeedEncrypt, value)
        }
    }

    private fun updateMemoryCache(key: String, value: Any?) {
        LogTools.d("updateCache $key $value")
        if (value == null) {
            memoryCache.remove(key)
        } else if (memoryCache[key] != value) {
            memoryCache[key] = value
        }

        val liveData = findLiveDataCache(key)
        // Posting only when the value differs by equals avoids emitting the same value to
        // observers twice.
        if (liveData != null && liveData.value != value) {
            liveData.postLatestValue(value)
        }

        if (value != null) {
            scheduleCacheCheck()
        }
    }

    private fun <T> deserializeCache(key: String, isNeedEncrypt: Boolean, type: Class<T>): Pair<Int, T?> {
        val rawResult = readRawJson(key, isNeedEncrypt)
        // 调试模式下重新抛出的异常也会被外层捕获
        return try {
            try {
                LogTools.d("fromJson $key $rawResult")
                val json = rawResult.second
                if (json != null) {
                    0 to JsonTools.fromJson(json, type)
                } else {
                    -102 to null
                }
            } catch (e: Exception) {
                if (LogTools.isEnable()) {
                    throw e
                } else {
                    -3 to null
                }
            }
        } catch (e: Throwable) {
            -3 to null
        }
    }

    /**
     * Unlike reads, a serialization exception reaches the caller when logging is enabled;
     * otherwise the result is -1.
     */
    private fun <T> serializeAndStore(key: String, isNeedEncrypt: Boolean, value: T): Int {
        return try {
            val json = JsonTools.toJson(value)
            LogTools.d("toJson $key $json")
            writeRawJson(key, isNeedEncrypt, json)
        } catch (e: Exception) {
            if (LogTools.isEnable()) {
                throw e
            }
            -1
        }
    }

    /**
     * isNeedEncrypt does not change the key, so "user" maps to "jsonCache-user" with either flag.
     */
    private fun buildCacheKey(key: String, isNeedEncrypt: Boolean): String =
        "jsonCache-$key"

    private fun readRawJson(key: String, isNeedEncrypt: Boolean): Pair<Int, String?> =
        storage.loadString(key, isNeedEncrypt)

    private fun writeRawJson(key: String, isNeedEncrypt: Boolean, json: String): Int =
        storage.putString(key, json, isNeedEncrypt)

    private fun findLiveDataCache(key: String): VersionedLiveData<Any?>? {
        val status: LiveDataCacheStatus<Any?>? = liveDataCache[key]
        return status?.accessLiveData()
    }

    /**
     * Holding the lock makes find-then-create one step, so two callers cannot install different
     * holders for the same key.
     */
    private fun getOrCreateLiveData(key: String): MutableLiveData<Any?> {
        var liveData: VersionedLiveData<Any?>? = null
        mLock.withLock {
            liveData = findLiveDataCache(key)
            if (liveData == null) {
                liveData = VersionedLiveData<Any?>()
                liveDataCache[key] = LiveDataCacheStatus(liveData!!)
            }
        }
        return liveData!!
    }

    private fun cleanupCaches() {
        mLock.withLock {
            removeInvalidLiveData()
            trimMemoryCache()
        }
    }

    private fun removeInvalidLiveData() {
        val iterator = liveDataCache.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().value.isValid()) {
                iterator.remove()
            }
        }
    }

    /**
     * Entries are removed in ConcurrentHashMap iteration order, not by age or use. For example, 13
     * entries with a limit of 10 drops the first 3 that the iterator yields.
     */
    private fun trimMemoryCache() {
        if (memoryCache.size > maxMemoryEntries) {
            var excess = memoryCache.size - maxMemoryEntries
            val iterator = memoryCache.iterator()

            while (iterator.hasNext() && excess > 0) {
                iterator.next()
                excess--
                iterator.remove()
            }
        }
    }

    private fun scheduleCacheCheck() {
        // Runs only if no check is pending and more than 30 000 ms have passed. A check that
        // finished at t=10 000 blocks new checks until t=40 001.
        if (!isCheckScheduled && System.currentTimeMillis() - lastCheckTime > 30_000) {
            isCheckScheduled = true
            runInBackground("ObjectRepository-checkCache") {
                cleanupCaches()
                // The flag is cleared and the timestamp is set only after cleanup finishes, so the
                // 30-second gap is counted from the end of the last cleanup.
                isCheckScheduled = false
                lastCheckTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Returns null for inputs of another class instead of throwing a ClassCastException.
     */
    private class TypeCastFunction<T>(
        private val type: Class<T>,
    ) : Function<Any?, T?> {
        override fun apply(input: Any?): T? =
            if (type.isInstance(input)) {
                type.cast(input)
            } else null
    }
}
