/*
 * Keeps one shared registry that reads and writes lists of objects through StringArrayRepository
 * and caches the decoded lists in memory. A read looks in the cache first and falls back to
 * storage, and every load from storage replaces or removes that cache entry. A write stores the
 * values as JSON strings, then reloads both orderings so later reads see the new data. Adding a
 * non-null entry schedules a background trim that cuts the cache down to maxSize. The LiveData
 * path never reads or writes the cache.
 */
package com.bralatec.library.objectpersistence.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.bralatec.library.objectpersistence.utils.LogTools
import com.bralatec.library.objectpersistence.utils.mapToJsonList
import com.bralatec.library.objectpersistence.utils.runInBackground
import com.bralatec.library.objectpersistence.utils.runOnDispatcherIfNeeded
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 列表类型数据仓库
 */
class ListStoreRegistry private constructor(
    private val storage: StringArrayRepository,
    private val maxSize: Int
) {
    /**
     * Set while a trim is queued, so a burst of cache updates queues one trim and not one per
     * update.
     */
    @Volatile
    private var checkPending = false

    /**
     * Lists of different element types share this map, so it stores List<*>. The element type is
     * checked again on each read with hasElementsOf.
     */
    private val cache = ConcurrentHashMap<String, List<*>>()
    private val mLock = ReentrantLock()

    /**
     * Reads the raw strings and wraps them without decoding them. A null result from storage
     * removes the cached entry, and a non-null result overwrites it.
     */
    private fun <T> loadFromStorage(
        primaryKey: String,
        secondKey: String,
        isNeedEncrypt: Boolean,
        isReverseOrder: Boolean,
        type: Class<T>
    ): List<T>? {
        val finalKey = buildKey(primaryKey, secondKey, isReverseOrder, isNeedEncrypt)
        val items = storage.getStrings(
            primaryKey, secondKey, isNeedEncrypt, isReverseOrder
        )
        val list = items?.let {
            if (LogTools.isEnable()) {
                Log.d(
                    "objectpersistence",
                    "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: $primaryKey $secondKey $isReverseOrder ${it.joinToString()}"
                )
            }
            JsonObjectList(it, type)
        }
        updateCache(finalKey, list)
        return list
    }

    fun <T> getList(
        primaryKey: String,
        secondKey: String,
        isNeedEncrypt: Boolean,
        isReverseOrder: Boolean,
        type: Class<T>
    ): List<T>? {
        val finalKey = buildKey(primaryKey, secondKey, isReverseOrder, isNeedEncrypt)

        // A cached list is used only if its first element is an instance of type. An empty cached
        // list fails that check and is reloaded from storage. Checking also decodes the first JSON
        // element.
        val list = cache[finalKey]?.let { data ->
            data.hasElementsOf(type).takeIf { it.first }?.second
        } ?: loadFromStorage(
            primaryKey, secondKey, isNeedEncrypt, isReverseOrder, type
        )
        if (list != null) {
            if (LogTools.isEnable()) {
                Log.d(
                    "objectpersistence",
                    "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: get $primaryKey $secondKey $isReverseOrder ${list.joinToString()}"
                )
            }
        }
        return list
    }

    suspend fun <T> getListAsync(
        primaryKey: String,
        secondKey: String,
        isNeedEncrypt: Boolean,
        isReverseOrder: Boolean,
        type: Class<T>
    ): List<T>? = runOnDispatcherIfNeeded {
        getList(
            primaryKey,
            secondKey,
            isNeedEncrypt,
            isReverseOrder,
            type
        )
    }

    /**
     * Each emission is wrapped in a new JsonObjectList, so this path neither fills nor uses the
     * cache.
     */
    fun <T> getListLiveData(
        primaryKey: String,
        secondKey: String,
        isNeedEncrypt: Boolean,
        isReverseOrder: Boolean,
        type: Class<T>
    ): LiveData<List<T>?> {
        val liveData = storage.getStringsLive(
            primaryKey, secondKey, isNeedEncrypt, isReverseOrder
        )
        return Transformations.map(liveData) {
            it?.let { JsonObjectList(it, type) }
        }
    }

    /**
     * Returns 0 when the write succeeds and -4 when it fails with logging off. With logging on,
     * the exception is rethrown and the reloads below are skipped.
     */
    fun <T> put3(
        primaryKey: String,
        secondKey: String,
        isNeedEncrypt: Boolean,
        isAppend: Boolean,
        values: List<T>,
        type: Class<T>
    ): Int {
        if (LogTools.isEnable()) {
            Log.d(
                "objectpersistence",
                "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: put $primaryKey $secondKey ${values.joinToString()}"
            )
        }
        val result = putInternal(
            primaryKey, secondKey, isNeedEncrypt, isAppend, values
        )

        // The cache key includes the order flag, so the normal and the reversed entries must each
        // be reloaded. Otherwise one of them would keep the list from before the write.
        loadFromStorage(
            primaryKey, secondKey, isNeedEncrypt, false, type
        )
        loadFromStorage(
            primaryKey, secondKey, isNeedEncrypt, true, type
        )
        return result
    }

    suspend fun <T> putSuspend(
        primaryKey: String,
        secondKey: String,
        isNeedEncrypt: Boolean,
        isAppend: Boolean,
        values: List<T>,
        type: Class<T>
    ): Int = runOnDispatcherIfNeeded {
        put3(
            primaryKey,
            secondKey,
            isNeedEncrypt,
            isAppend,
            values,
            type
        )
    }

    /**
     * Runs without waiting, so the result code from put3 is lost.
     */
    fun <T> putAsync(
        primaryKey: String,
        secondKey: String,
        isNeedEncrypt: Boolean,
        isAppend: Boolean,
        values: List<T>,
        type: Class<T>
    ) {
        runInBackground("ObjectArrayRepository-putAsync-$primaryKey-$secondKey") {
            put3(
                primaryKey,
                secondKey,
                isNeedEncrypt,
                isAppend,
                values,
                type
            )
        }
    }

    private fun <T> putInternal(
        primaryKey: String,
        secondKey: String,
        isNeedEncrypt: Boolean,
        isAppend: Boolean,
        list: List<T>
    ): Int {
        return try {
            storage.putStrings(
                primaryKey,
                secondKey,
                list.mapToJsonList(),
                isNeedEncrypt,
                isAppend
            )
            0
        } catch (e: Exception) {
            if (LogTools.isEnable()) {
                throw e
            } else {
                -4
            }
        }
    }

    /**
     * isNeedEncrypt is not part of the key, so encrypted and plain reads with the same keys share
     * one entry. For example, ("user", "list", true, false) gives "user-list-true".
     */
    private fun buildKey(
        primaryKey: String, secondKey: String, isReverseOrder: Boolean, isNeedEncrypt: Boolean
    ): String {
        return "$primaryKey-$secondKey-$isReverseOrder"
    }

    /**
     * The flag is cleared only after trimCache returns. Updates made while a trim is running
     * therefore do not queue another one.
     */
    private fun scheduleCheck() {
        if (checkPending) return
        checkPending = true
        runInBackground("ObjectArrayRepository-check") {
            trimCache()
            checkPending = false
        }
    }

    /**
     * Removes entries in the map's iteration order, not by age or by use. For example, with
     * maxSize 5 and 7 entries, the first 2 entries the iterator visits are removed. The lock
     * covers only trims, not other cache writes.
     */
    private fun trimCache() {
        mLock.withLock {
            var size = cache.size
            val it = cache.iterator()
            while (it.hasNext() && size > maxSize) {
                it.next()
                it.remove()
                size--
            }
        }
    }

    private fun updateCache(key: String, data: List<*>?) {
        if (data == null) {
            cache.remove(key)
        } else {
            cache[key] = data
        }
        // Only a new or replaced entry can push the size past maxSize, so a removal does not
        // schedule a trim.
        if (data != null) {
            scheduleCheck()
        }
    }

    companion object ListStoreFactory {
        private const val DEFAULT_CAPACITY = 5
        @Volatile
        private var instance: ListStoreRegistry? = null

        /**
         * maxSize is used only by the call that creates the instance. Later calls get the existing
         * instance, whatever maxSize they pass.
         */
        fun obtain(context: Context, maxSize: Int = DEFAULT_CAPACITY): ListStoreRegistry {
            return instance ?: synchronized(this) {
                instance ?: ListStoreRegistry(
                    StringArrayRepository.obtain(context), maxSize
                ).also { instance = it }
            }
        }
    }
}
