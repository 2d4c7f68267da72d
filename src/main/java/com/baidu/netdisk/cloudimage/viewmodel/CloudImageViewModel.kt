/*
 * Exposes an image URL and a local media list to the UI through MutableLiveData fields filled from
 * repository calls. Each load method observes the repository's LiveData with the given owner. It
 * copies only successful, non-null data into its field. Failures and a null repository return,
 * which means no usable account, leave the field unchanged.
 */
package com.baidu.netdisk.cloudimage.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.cloudimage.model.LocalMediaInfo
import com.baidu.netdisk.cloudimage.viewmodel.repository.CloudImageRepository
import com.torsavio.kotlin.service.Result

class CloudImageViewModel(
    private val repository: CloudImageRepository
) : ViewModel() {

    val urlLiveData = MutableLiveData<String?>()

    /**
     * Each call registers a new observer on a fresh repository LiveData, and every success
     * overwrites urlLiveData.
     */
    fun loadImageUrl(owner: LifecycleOwner, fsId: String) {
        repository.fetchImageUrl(fsId)?.observe(owner) {
            when (it) {
                is Result.Success -> {
                    it.data?.run {
                        urlLiveData.value = this
                    }
                }
                else -> {}
            }
        }
    }

    val mediaListLiveData = MutableLiveData<ArrayList<LocalMediaInfo>?>()

    fun loadMediaList(owner: LifecycleOwner) {
        repository.fetchLocalMediaList()?.observe(owner) {
            when (it) {
                is Result.Success -> {
                    it.data?.run {
                        mediaListLiveData.value = this
                    }
                }
                else -> {}
            }
        }
    }
}
