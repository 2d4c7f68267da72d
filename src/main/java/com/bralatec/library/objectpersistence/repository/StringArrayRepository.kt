/*
 * Stores and reads lists of strings under a primary and secondary key, combining a database,
 * optional encryption, an in-memory map and per-key LiveData. Reads try the memory map first and
 * fall back to the database, decrypting each non-null item. Every read then goes through
 * updateCaches, which refreshes the map and posts to any observed LiveData. Writes encrypt items,
 * store them, and then reload both sort orders so the caches match storage. A background trim,
 * scheduled after non-null reads, drops invalid LiveData entries and evicts memory entries until
 * their summed byte size fits maxCacheSize.
 */
package com.bralatec.library.objectpersistence.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralatec.library.objectpersistence.crypto.Encryptor
import com.bralatec.library.objectpersistence.persistence.ContentStringArrayLocal
import com.bralatec.library.objectpersistence.utils.LiveDataCacheStatus
import com.bralatec.library.objectpersistence.utils.LogTools
import com.bralatec.library.objectpersistence.utils.VersionedLiveData
import com.bralatec.library.objectpersistence.utils.byteSizeOf
import com.bralatec.library.objectpersistence.utils.runInBackground
import com.bralatec.library.objectpersistence.utils.runOnDispatcherIfNeeded
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 字符串数组数据仓库
 */
class StringArrayRepository private constructor(
        private val database: ContentStringArrayLocal,
        private val encryptor: Encryptor,
        private val maxCacheSize: Long
) {

    /**
     * Uses double-checked locking: instance is volatile so a repository built inside synchronized
     * is fully visible to threads that read it outside the lock.
     */
    companion object Factory {
        private const val DEFAULT_CACHE_SIZE = 3 * 1024 * 1024L // 3M

        @Volatile
        private var instance: StringArrayRepository? = null

        /**
         * Only the first call creates the repository. Later calls return that same object and
         * ignore their context and maxCacheSize.
         */
        fun obtain(context: Context, maxCacheSize: Long = DEFAULT_CACHE_SIZE): StringArrayRepository {
            return instance ?: synchronized(this) {
                instance ?: StringArrayRepository(
                        ContentStringArrayLocal(context.applicationContext),
                        Encryptor(context.applicationContext.cacheDir.absolutePath),
                        maxCacheSize
                ).also { instance = it }
            }
        }
    }

    private val liveCache = ConcurrentHashMap<String, LiveDataCacheStatus<List<String?>>>()
    /**
     * Returns null when the key has no entry yet.
     */
    private fun getLiveCache(key: String): VersionedLiveData<List<String?>>? = liveCache[key]?.accessLiveData()

    /**
     * Runs under mLock so concurrent callers for a new key share one VersionedLiveData and cannot
     * insert while trimAll is removing entries.
     */
    private fun getLiveData(key: String): MutableLiveData<List<String?>> = mLock.withLock {
        getLiveCache(key) ?: VersionedLiveData<List<String?>>().also {
            liveCache[key] = LiveDataCacheStatus(it)
        }
    }

    // 缓存Receipt
    private val memoryCache = ConcurrentHashMap<String, List<String?>>()

    // 检查缓存使用情况
    @Volatile
    private var isCheckScheduled = false

    /**
     * Holds mLock for both passes so getLiveData cannot add an entry in the middle of a trim.
     */
    private fun trimAll() {
        mLock.withLock {
            removeInvalidLiveData()
            evictMemoryOverLimit()
        }
    }

    private fun removeInvalidLiveData() {
        val it = liveCache.iterator()
        while (it.hasNext()) {
            if (!it.next().value.isValid()) {
                it.remove()
            }
        }
    }

    /**
     * Removes entries in map iteration order, not by age or use. With the default limit of
     * 3,145,728 bytes and two 2 MB entries, the sum of 4 MB is over the limit, so the first entry
     * iterated is removed, leaving 2 MB, and the loop stops.
     */
    private fun evictMemoryOverLimit() {
        var sum = memoryCache.asSequence().sumOf { item ->
            item.value.sumBy { byteSizeOf(it).toInt() }.toLong()
        }
        val it = memoryCache.iterator()
        while (it.hasNext() && sum > maxCacheSize) {
            sum -= it.next().value.sumBy { byteSizeOf(it).toInt() }.toLong()
            it.remove()
        }
    }

    private val mLock = ReentrantLock()

    fun getStrings(rawPrimaryKey: String, secondKey: String, isNeedEncrypt: Boolean, isReverseOrder: Boolean): List<String?>? =
            loadStrings(rawPrimaryKey, secondKey, isNeedEncrypt, isReverseOrder, true)

    /**
     * When useMemoryCache is false, the database is always read. A null database result makes
     * receipt null, and updateCaches then drops the memory entry for this key.
     */
    private fun loadStrings(rawPrimaryKey: String, secondKey: String, isNeedEncrypt: Boolean, isReverseOrder: Boolean, useMemoryCache: Boolean): List<String?>? {
        val primaryKey = buildPrimaryKey(rawPrimaryKey, isNeedEncrypt)
        val key = buildKey(primaryKey, secondKey, isReverseOrder)
        // Only database results are decrypted, because memory entries already hold plain text.
        val receipt = (if (useMemoryCache) memoryCache[key] else null) ?: database.getStrings(primaryKey, secondKey, isReverseOrder)
                ?.use {
                    it.asSequence()
                            .filterNotNull()
                            .map { item -> if (isNeedEncrypt) encryptor.decrypt(item) else item }
                            .toList()
                }
        updateCaches(key, receipt)
        return receipt
    }

    suspend fun getStringsSuspend(rawPrimaryKey: String, secondKey: String, isNeedEncrypt: Boolean, isReverseOrder: Boolean): List<String?>? =
            runOnDispatcherIfNeeded {
                getStrings(rawPrimaryKey, secondKey, isNeedEncrypt, isReverseOrder)
            }

    /**
     * Builds the same key as loadStrings, so the read's updateCaches posts its result into this
     * LiveData.
     */
    fun getStringsLive(rawPrimaryKey: String, secondKey: String, isNeedEncrypt: Boolean, isReverseOrder: Boolean): LiveData<List<String?>> {
        val liveData = getLiveData(buildKey(buildPrimaryKey(rawPrimaryKey, isNeedEncrypt), secondKey, isReverseOrder))
        // Loads only while the LiveData has no value, so repeated calls do not hit the database
        // once data has arrived.
        if (liveData.value == null) getStrings(rawPrimaryKey, secondKey, isNeedEncrypt, isReverseOrder)
        return liveData
    }

    fun putStrings(rawPrimaryKey: String, secondKey: String, values: List<String?>, isNeedEncrypt: Boolean, isAppend: Boolean) {
        if (LogTools.isEnable()) {
            Log.d("objectpersistence", "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: put $rawPrimaryKey $secondKey ${values.joinToString()}")
        }
        val primaryKey = buildPrimaryKey(rawPrimaryKey, isNeedEncrypt)
        // Null items are kept in place here, but on reading back, filterNotNull drops any null the
        // database returns.
        val encryptedValues = ArrayList<String?>(values.size)
        values.asSequence().forEach { item ->
            encryptedValues.add(if (isNeedEncrypt) item?.let { encryptor.encrypt(it) } else item)
        }
        database.putStrings(primaryKey, secondKey, encryptedValues, isAppend)
        // Cache keys include isReverseOrder, so both orders are reloaded. Passing false skips the
        // stale memory entry and forces a database read.
        loadStrings(rawPrimaryKey, secondKey, isNeedEncrypt, true, false) // 更新缓存
        loadStrings(rawPrimaryKey, secondKey, isNeedEncrypt, false, false) // 更新缓存
    }

    suspend fun putStringsSuspend(rawPrimaryKey: String, secondKey: String, values: List<String?>, isNeedEncrypt: Boolean, isAppend: Boolean) =
            runOnDispatcherIfNeeded {
                putStrings(rawPrimaryKey, secondKey, values, isNeedEncrypt, isAppend)
            }

    /**
     * Returns before the write happens, so a read made right after this call can still see the old
     * values.
     */
    fun putStringsAsync(rawPrimaryKey: String, secondKey: String, values: List<String?>, isNeedEncrypt: Boolean, isAppend: Boolean) {
        runInBackground("StringArrayRepository-putAsync-$rawPrimaryKey-$secondKey") {
            putStrings(rawPrimaryKey, secondKey, values, isNeedEncrypt, isAppend)
        }
    }

    /**
     * List equality compares contents, so an identical reload neither replaces the map entry nor
     * notifies observers.
     */
    private fun updateCaches(key: String, receipt: List<String?>?) {
        if (receipt == null) {
            memoryCache.remove(key)
        } else if (receipt != memoryCache[key]) {
            memoryCache[key] = receipt
        }
        getLiveCache(key)?.run {
            if (value != receipt) {
                postLatestValue(receipt)
            }
        }
        if (receipt != null) {
            scheduleCacheCheck()
        }
    }

    /**
     * For example, raw key "user" with encryption on, secondKey "tags" and normal order gives
     * "user-true-tags-false".
     */
    private fun buildKey(primaryKey: String, secondKey: String, isReverseOrder: Boolean = false) =
            "$primaryKey-$secondKey-$isReverseOrder"

    private fun buildPrimaryKey(rawPrimaryKey: String, isNeedEncrypt: Boolean) =
            "$rawPrimaryKey-$isNeedEncrypt"

    /**
     * The flag keeps at most one trim queued from this check. It is reset after the trim, so the
     * next non-null read can schedule another one.
     */
    private fun scheduleCacheCheck() {
        if (isCheckScheduled) return
        isCheckScheduled = true
        runInBackground("StringArrayRepository-checkCache") {
            trimAll()
            isCheckScheduled = false
        }
    }
}
