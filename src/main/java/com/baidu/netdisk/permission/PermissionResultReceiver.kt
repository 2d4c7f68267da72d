/*
 * Routes each permission step's outcome either to the next step or to the business caller's
 * receiver. The caller's receiver only ever gets RESULT_OK_CODE or 2, while this receiver is
 * passed on to the recheck launcher and the dialog activity so their results come back here.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.baidu.netdisk.kernel.log.Logger2

class PermissionResultReceiver(
        private val context: Context,
        handler: Handler?,
        private val resultReceiver: ResultReceiver,
        private val isOnlyCheck: Boolean,
        private val permissionInfo: PermissionInfo) : ResultReceiver(handler) {
    /**
     * A missing result_type reads as -1. With a code other than 1 or 3, such a result matches no
     * branch and is dropped silently.
     */
    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        val resultType = resultData.getInt("result_type", -1)
        // For example, code 1 with result_type 2 is forwarded straight to the caller as success.
        if (resultCode == RESULT_OK_CODE && resultType == 2) {
            Logger2.d("PermissionLogic", "PermissionResultReceiver-----有权限或获取到权限，通知业务层")
            // 检查到已经有权限或者完成授权后检查到权限，通知业务层
            resultReceiver.send(RESULT_OK_CODE, resultData)
        } else if (resultCode == RESULT_OK_CODE && resultType != 2) {
            // 初次检查有权限，需要再次检查
            Logger2.d("PermissionLogic", "PermissionResultReceiver-----初次检查，有权限，进行二次检查")
            // Code 1 with any other result_type, such as 0, starts a recheck that reports back to
            // this same receiver.
            PermissionRecheckLauncher.launch(context, this, permissionInfo)
        } else if (resultCode == 3) {
            // Code 3 is swallowed and nothing is sent onward.
            return
        } else if (resultType == 0) {
            // When permission is missing and the caller only wants a check, the result goes back
            // without showing any dialog.
            if (isOnlyCheck) {
                Logger2.d("PermissionLogic", "PermissionResultReceiver-----无权限，isOnlyCheck")
                // 首次判断无权限时，直接传回给业务层
                resultReceiver.send(2, resultData)
                return
            }
            Logger2.d("PermissionLogic", "PermissionResultReceiver-----无权限，start PermissionDialogActivity")
            // 需要申请权限，启动 DialogActivity 展示自定义对话框
            PermissionDialogActivity.launch(context, permissionInfo, this)
        } else if (resultType == 1 || resultType == 2) {
            // 申请权限或者再次检查未获取权限结果，直接传给业务层
            Logger2.d("PermissionLogic", "PermissionResultReceiver-----无权限，requst/recheck")
            // A failed request (type 1) or failed recheck (type 2) ends the flow as code 2 with
            // the original bundle.
            resultReceiver.send(2, resultData)
        }
    }
}
