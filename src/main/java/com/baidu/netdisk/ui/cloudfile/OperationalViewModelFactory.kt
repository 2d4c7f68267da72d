/*
 * Builds an OperationalSearchViewModel from the held context and lifecycle owner on every create
 * call, whatever modelClass asks for, then casts it to T.
 */
package com.baidu.netdisk.ui.cloudfile

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OperationalViewModelFactory(val context: Context,
                                  val lifecycleOwner: LifecycleOwner) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            OperationalSearchViewModel(context, lifecycleOwner) as T
}
