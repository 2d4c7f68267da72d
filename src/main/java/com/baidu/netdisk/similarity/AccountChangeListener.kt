/*
 * Records account switches in the persisted person_first_diff flag: logging in sets it to true and
 * logging out sets it to false, each committed asynchronously through AppConfig4.
 */
package com.baidu.netdisk.similarity

import android.content.Context
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2 as NetDiskLog

class AccountChangeListener : AbstractAccountChangeBroadcastReceiver() {

    override fun onLogin(context: Context?) {
        val application = BaseApplication.getContext()
        // Both handlers check the application context rather than the context argument, and skip
        // the write when it is null.
        if (application != null) {
            NetDiskLog.d("ClusterWorker", "账号发生变化")
            AppConfig4.getInstance().putBoolean("person_first_diff", true)
            AppConfig4.getInstance().asyncCommit()
        }
    }

    override fun onLogout(context: Context?) {
        val application = BaseApplication.getContext()
        if (application != null) {
            NetDiskLog.d("ClusterWorker", "账号发生变化")
            AppConfig4.getInstance().putBoolean("person_first_diff", false)
            AppConfig4.getInstance().asyncCommit()
        }
    }
}
