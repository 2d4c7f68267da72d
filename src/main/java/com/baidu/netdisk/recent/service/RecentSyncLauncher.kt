/*
 * Starts the recent-records service on behalf of callers. Each public method reads the current
 * account's bduss and uid and stops if the network check fails or either value is empty. Otherwise
 * it builds an intent tagged with this module's component name and starts it, through
 * ServiceErrorHandler on Android O and later or through startService on older versions.
 */
package com.baidu.netdisk.recent.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.NetworkErrorHandler

class RecentSyncLauncher {
    companion object {
        /**
         * buildIntent stores this name in every intent under the service-component extra.
         */
        private const val COMPONENT_NAME = "BaiduNetDiskModules_Recent"

        fun startDiff(context: Context, resultReceiver: ResultReceiver) {
            val bduss = AccountUtils.getInstance().getBduss()
            val uid = AccountUtils.getInstance().getUid()
            if (!isReadyToSend(context, resultReceiver, bduss, uid)) {
                return
            }
            val intent = buildIntent(context, bduss, uid, resultReceiver)
            intent.action = RecentIntentActions.ACTION_DIFF
            // On API 26 (O) or higher, the start goes through ServiceErrorHandler with code 219;
            // below that, plain Context.startService is used.
            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                ServiceErrorHandler.startService(219, context, intent)
            } else {
                context.startService(intent)
            }
        }

        fun startClearOperation(context: Context, resultReceiver: ResultReceiver, ids: Array<String>) {
            val bduss = AccountUtils.getInstance().getBduss()
            val uid = AccountUtils.getInstance().getUid()
            if (!isReadyToSend(context, resultReceiver, bduss, uid)) {
                return
            }
            val intent = buildIntent(context, bduss, uid, resultReceiver)
            intent.action = RecentIntentActions.ACTION_CLEAR_OPERATION
            // The ids go as a string-array extra; ClearOperationJob replies with code 2 at once if
            // the array is empty.
            intent.putExtra(RecentIntentActions.OPERATION_ID_EXTRA, ids)
            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                ServiceErrorHandler.startService(219, context, intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * The network check runs first and is given the receiver; an empty bduss or uid then
         * returns false, and this method sends nothing to the receiver.
         */
        private fun isReadyToSend(context: Context, receiver: ResultReceiver, bduss: String, uid: String): Boolean {
            return (NetworkErrorHandler.checkNetwork(context, receiver) &&
                    !TextUtils.isEmpty(bduss) &&
                    !TextUtils.isEmpty(uid))
        }

        private fun buildIntent(context: Context, bduss: String, uid: String, resultReceiver: ResultReceiver): Intent {
            val intent = ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
            intent.putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT", COMPONENT_NAME)
            return intent
        }
    }
}
