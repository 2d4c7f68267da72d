/*
 * Starts a permission check for the caller and wires the result back through a chained
 * ResultReceiver.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

/**
 * 权限申请接口
 */
object PermissionRequester {

    /**
     * 权限申请的方法
     *
     * @param context 上下文
     * @param resultReceiver 权限申请后可执行操作的接收器
     * @param permissionInfo 权限信息封装体
     * @param isOnlyCheck 业务申请时，当没有权限时，用户不需要进该次行为，为true，否则就是提供申请对话框
     */
    fun requestPermissions(context: Context, resultReceiver: ResultReceiver, permissionInfo: PermissionInfo, isOnlyCheck: Boolean) {
        // 校验数据正确性
        var permissions = permissionInfo.permissions
        // An empty permission list returns at once, and the caller's receiver is never called.
        if (null == permissions || permissions.isEmpty()) {
            return
        }
        // A Handler is only built on the main thread, so results post back to the main looper. Off
        // the main thread it stays null, and ResultReceiver then runs onReceiveResult on whichever
        // thread sends.
        val handler = if (Looper.getMainLooper() == Looper.myLooper()) Handler() else null
        // The caller's receiver is wrapped, so every check, request and recheck result passes
        // through PermissionResultReceiver before the caller sees it.
        val dialogListener = PermissionResultReceiver(context, handler, resultReceiver, isOnlyCheck, permissionInfo)
        val permissionManager = PermissionManager(context, null, null)
        permissionManager.checkAllPermissionsGranted(permissions, dialogListener)
    }

}
