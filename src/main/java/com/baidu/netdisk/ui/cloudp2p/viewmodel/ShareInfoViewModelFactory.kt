/*
 * Builds a ShareInfoViewModel for any requested class and casts it unchecked to that type.
 */
package com.baidu.netdisk.ui.cloudp2p.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel

class ShareInfoViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareInfoViewModel() as T
    }
}
