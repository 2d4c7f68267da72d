package com.baidu.netdisk.cloudfile.smartsort.model

import androidx.lifecycle.MutableLiveData

/**
 * The use counts that the smart sort rules read: the last loaded RecentFrequencies, null until
 * one is loaded or after a failed load.
 */
object SmartSortGlobalData {

    val recentFrequencies = MutableLiveData<RecentFrequencies?>()
}
