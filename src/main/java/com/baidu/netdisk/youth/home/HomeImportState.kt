/*
 * Holds one shared MutableLiveData flag that RefershUserInfo sets to true. The object hands out
 * that same instance to observers.
 */
package com.baidu.netdisk.youth.home

import androidx.lifecycle.MutableLiveData

var importState :MutableLiveData<Boolean> = MutableLiveData()

object HomeImportState {
    fun getImportState(): MutableLiveData<Boolean> = importState
}
