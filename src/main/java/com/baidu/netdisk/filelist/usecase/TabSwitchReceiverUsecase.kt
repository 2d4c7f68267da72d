/*
 * Listens for a local tab-switch broadcast and makes the view model leave select mode when one
 * arrives. Registering and unregistering are two inner use cases that share the receiver, the
 * isRegistered flag and the stored view model. Each execute stores the view model it is given, so
 * the receiver acts on the most recent one.
 */
package com.baidu.netdisk.filelist.usecase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication

/**
 * Tab切换广播接收器
 */
class TabSwitchReceiverUsecase : FileListLifecycleUseCase<FileListViewModel<Any>>() {

    private var viewModel: FileListViewModel<Any>? = null

    val registerUsecase = RegisterReceiverUsecase()
    val unregisterUsecase = UnregisterReceiverUsecase()

    var isRegistered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Before any execute has stored a view model, a broadcast has no effect.
            viewModel?.exitSelectMode()
        }
    }

    inner class RegisterReceiverUsecase : FileListUseCase<FileListViewModel<Any>>() {

        override fun execute(
            viewModel: FileListViewModel<Any>,
            params: Map<String, Any>
        ): Boolean {
            this@TabSwitchReceiverUsecase.viewModel = viewModel
            // Repeated registration returns true without registering the receiver a second time.
            if (isRegistered) return true
            val action = ConstantApiFacade.getMainActivity2ActionSwitchTab()
            // When no tab-switch action is available, nothing is registered, the flag stays false
            // and execute returns false.
            action?.let {
                isRegistered = true
                val intentFilter = IntentFilter(it)
                LocalBroadcastManager.getInstance(BaseApplication.mContext).registerReceiver(receiver, intentFilter)
                return true
            }
            return false
        }
    }

    inner class UnregisterReceiverUsecase : FileListUseCase<FileListViewModel<Any>>() {

        override fun execute(
            viewModel: FileListViewModel<Any>,
            params: Map<String, Any>
        ): Boolean {
            this@TabSwitchReceiverUsecase.viewModel = viewModel
            // Unregistering when nothing is registered returns true and leaves the broadcast
            // manager untouched.
            if(!isRegistered) return true

            this@TabSwitchReceiverUsecase.isRegistered = false
            LocalBroadcastManager.getInstance(BaseApplication.mContext).unregisterReceiver(receiver)
            return true
        }
    }

}
