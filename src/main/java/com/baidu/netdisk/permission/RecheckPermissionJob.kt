/*
 * Runs as a scheduled report job that reads the PermissionInfo extra from the intent and, for
 * PermissionType 4, rechecks contacts access, answering through the optional ResultReceiver. Other
 * types, or an intent without the extra, finish with no reply. The verdict is carried in the
 * result code, while every bundle sent here holds resultTypeDeclined under resultTypeKey.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.backup.pim.contact.ContactSDKManager
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.statistics.BaseReportJob

class RecheckPermissionJob(
    val context: Context,
    val intent: Intent,
    val receiver: ResultReceiver?,
    val bduss: String,
    val uid: String,
    private val tag: String = "RecheckPermissionJob"
) : BaseReportJob(tag) {

    @Throws(Exception::class)
    override fun performExecute() {
        super.performExecute()
        intent.getParcelableExtra<PermissionInfo>(extra_permission_info)
            ?.let {
                handlePermissionInfo(it)
            }

    }

    private fun handlePermissionInfo(it: PermissionInfo) {
        when (it.PermissionType) {
            4 -> {
                recheckContactsPermission()
            }
        }
    }

    private fun recheckContactsPermission() {
        // When contacts sync is unavailable the job replies at once and skips the permission
        // check.
        if (!ContactSDKManager.getInstance().isContactsSyncAvailable()) {
            val bundle = Bundle().apply {
                putInt(resultTypeKey, resultTypeDeclined)
            }
            receiver?.send(resultTypeGranted, bundle)
            return
        }
        // If PermissionCheckLimit reports checking disabled, no reply is sent, so a waiting
        // receiver hears nothing.
        if (PermissionCheckLimit().isCheckEnabled()) {
            // The reply is sent from this listener, so it happens only when
            // ContactsPermissionCheck reports a result.
            ContactsPermissionCheck(context, object : IPermissionCheckListener {
                override fun onCheckResult(
                    readPermission: IPermissionCheckListener.ResultCheckPermission,
                    writePermission: IPermissionCheckListener.ResultCheckPermission
                ) {
                    Logger2.d("PermissionLogic", "RecheckPermissionJob ---- checkContractPermission")
                    Logger2.d(
                        tag,
                        " read permission: ${readPermission} write permission: $writePermission"
                    )

                    val bundle = Bundle().apply {
                        putInt(resultTypeKey, resultTypeDeclined)
                    }
                    // Either side being DECLINED gives resultTypeDeclined (2); only when neither
                    // is declined is resultTypeGranted (1) sent, so read not declined with write
                    // DECLINED still yields 2.
                    if (writePermission == IPermissionCheckListener.ResultCheckPermission.DECLINED
                        || readPermission == IPermissionCheckListener.ResultCheckPermission.DECLINED
                    ) {
                        receiver?.send(resultTypeDeclined, bundle)

                    } else {
                        receiver?.send(resultTypeGranted, bundle)
                    }

                }
            }).checkContactsPermission()
        }
    }
}
