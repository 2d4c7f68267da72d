/*
 * Offers the same calls as PersistentStore over StoreRegistry and ListStoreRegistry, but passes
 * false as the persistent argument. Every method fetches the registry from the held context when
 * called and returns its result unchanged. The exceptions are get and getSuspend, which keep only
 * the value, and putListSuspend, which swaps a null list for an empty one.
 */
package com.bralatec.library.objectpersistence

import android.content.Context
import androidx.lifecycle.LiveData
import com.bralatec.library.objectpersistence.repository.ListStoreRegistry
import com.bralatec.library.objectpersistence.repository.StoreRegistry

class PersistentStoreCompat(private val context: Context) {
    /**
     * It is a var, yet nothing in this class reassigns it, so every call below passes false.
     */
    private var persistent = false

    fun <T> getWithStatus(key: String, type: Class<T>): Pair<Int, T?> {
        return StoreRegistry.getInstance(context).getWithResult(key, persistent, type)
    }

    /**
     * Drops the status code of getWithStatus; callers who need that code must call getWithStatus
     * instead.
     */
    fun <T> get(key: String, type: Class<T>): T? = getWithStatus(key, type).second

    suspend fun <T> getWithStatusSuspend(key: String, type: Class<T>): Pair<Int, T?> {
        return StoreRegistry.getInstance(context).getWithResultAsync(key, persistent, type)
    }

    suspend fun <T> getSuspend(key: String, type: Class<T>): T? = getWithStatusSuspend(key, type).second

    fun <T> getLiveData(key: String, type: Class<T>): LiveData<T?> {
        return StoreRegistry.getInstance(context).getLiveData(key, persistent, type)
    }

    fun <T> put(key: String, value: T?): Int {
        return StoreRegistry.getInstance(context).putCache(key, persistent, value)
    }

    suspend fun <T> putSuspend(key: String, value: T?): Int {
        return StoreRegistry.getInstance(context).putCacheAsync(key, persistent, value)
    }

    fun <T> getListLiveData(primaryKey: String, secondKey: String, ascending: Boolean, type: Class<T>): LiveData<List<T>?> {
        return ListStoreRegistry.obtain(context).getListLiveData(primaryKey, secondKey, persistent, ascending, type)
    }

    fun <T> getList(primaryKey: String, secondKey: String, ascending: Boolean, type: Class<T>): List<T>? {
        return ListStoreRegistry.obtain(context).getList(primaryKey, secondKey, persistent, ascending, type)
    }

    suspend fun <T> getListSuspend(primaryKey: String, secondKey: String, ascending: Boolean, type: Class<T>): List<T>? {
        return ListStoreRegistry.obtain(context).getListAsync(primaryKey, secondKey, persistent, ascending, type)
    }

    /**
     * Here values is non-null, unlike in putListSuspend, and the element Class goes to put3
     * alongside the list.
     */
    fun <T> putList(primaryKey: String, secondKey: String, ascending: Boolean, values: List<T>, type: Class<T>): Int {
        return ListStoreRegistry.obtain(context).put3(primaryKey, secondKey, persistent, ascending, values, type)
    }

    /**
     * A null list is sent as empty via orEmpty, so the registry gets the same argument for null as
     * for an empty list.
     */
    suspend fun <T> putListSuspend(primaryKey: String, secondKey: String, ascending: Boolean, values: List<T>?, type: Class<T>): Int {
        return ListStoreRegistry.obtain(context).putSuspend(primaryKey, secondKey, persistent, ascending, values.orEmpty(), type)
    }
}
