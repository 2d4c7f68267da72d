package com.baidu.netdisk.cloudfile.smartsort.model

import androidx.lifecycle.MutableLiveData

/**
 * The use counts that the smart sort rules read: the last loaded RecentFrequencies, null until
 * one is loaded or after a failed load.
 */
object SmartSortGlobalData {

    val recentFrequencies = MutableLiveData<RecentFrequencies?>()

    /** The set last posted while none was loaded, until a loaded value is seen. */
    private var pending: RecentFrequencies? = null

    /** A use of the file fsId (at path) at millis that lasted duration ms; with none loaded yet, the first of a new set. */
    @Synchronized
    fun saveFrequency(fsId: Long, path: String, millis: Long, duration: Long) {
        val loaded = recentFrequencies.value
        val rfs = loaded ?: pending ?: RecentFrequencies()
        pending = if (loaded == null) rfs else null
        rfs.addUsage(fsId, path, millis, duration)
        if (loaded == null) recentFrequencies.postValue(rfs)
    }

    /** The latest use of the file fsId lasted duration ms. */
    fun updateDuration(fsId: Long, duration: Long) {
        recentFrequencies.value?.updateLatestDuration(fsId, duration)
    }
}
