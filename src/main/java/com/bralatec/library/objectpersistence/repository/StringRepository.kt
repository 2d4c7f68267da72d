/*
 * Caches strings per key in memory, backed by one file store per key under a private directory,
 * with optional encryption before writing and after reading. Loads check the in-memory map first,
 * fall back to the file store, and on success refresh the memory map and any LiveData watching
 * that key; writes go to the file store and then refresh the same caches. Each refresh that stores
 * a value may schedule a background trim, throttled by an interval, which drops invalid LiveData
 * entries and evicts memory strings and file stores while their summed size is over the limit. One
 * instance is shared process-wide through getOrCreate.
 */
package com.bralatec.library.objectpersistence.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralatec.library.objectpersistence.crypto.Encryptor
import com.bralatec.library.objectpersistence.persistence.FileStringCache
import com.bralatec.library.objectpersistence.persistence.IStringLocal
import com.bralatec.library.objectpersistence.utils.LiveDataCacheStatus
import com.bralatec.library.objectpersistence.utils.VersionedLiveData
import com.bralatec.library.objectpersistence.utils.byteSizeOf
import com.bralatec.library.objectpersistence.utils.runInBackground
import com.bralatec.library.objectpersistence.utils.runOnDispatcherIfNeeded
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Minimum gap between cache trims: 30 * 1000 = 30,000 ms, i.e. 30 seconds.
 */
private const val CHECK_INTERVAL_MILLIS = 30 * 1000L

/**
 * Keeps string cache to memory
 */
class StringRepository private constructor(
    private val dir: File,
    private val maxCacheSize: Long
) {

    private val cipher = Encryptor(dir.absolutePath)
    /**
     * Keyed by the string from buildCacheKey; holds the LiveData handed out by getStringLiveData,
     * and trimCaches removes an entry once isValid reports false.
     */
    private val valueCaches = ConcurrentHashMap<String, LiveDataCacheStatus<String>>()
    /**
     * Plaintext (already decrypted) values keyed like valueCaches; loadString answers from here
     * before touching disk.
     */
    private val stringCache = ConcurrentHashMap<String, String>()
    /**
     * One file store per cache key, all rooted in dir; trimCaches drops whole stores while their
     * cacheBytes sum is over the limit.
     */
    private val localStores = ConcurrentHashMap<String, IStringLocal>()
    /**
     * Serialises the check-then-create steps in the two lookup helpers and the whole trim, so a
     * key does not end up with two LiveData or two stores.
     */
    private val mLock = ReentrantLock()

    /**
     * Read on caller threads and reset on the background trim thread, hence volatile.
     */
    @Volatile
    private var checkScheduled = false

    /**
     * Starts at 0, so the first scheduleCacheCheck call passes the interval test.
     */
    @Volatile
    private var lastCheckTime = 0L

    private fun findValueCache(key: String): VersionedLiveData<String>? {
        return valueCaches[key]?.accessLiveData()
    }

    private fun getOrCreateLiveData(key: String): MutableLiveData<String> {
        // The lock keeps a concurrent caller from replacing a LiveData that another caller already
        // received.
        mLock.withLock {
            return findValueCache(key) ?: run {
                val liveData = VersionedLiveData<String>()
                valueCaches[key] = LiveDataCacheStatus(liveData)
                liveData
            }
        }
    }

    private fun getLocalStore(key: String): IStringLocal {
        mLock.withLock {
            var store = localStores[key]
            return if (store != null) {
                store
            } else {
                val fileStore: IStringLocal = FileStringCache(dir)
                localStores[key] = fileStore
                fileStore
            }
        }
    }

    /**
     * Runs on a background thread from scheduleCacheCheck. Eviction follows the maps' iteration
     * order, not recency: with the 3 MiB default and 3.5 MiB of strings, entries are removed in
     * iteration order until the running total is no longer above 3 MiB.
     */
    private fun trimCaches() {
        mLock.withLock {
            // 清理value cache
            val valueCacheIterator = valueCaches.iterator()
            while (valueCacheIterator.hasNext()) {
                val item = valueCacheIterator.next()
                if (!item.value.isValid()) {
                    valueCacheIterator.remove()
                }
            }
            // 清理string cache
            var totalSize = 0L
            stringCache.forEach {
                totalSize += byteSizeOf(it.value)
            }
            if (totalSize > maxCacheSize) {
                val stringCacheIterator = stringCache.iterator()
                while (stringCacheIterator.hasNext() && totalSize > maxCacheSize) {
                    val item = stringCacheIterator.next()
                    totalSize -= byteSizeOf(item.value)
                    stringCacheIterator.remove()
                }
            }
            // 清理local stores
            totalSize = 0L
            localStores.forEach {
                totalSize += it.value.cacheBytes
            }
            // File stores are checked against the same maxCacheSize, independently of the string
            // total.
            if (totalSize > maxCacheSize) {
                val localcacheIterator = localStores.iterator()
                while (localcacheIterator.hasNext() && totalSize > maxCacheSize) {
                    val item = localcacheIterator.next()
                    totalSize -= item.value.cacheBytes
                    localcacheIterator.remove()
                }
            }
        }
    }

    /**
     * Loads String in memory
     * @return pair of result code (0 on success) and loaded value
     */
    fun loadString(key: String, needEncrypt: Boolean): Pair<Int, String?> {
        // Encrypted and plain entries for one key are kept apart, e.g. key "a" becomes
        // stringCache-a-true or stringCache-a-false.
        val realKey = buildCacheKey(key, needEncrypt)
        val cachedValue = stringCache[realKey]
        val queryResult = if (cachedValue == null) {
            readFromLocal(realKey, needEncrypt)
        } else {
            0 to cachedValue
        }
        // Only result code 0 refreshes caches; a success carrying a null value clears the memory
        // entry.
        if (queryResult.first == 0) {
            updateCaches(realKey, queryResult.second)
        }
        return queryResult
    }

    suspend fun loadStringSuspend(key: String, needEncrypt: Boolean): Pair<Int, String?> {
        return runOnDispatcherIfNeeded {
            loadString(key, needEncrypt)
        }
    }

    /**
     * Gets String, auto load from disk to memory
     * @return LiveData
     */
    fun getStringLiveData(key: String, needEncrypt: Boolean): LiveData<String> {
        // The LiveData is registered before loading so that the load's updateCaches finds it and
        // posts the value; an already-filled LiveData skips the read.
        val liveData = getOrCreateLiveData(buildCacheKey(key, needEncrypt))
        if (liveData.value == null) {
            // The returned pair is discarded; the value reaches callers only through the LiveData.
            loadString(key, needEncrypt)
        }
        return liveData
    }

    /**
     * 缓存并写入指定string.
     */
    fun putString(key: String, value: String, needEncrypt: Boolean): Int {
        val realKey = buildCacheKey(key, needEncrypt)
        // Memory caches are updated whatever code the store returns, and that code is passed back
        // unchanged.
        val code = writeToLocal(realKey, value, needEncrypt)
        updateCaches(realKey, value)
        return code
    }

    suspend fun putStringSuspend(key: String, value: String, needEncrypt: Boolean): Int {
        return runOnDispatcherIfNeeded {
            putString(key, value, needEncrypt)
        }
    }

    fun putStringAsync(key: String, value: String, needEncrypt: Boolean) {
        // Fire-and-forget: the result code is dropped.
        runInBackground("StringRepository-putAsync-$key") {
            putString(key, value, needEncrypt)
        }
    }

    private fun updateCaches(key: String, value: String?) {
        when {
            value == null -> stringCache.remove(key)
            stringCache[key] == value -> {
                // Not change
            }
            else -> {
                stringCache[key] = value
            }
        }
        // Posting only when the LiveData value differs avoids redundant observer callbacks;
        // postLatestValue sets directly on the main thread and otherwise posts, skipping posts
        // that a newer one has overtaken.
        findValueCache(key)?.let {
            if (it.value != value) {
                it.postLatestValue(value)
            }
        }
        // Only a stored value can grow the caches, so only that triggers a check.
        if (value != null) {
            // 检查缓存
            scheduleCacheCheck()
        }
    }

    private fun buildCacheKey(key: String, needEncrypt: Boolean): String {
        return "stringCache-$key-$needEncrypt"
    }

    private fun readFromLocal(key: String, needEncrypt: Boolean): Pair<Int, String?> {
        var queryResult = getLocalStore(key).queryEntry(key)
        // Only a non-null value is decrypted; the store's result code is kept as it is.
        if (needEncrypt) {
            val value = queryResult.second
            if (value != null) {
                queryResult = queryResult.first to cipher.decrypt(value)
            }
        }
        return queryResult
    }

    private fun writeToLocal(key: String, value: String, needEncrypt: Boolean): Int {
        // The ciphertext is what reaches the file; the memory caches keep the plaintext.
        val data = if (needEncrypt) cipher.encrypt(value) else value
        return getLocalStore(key).indexOfValue(key, data)
    }

    private fun scheduleCacheCheck() {
        // Example: if the last trim ended at t, a call at t+20 s returns early and a call at t+31
        // s schedules a new trim.
        if (checkScheduled ||
            System.currentTimeMillis() - lastCheckTime <=
            CHECK_INTERVAL_MILLIS
        ) {
            // 已安排了检测，或者距离上一次检测不足一次间隔，跳过
            return
        }
        // 否则安排检测
        checkScheduled = true
        runInBackground("StringRepository-checkCache") {
            trimCaches()
            // The flag reset and the timestamp come after trimming, so the interval counts from
            // the end of the last trim.
            checkScheduled = false
            lastCheckTime = System.currentTimeMillis()
        }
    }

    /**
     * DEFAULT_MAX_CACHE_SIZE is 3 * 1024 * 1024 = 3,145,728.
     */
    companion object {
        // 最大本地缓存
        private const val DEFAULT_MAX_CACHE_SIZE = 3 * 1024 * 1024L

        @Volatile
        private var instance: StringRepository? = null

        /**
         * Double-checked locking on the volatile instance; context and maxCacheSize matter only on
         * the first call, and later calls get the existing instance unchanged.
         */
        fun getOrCreate(
            context: Context,
            maxCacheSize: Long = DEFAULT_MAX_CACHE_SIZE
        ): StringRepository {
            // double check
            return instance ?: synchronized(this) {
                instance ?: run {
                    // getDir returns this app-private directory and creates it if it is missing.
                    val dir = context.getDir("peanut_objectpersistence",
                        Context.MODE_PRIVATE)
                    val newObject = StringRepository(dir, maxCacheSize)
                    instance = newObject
                    newObject
                }
            }
        }
    }
}
