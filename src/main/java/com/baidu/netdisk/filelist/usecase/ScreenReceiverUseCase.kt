/*
 * Manages registration of the screen on/off broadcast receiver from ComponentFactory against the
 * view model's activity. Two inner use cases share the receiver and the receiverRegistered flag.
 * RegisterReceiverUseCase registers for ACTION_SCREEN_OFF and ACTION_SCREEN_ON only when the
 * receiver is not yet registered. UnregisterReceiverUseCase unregisters only when it is
 * registered. When AppInfo.isForceExit() is true, both steps also require
 * is_not_notify_user_instruction in the SharedGlobalConfig preferences to be true. Both act on
 * viewModel.activity, so each register and unregister pair should be run with the same activity.
 */
package com.baidu.netdisk.filelist.usecase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.architecture.AppInfo

/**
 * 屏幕广播接收器管理 UseCase — 包装 ComponentFactory.createScreenChangeReceiver()
 */
class ScreenReceiverUseCase : FileListLifecycleUseCase<FileListViewModel<Any>>() {

    /**
     * Null when the factory supplies no receiver; both inner use cases then do nothing and return
     * true.
     */
    private val screenChangeReceiver: BroadcastReceiver? = ComponentFactory.createScreenChangeReceiver()

    /**
     * Tracks registration so that unregisterReceiver, which throws for a receiver that is not
     * registered, is only called after a register.
     */
    private var receiverRegistered = false

    val registerUseCase = RegisterReceiverUseCase()
    val unregisterUseCase = UnregisterReceiverUseCase()

    inner class RegisterReceiverUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            if (screenChangeReceiver != null && !receiverRegistered) {
                val intentFilter = IntentFilter()
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
                intentFilter.addAction(Intent.ACTION_SCREEN_ON)
                // In force-exit mode, a preference that is false or absent means nothing is
                // registered and the flag stays false.
                if (AppInfo.isForceExit()) {
                    val share = viewModel.activity
                            .getSharedPreferences("SharedGlobalConfig", Context.MODE_PRIVATE)
                    val isCheckConfirmed = share.getBoolean(
                        "is_not_notify_user_instruction", false
                    )
                    if (isCheckConfirmed) {
                        receiverRegistered = true
                        viewModel.activity.registerReceiver(screenChangeReceiver, intentFilter)
                    }
                } else {
                    receiverRegistered = true
                    viewModel.activity.registerReceiver(screenChangeReceiver, intentFilter)
                }
            }
            return true
        }
    }

    inner class UnregisterReceiverUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            if (screenChangeReceiver != null && receiverRegistered) {
                if (AppInfo.isForceExit()) {
                    val share = viewModel.activity
                            .getSharedPreferences("SharedGlobalConfig", Context.MODE_PRIVATE)
                    val isCheckConfirmed = share.getBoolean(
                        "is_not_notify_user_instruction", false
                    )
                    // The same preference gates unregistering, so a receiver registered while it
                    // was true stays registered, with the flag still true, if the preference has
                    // since become false.
                    if (isCheckConfirmed) {
                        viewModel.activity.unregisterReceiver(screenChangeReceiver)
                        receiverRegistered = false
                    }
                } else {
                    // receiverRegistered is reset here, so a later register call can
                    // register the receiver again.
                    viewModel.activity.unregisterReceiver(screenChangeReceiver)
                    receiverRegistered = false
                }
            }
            return true
        }
    }
}
