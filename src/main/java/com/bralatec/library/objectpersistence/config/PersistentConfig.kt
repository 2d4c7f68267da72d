/*
 * Keeps a string-to-string config map in memory, fills it from a JSON string stored under
 * persistenceKey through StringRepository, and writes the whole map back as JSON after each
 * change. A change either persists at once on the calling thread or is passed to
 * ConfigCommitHandler, which then calls persist. Typed helpers store primitives and String with
 * toString and parse them back; every other type goes through JSON. The version counter and the
 * saving flag together make one thread save at a time, and that thread saves again if changes
 * arrived during its write. Reads come only from memory, so values stored earlier are visible only
 * after load.
 */
package com.bralatec.library.objectpersistence.config

import android.content.Context
import android.os.Looper
import android.util.Log
import com.torsavio.united.json.efficiency.JsonTools as EfficiencyJsonTools
import com.bralatec.library.objectpersistence.repository.StringRepository
import com.bralatec.library.objectpersistence.utils.DispatcherHolder
import com.bralatec.library.objectpersistence.utils.LogTools
import com.bralatec.library.objectpersistence.utils.runOnDispatcherIfNeeded
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PersistentConfig(
    private val context: Context,
    private val persistenceKey: String,
    private val handler: ConfigCommitHandler
) {
    /**
     * Every put and remove changes this map first, and persist serializes all of it.
     */
    private val map = ConcurrentHashMap<String, String>()


    /**
     * True while a persist call is writing; a persist call that finds it set returns without
     * saving.
     */
    private val isSaving = AtomicBoolean(false)

    // 版本号，确保最新数据会被保存
    private val dataVersion = AtomicInteger(0)

    fun load() {
        val typeToken = MapTypeToken().type

        var value = StringRepository.getOrCreate(context).loadString(persistenceKey, true).second

        if (value.isNullOrEmpty()) {
            return
        }
        try {
            // putAll merges into the current map: stored keys overwrite same-named entries, and
            // other entries stay.
            map.putAll(EfficiencyJsonTools.fromJson(value, typeToken))
        } catch (e: Throwable) {
            // With logging on, unparsable stored text throws; otherwise commit overwrites it with
            // the JSON of the current map.
            if (LogTools.isEnable())
                throw IllegalArgumentException("value={$value} is illegal", e)
            commit(context)
        }
    }

    fun putString(key: String, value: String, commitSync: Boolean = false) {
        map[key] = value
        // Bumped after the map write, so a save already in progress sees a newer version and runs
        // again.
        dataVersion.incrementAndGet()
        commit(context, commitSync)
    }

    /**
     * T is reified, so put2("n", 5) takes the Integer.TYPE branch and stores "5". A String is
     * stored raw, not JSON-quoted. Types with no branch, such as Byte or Char, go to JSON, and a
     * null JSON result is stored as "".
     */
    inline fun <reified T> put2(key: String, value: T, commitSync: Boolean = false) {
        val v = when (T::class.java) {
            String::class.java -> value.toString()
            java.lang.Boolean.TYPE -> value.toString()
            Integer.TYPE -> value.toString()
            Integer::class.java -> value.toString()
            java.lang.Long.TYPE -> value.toString()
            java.lang.Float.TYPE -> value.toString()
            java.lang.Double.TYPE -> value.toString()
            java.lang.Short.TYPE -> value.toString()
            else -> EfficiencyJsonTools.toJson(value)
        }
        putString(key, v ?: "", commitSync)
    }

    suspend inline fun <reified T> putSuspend(
        key: String,
        value: T,
        commitSync: Boolean = false
    ) {
        // On the main thread the conversion and putString move to the dispatcher, so a synchronous
        // persist does not block the UI thread.
        if (isOnMainThread()) {
            withContext(DispatcherHolder.getOrCreateDispatcher()) {
                val v = when (T::class.java) {
                    String::class.java -> value.toString()
                    java.lang.Boolean.TYPE -> value.toString()
                    Integer.TYPE -> value.toString()
                    Integer::class.java -> value.toString()
                    java.lang.Long.TYPE -> value.toString()
                    java.lang.Float.TYPE -> value.toString()
                    java.lang.Double.TYPE -> value.toString()
                    java.lang.Short.TYPE -> value.toString()
                    else -> EfficiencyJsonTools.toJson(value)
                }
                putString(key, v ?: "", commitSync)
            }
        } else {
            val v = when (T::class.java) {
                String::class.java -> value.toString()
                java.lang.Boolean.TYPE -> value.toString()
                Integer.TYPE -> value.toString()
                Integer::class.java -> value.toString()
                java.lang.Long.TYPE -> value.toString()
                java.lang.Float.TYPE -> value.toString()
                java.lang.Double.TYPE -> value.toString()
                java.lang.Short.TYPE -> value.toString()
                else -> EfficiencyJsonTools.toJson(value)
            }
            putString(key, v ?: "", commitSync)
        }
    }


    fun getString(key: String): String? {
        return map[key]
    }

    /**
     * An empty stored string is treated as absent. Numbers that fail to parse give null: "1.5"
     * read as Int gives null, "12" gives 12. A Boolean is true only for "true" in any case. In the
     * JSON branch, T::class.java carries no generic arguments.
     */
    inline fun <reified T> getValue(key: String): T? {
        val str = getString(key)
        if (str.isNullOrEmpty()) return null
        return when (T::class.java) {
            String::class.java -> str
            java.lang.Boolean.TYPE -> str.toBoolean()
            Integer.TYPE -> str.toIntOrNull()
            Integer::class.java -> str.toIntOrNull()
            java.lang.Long.TYPE -> str.toLongOrNull()
            java.lang.Float.TYPE -> str.toFloatOrNull()
            java.lang.Double.TYPE -> str.toDoubleOrNull()
            java.lang.Short.TYPE -> str.toShortOrNull()
            else -> EfficiencyJsonTools.fromJson(str, T::class.java)
        } as T?
    }

    suspend inline fun <reified T> getValueSuspend(key: String): T? {
        return if (isOnMainThread()) {
            withContext(DispatcherHolder.getOrCreateDispatcher()) {
                getValue<T>(key)
            }
        } else {
            getValue<T>(key)
        }
    }

    fun remove(key: String, commitSync: Boolean = false) {
        map.remove(key)
        // Bumped even when the key was absent, so a commit always follows.
        dataVersion.incrementAndGet()
        commit(context, commitSync)
    }

    suspend fun removeSuspend(key: String, commitSync: Boolean = false) {
        runOnDispatcherIfNeeded {
            remove(key, commitSync)
        }
    }

    private fun commit(context: Context, commitSync: Boolean = false) {
        if (LogTools.isEnable()) {
            Log.d(
                "objectpersistence",
                "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: commitSync persistenceKey=${persistenceKey} context=${context} dataVersion=${dataVersion.get()} isSync=${isSaving}"
            )
        }
        // The synchronous path has written the map before it returns. The other path leaves the
        // timing to the handler.
        if (commitSync) {
            // Only logs a warning; the synchronous write still runs on the main thread.
            if (LogTools.isEnable() && isOnMainThread()) {
                Log.e(
                    "objectpersistence",
                    "${Thread.currentThread().name} ${LogTools.getCallerLocation()}: commitSync in ui thread may create anr"
                )
            }
            persist(context)
        } else {
            handler.scheduleCommit(this)
        }
    }

    fun persist(context: Context) {
        // The winner of compareAndSet is the only writer. A caller that loses relies on the
        // winner's version check to save its change.
        if (isSaving.compareAndSet(false, true)) {
            val startVersion = dataVersion.get()
            try {
                // Iterating the ConcurrentHashMap tolerates puts from other threads during
                // serialization.
                val value = EfficiencyJsonTools.toJson(map)
                StringRepository.getOrCreate(context).putString(persistenceKey, value, true)
            } catch (e: Throwable) {
                if (LogTools.isEnable()) {
                    isSaving.set(false)
                    throw e
                }
            }
            // Cleared before the version check so that the repeat call can take the flag. A
            // failure inside the try is swallowed unless logging is enabled, and in that case the
            // flag is cleared and it is rethrown.
            isSaving.set(false)
            // 保存期间数据有变化时再保存一次
            if (startVersion != dataVersion.get()) {
                // If a save starts at version 3 and a put raises it to 4 during the write, then 3
                // != 4 and this call writes again. Each round re-reads the version, so changes
                // that keep arriving lead to more rounds.
                persist(context)
            }
        }
    }

    /**
     * True only when the calling thread's looper is the main looper.
     */
    fun isOnMainThread() = Looper.getMainLooper() == Looper.myLooper()

    override fun toString(): String {
        // Prefixes the default identity string with the key, so logs show which store an instance
        // belongs to.
        return "$persistenceKey-${super.toString()}"
    }
}
