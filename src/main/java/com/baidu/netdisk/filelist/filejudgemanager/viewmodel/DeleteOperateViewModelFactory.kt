/*
 * Builds DeleteOperateViewModel from a shared repository and lifecycle owner; create ignores
 * modelClass and unchecked-casts the result to T.
 */
package com.baidu.netdisk.filelist.filejudgemanager.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeleteOperateViewModelFactory(
    val operateRepository: DeleteOperateRepository,
    val lifecycleOwner: LifecycleOwner
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeleteOperateViewModel(
            operateRepository,
            lifecycleOwner
        ) as T
    }

}
