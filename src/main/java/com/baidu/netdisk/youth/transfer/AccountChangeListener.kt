/*
 * Responds to account logout and login broadcasts by tearing down or starting transfer scheduling
 * in NetdiskService.
 */
package com.baidu.netdisk.youth.transfer

import android.content.Context
import android.content.Intent
import com.baidu.library.Key
import com.baidu.library.P2P
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver
import com.baidu.netdisk.transfer.task.TransferTaskManager
import com.baidu.netdisk.youth.NetDiskApplication
import com.baidu.netdisk.youth.notification.NotificationUtil
import com.baidu.netdisk.youth.service.NetdiskService
import com.torsavio.kotlin.extension.Tag

/**
 * 登录/登出全局通知
 */
@Tag("AccountChangeListener")
class AccountChangeListener : AbstractAccountChangeBroadcastReceiver() {

    /**
     * Transfer tasks are shut down and VIP_TRY is turned off even when the application instance is
     * null; only the service action and the notification cancel depend on it.
     */
    override fun onLogout(context: Context) {
        TransferTaskManager.shutDown()
        NetDiskApplication.instance?.let {
            it.startService(Intent(it, NetdiskService::class.java).setAction("com.baidu.netdisk.ACTION_DESTROY_SCHEDULERS"))
            NotificationUtil.cancelTransferNotifications(it)
        }
        // 登出时, 把开关给关了
        P2P.getInstance().setParameter(Key.VIP_TRY, "false")
    }

    /**
     * Asks NetdiskService to set up its schedulers, and does nothing when the application instance
     * is null, even though the service is started through the passed context.
     */
    override fun onLogin(context: Context) {
        NetDiskApplication.instance?.let {
            context.startService(Intent(it, NetdiskService::class.java).setAction("com.baidu.netdisk.ACTION_INITIAL_SCHEDULERS"))
        }
    }
}
