/*
 * Reacts to account broadcasts: a login resets the shared BusinessSyncer state, while a logout
 * only logs.
 */
package com.baidu.netdisk.youth.business.core

import android.content.Context
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("AccountStatusChangeReceiver")
class AccountStatusChangeReceiver : AbstractAccountChangeBroadcastReceiver() {


    override fun onLogin(context: Context) {
        d("onLogin")
        val instance = BusinessSyncer.getInstance()
        // reset builds new LiveData objects, so observers attached to the old ones get no later
        // quota updates.
        instance.reset()
    }

    override fun onLogout(context: Context) {
        d("onLogout")
    }
}
