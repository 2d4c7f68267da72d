/*
 * Looks up operational activity nodes for a search word in a JSON config stored in preferences.
 * The result is wrapped in LiveData. The lookup runs synchronously, so any value is already set
 * when the LiveData is returned. When the preference is missing or empty, or parsing throws, the
 * returned LiveData has no value at all.
 */
package com.baidu.netdisk.ui.cloudfile

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.search.OperationalActivitiesArea
import com.baidu.netdisk.search.OperationalNode
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.e

class OperationalSearchViewModel(val context: Context,
                                 val owner: LifecycleOwner) : BaseViewModel() {

    fun queryOperationalActivities(queryWord: String): LiveData<List<OperationalNode>?> {
        val liveData = MutableLiveData<List<OperationalNode>?>()
        val jsonString = AppConfig4.getPreferences().getString("key_operational_activities_area", null)
        if (TextUtils.isEmpty(jsonString)) {
            return liveData
        }
        try {
            val area = JsonUtils.fromJson(jsonString, OperationalActivitiesArea::class.java)
            // Each node's matchWords is itself a JSON string array, and a node is kept only on an
            // exact, case-sensitive element match. For example, ["photo","backup"] matches "photo"
            // but not "Photo" or "pho". A null parse counts as no match.
            liveData.value = area.list.filter {
                val matchWordsList = JsonUtils.fromJson(it.matchWords, Array<String>::class.java)
                return@filter matchWordsList?.contains(queryWord) == true
            }

        } catch (e: Throwable) {
            // The value is assigned only after the whole filter finishes, so one bad matchWords
            // string drops every result.
            e.e()
        }
        return liveData
    }
}
