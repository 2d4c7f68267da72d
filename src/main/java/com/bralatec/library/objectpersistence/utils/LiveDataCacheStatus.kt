/*
 * Tracks when a cached VersionedLiveData was last used, so a cache can drop it once it has gone
 * unobserved and untouched for more than a minute.
 */
package com.bralatec.library.objectpersistence.utils

data class LiveDataCacheStatus<T>(private val _liveData: VersionedLiveData<T>) {
    private var lastAccessTime: Long = System.currentTimeMillis()
    fun accessLiveData(): VersionedLiveData<T> {
        lastAccessTime = System.currentTimeMillis()
        return _liveData
    }

    fun isValid(): Boolean {
        // An observed entry counts as fresh and restarts its idle clock.
        if (_liveData.hasObservers()) {
            lastAccessTime = System.currentTimeMillis()
            return true
        }
        return System.currentTimeMillis() - lastAccessTime <= TIMEOUT_MS
    }

    companion object LiveDataCacheStatusCompanion {
        const val TIMEOUT_MS = 1000 * 60L
    }

}
