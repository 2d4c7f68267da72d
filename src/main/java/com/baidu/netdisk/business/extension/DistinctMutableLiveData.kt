/*
 * Wraps MutableLiveData so that postValue skips a value equal to the current non-null value.
 */
package com.baidu.netdisk.business.extension

import androidx.lifecycle.MutableLiveData

internal class DistinctMutableLiveData<T> : MutableLiveData<T>() {

    override fun postValue(value: T) {
        // 当前值非空且与新值相同，不发射
        if (this.value != null && this.value == value) return
        super.postValue(value)
    }
}
