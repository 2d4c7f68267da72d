/*
 * Starts the recheck flow by packing the current account's bduss and uid, an optional result
 * receiver and the PermissionInfo into a service intent carrying action_recheck_permission, the
 * action PermissionIntentHandler dispatches on.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.content.Intent
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler

class PermissionRecheckLauncher: ServiceErrorHandler() {

    companion object {

        fun startRecheck(
            context: Context,
            receiver: PermissionResultReceiver?,
            permissionInfo: PermissionInfo
        ) {
            val permissions: Array<out String>? = permissionInfo.permissions
            // Nothing is started for a null or empty permission array, so the receiver then gets
            // no reply.
            if (!permissions.isNullOrEmpty()) {
                val intent: Intent =
                    ServiceErrorHandler.createIntent(context, AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid, receiver);
                intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 61)
                    .setAction(action_recheck_permission)
                    .putExtra(extra_permission_info, permissionInfo)
                startService(context, intent)
            }
        }
    }
}
