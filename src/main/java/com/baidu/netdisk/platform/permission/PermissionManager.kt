/*
 * Checks runtime permissions and starts PermissionActivity to request any missing ones, pairing
 * each request with a listener in PermissionRegistry's shared map. requestWithRationale returns
 * success at once when nothing is missing. Otherwise it shows an explanatory dialog: confirming
 * launches the activity, and cancelling reports failure. The launch stores the listener under a
 * key string that travels in the intent. The activity later passes that key to notifyResult or
 * removeListener, and each of them removes the entry, so a listener fires at most once.
 */
package com.baidu.netdisk.platform.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.baidu.netdisk.platform.widget.CommonDialog
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**************************************************************************
 ** class: PermissionManager
 ** desc: 权限的管理
 */
@Tag("PermissionManager")
class PermissionManager {

    private fun hasPermission(context: Context, permission: String): Boolean {
        val permissionResult = ActivityCompat.checkSelfPermission(context, permission)
        val result = permissionResult == PackageManager.PERMISSION_GRANTED
        d("has permission$permission $result")
        return result
    }

    fun hasAllPermissions(context: Context, permissionNames: Array<String>): Boolean {
        // Stops at the first missing permission; an empty array returns true.
        permissionNames.forEach {
            if (!hasPermission(context, it)) {
                return false
            }
        }
        return true
    }

    /**
     * 提供申请权限函数 并且添加rational
     */
    fun requestWithRationale(activity: Activity, permissionNames: Array<String>, listener: IPermissionListener, alertMsg: String) {
        // 如果权限都已经被授权 直接通知权限申请成功
        if (hasAllPermissions(activity, permissionNames)) {
            // No dialog appears when nothing is missing.
            listener.onSuccess()
            return
        }

        CommonDialog.Builder(activity)
                .setTitle("授权提示")
                .setContent(alertMsg)
                .setConfirmText("知道了")
                .onConfirm {
                    requestByVersion(activity, permissionNames, listener)
                }.onCancel {
                    listener.onFailed()
                }.show()
    }

    private fun requestByVersion(activity: Activity, permissionNames: Array<String>, listener: IPermissionListener) {
        // Runtime permission dialogs exist from API 23 (M); below it, the settings screen is
        // opened instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 6.0
            d("高于6.0的系统 同时用户没有点击拒绝询问选项")
            launchPermissionActivity(activity, permissionNames, listener, true)
        } else {
            d("低于6.0的系统 或者用户拒绝询问的时候")
            launchPermissionActivity(activity, permissionNames, listener, false)
        }
    }


    /**
     * 启动permission activity
     * isRequestByApi true 均通过api请求权限 false通过系统设置页面赋权限
     */
    private fun launchPermissionActivity(
            activity: Activity,
            permissionNames: Array<String>,
            listener: IPermissionListener,
            isRequestByApi: Boolean
    ) {
        // The launch time in milliseconds, as a decimal string, serves as the key linking this
        // request to its listener.
        val time = System.currentTimeMillis().toString()
        PermissionRegistry.listeners[time] = listener
        val intent = Intent(activity, PermissionActivity::class.java)
        intent.putExtra(PermissionRegistry.PERMISSIONS_NAME_KEY, permissionNames)
        intent.putExtra(PermissionRegistry.PERMISSIONS_TIME_KEY, time)
        intent.putExtra(PermissionRegistry.PERMISSIONS_REQUEST_API, isRequestByApi)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun notifyResult(time: String, isSuccess: Boolean) {
        // Removing before calling means an unknown or already handled key does nothing.
        val listener = PermissionRegistry.listeners.remove(time)
        if (listener != null) {
            if (isSuccess) {
                listener.onSuccess()
            } else {
                listener.onFailed()
            }
        }
    }

    fun removeListener(time: String) {
        PermissionRegistry.listeners.remove(time)
    }
}
