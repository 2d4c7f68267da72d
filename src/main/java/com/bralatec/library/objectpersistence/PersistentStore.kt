/*
 * Forwards single-value and list reads and writes to StoreRegistry and ListStoreRegistry with the
 * persistent flag set. Each call fetches the registry from the held context when it runs, so the
 * class keeps no other state. Single values come as blocking, suspending or LiveData reads. Lists
 * are keyed by a primary key, a second key, an ascending flag and the element Class.
 */
package com.bralatec.library.objectpersistence

import android.content.Context
import androidx.lifecycle.LiveData
import com.bralatec.library.objectpersistence.repository.ListStoreRegistry
import com.bralatec.library.objectpersistence.repository.StoreRegistry

class PersistentStore(private val context: Context) {
    /**
     * This is fixed at true and passed as the persistent argument of every registry call below,
     * which is the only difference from PersistentStoreCompat.
     */
    private val persistent = true

    fun <T> getWithStatus(key: String, type: Class<T>): Pair<Int, T?> {
        return StoreRegistry.getInstance(context).getWithResult(key, persistent, type)
    }
    /**
     * Discards the status from getWithStatus and returns only the value, which may be null.
     */
    fun <T> get(key: String, type: Class<T>): T? = getWithStatus(key, type).second

    suspend fun <T> getWithStatusSuspend(key: String, type: Class<T>): Pair<Int, T?> {
        return StoreRegistry.getInstance(context).getWithResultAsync(key, persistent, type)
    }
    suspend fun <T> getSuspend(key: String, type: Class<T>): T? = getWithStatusSuspend(key, type).second

    fun <T> getLiveData(key: String, type: Class<T>): LiveData<T?> {
        return StoreRegistry.getInstance(context).getLiveData(key, persistent, type)
    }

    /**
     * A null value is handed to putCache unchanged, and the returned Int comes straight from the
     * registry.
     */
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

    fun <T> putList(primaryKey: String, secondKey: String, ascending: Boolean, values: List<T>, type: Class<T>): Int {
        return ListStoreRegistry.obtain(context).put3(primaryKey, secondKey, persistent, ascending, values, type)
    }

    /**
     * Unlike putList, values may be null here; orEmpty turns null into an empty list before it
     * reaches the registry.
     */
    suspend fun <T> putListSuspend(primaryKey: String, secondKey: String, ascending: Boolean, values: List<T>?, type: Class<T>): Int {
        return ListStoreRegistry.obtain(context).putSuspend(primaryKey, secondKey, persistent, ascending, values.orEmpty(), type)
    }
}
