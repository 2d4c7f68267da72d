/*
 * Handles broadcasts whose extras carry an integer event_type. Only type 103 is acted on: its
 * bd_scheme string is logged and handed to dispatchEvent. dispatchEvent opens the account center
 * or the quota refresh dialog for two exact scheme strings, and otherwise passes the scheme to
 * Router when Router accepts it.
 */
package com.baidu.netdisk.ufo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ufo.caller.FileDialogCaller
import com.baidu.netdisk.ufo.caller.LoginRegisterCaller
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("UFOCallbackReceiver")
class UfoCallbackReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, missing extras or a missing bd_scheme end the call with no effect; an
        // absent event_type reads as -1 and matches nothing.
        intent ?: return

        val bundle = intent.extras

        bundle?.let {
            // 事件类型的key
            val eventType = bundle.getInt("event_type", -1)

            // Scheme 事件回调
            if (eventType == 103) {
                val scheme = bundle.getString("bd_scheme")
                scheme?.let {
                    d("scheme:$scheme")
                    dispatchEvent(it)
                }
            }
        }
    }

    private fun dispatchEvent(scheme: String) {
        when {
            // The exact-match branches are checked first, so these two schemes never reach Router
            // even if it would accept them; a scheme matching no branch is dropped.
            scheme == "bdnetdisk://ufo/jump?path=accountCenter" -> {
                LoginRegisterCaller.loadAccountCenter()
            }

            scheme == "bdnetdisk://ufo/service?fun=refreshQuota" -> {
                showQuotaRefreshDialog(BaseApplication.getInstance())
            }

            Router.isRouterUrl(scheme) -> {
                Router.open(scheme)
            }
        }
    }

    /**
     * Always receives BaseApplication.getInstance() from dispatchEvent, not the broadcast's
     * context.
     */
    private fun showQuotaRefreshDialog(activity: Context) {
        d("showQuotaRefreshDialog")
        FileDialogCaller.showRefreshQuotaDialog(activity)
    }
}
