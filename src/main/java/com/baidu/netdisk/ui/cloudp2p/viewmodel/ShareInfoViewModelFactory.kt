package com.baidu.netdisk.ui.cloudp2p.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ab

class ShareInfoViewModelFactory : ViewModelProvider.____2() {
    /**
     * Always returns a ShareInfoViewModel whatever class is asked for, so it only fits requests
     * for that type.
     */
    override fun <T : ab> create(modelClass: Class<T>): T {
        return ShareInfoViewModel() as T
    }
}
