/*
 * Thin top-level wrappers that build a new PermissionPresenter on each call and pass permission
 * checks or requests on to it. A null context, activity or permission array gets false without
 * reaching the presenter. The storage request adds one side step. If the request call returns
 * false inside an activity whose simple class name is LocalImageSelectActivity, album info is
 * reported through the double list report service, using the signed-in account's uid and bduss.
 */
package com.baidu.netdisk.youth.permission.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.youth.doublelist.DoubleListReportServiceImpl
import com.baidu.netdisk.youth.doublelist.IDoubleListReportService
import com.baidu.netdisk.youth.permission.presenter.PermissionPresenter
import com.torsavio.kotlin.extension.Tag


@Tag("isAllPermissionGranted")
fun isAllPermissionGranted(context: Context?, permissions: Array<String>?): Boolean{
    if(context == null || permissions == null) return false
    val presenter = PermissionPresenter(context)
    return presenter.isAllPermissionGranted(permissions)
}

@Tag("requestPermission")
fun requestPermission(activity: Activity, permissions: Array<String>, type: Int): Boolean{
    val permissionPresenter = PermissionPresenter(activity)
    return permissionPresenter.requestPermissionsWithDialog(permissions, type)
}

@Tag("isStorgePermission")
fun checkStoragePermission(activity: Activity?): Boolean {
    if(activity == null) return false
    val permissionPresenter = PermissionPresenter(activity)
    val requestPermissionsWithDialog = permissionPresenter.requestPermissionsWithDialog(
        IPermission.STORAGE_PERMISSIONS,
        11
    )
    if (!requestPermissionsWithDialog) {
        // The match is on the simple class name only, so any activity class with that name, in any
        // package, triggers the report.
        if (TextUtils.equals(activity.javaClass.simpleName, localImageSelectActivityName)){
            reportAlbumInfo(activity)
        }
    }
    return requestPermissionsWithDialog
}

private const val localImageSelectActivityName = "LocalImageSelectActivity"

fun reportAlbumInfo(context: Context?) {

    if(context == null) return
    //手动上报用户的最新相册信息到服务端
    val manager = AccountUtils.getInstance()
    val uid = manager.getUid()
    // Reports only when both uid and bduss are non-empty; otherwise it returns having done
    // nothing.
    if (!uid.isNullOrEmpty()) {
        val bduss = manager.getBduss()
        if (!bduss.isNullOrEmpty()) {
            val evidence = Evidence(manager.getUid(), manager.getBduss())
            if (IDoubleListReportService::class != IDoubleListReportService::class) {
                throw IllegalArgumentException("\u627e\u4e0d\u5230\u670d\u52a1" + IDoubleListReportService::class)
            }
            // Built with the application context rather than the caller's activity.
            val service = DoubleListReportServiceImpl(context.applicationContext) as IDoubleListReportService
            service.reportAlbumInfo(evidence)
        }

    }
}

fun checkMediaPermission(activity: Activity): Boolean{
    val permissionPresenter = PermissionPresenter(activity)
    return permissionPresenter.requestPermissionsWithDialog(
        IPermission.MEDIA_PERMISSIONS,
        12
    )
}
