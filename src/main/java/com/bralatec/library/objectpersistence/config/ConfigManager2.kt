/*
 * Keeps one process-wide manager that hands out a single PersistentConfig per key, loading each
 * one the first time it is asked for. Creation runs under the companion's lock and results are
 * cached in a concurrent map, so later calls for a key return the same object. All configs from
 * this manager share one commit handler, built lazily when the first config is created. The
 * suspend variant moves the blocking load off the main thread.
 */
package com.bralatec.library.objectpersistence.config

import android.content.Context
import com.bralatec.library.objectpersistence.utils.DispatcherHolder
import com.bralatec.library.objectpersistence.utils.isMainThread
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ConfigManager2 private constructor(private val context: Context) {
    companion object Factory {
        @Volatile
        private var _instance: ConfigManager2? = null
        /**
         * Shared by every caller because it lives in the companion; it guards config creation and
         * is separate from the class monitor that getOrCreate synchronizes on.
         */
        private val lock = ReentrantLock()

        fun getOrCreate(context: Context): ConfigManager2 {
            if (_instance == null) {
                synchronized(ConfigManager2::class.java) {
                    if (_instance == null) {
                        // Stores the application context, so the singleton never holds on to the
                        // caller's own context.
                        _instance = ConfigManager2(context.applicationContext)
                    }
                }
            }
            return _instance!!
        }
    }

    private val configs = ConcurrentHashMap<String, PersistentConfig>()
    private val handlerLazy = lazy { ConfigCommitHandler(context) }

    fun getOrCreateConfig(key: String): PersistentConfig {
        return lock.withLock {
            // Lookup and insert happen under the lock, so two threads asking for a new key cannot
            // both build and load a config; the config is loaded before it becomes visible in the
            // map.
            configs[key] ?: PersistentConfig(context, key, handler).also {
                it.load()
                configs.put(key, it)
            }
        }
    }

    // On the main thread the config is loaded on the background dispatcher instead.
    suspend fun getConfigAsync(key: String): PersistentConfig {
        if (!isMainThread()) {
            return getOrCreateConfig(key)
        }
        // On the main thread the same blocking path runs on the shared dispatcher, and the caller
        // resumes with its result.
        return withContext(DispatcherHolder.getOrCreateDispatcher()) {
            getOrCreateConfig(key)
        }
    }

    private val handler get() = handlerLazy.value
}
