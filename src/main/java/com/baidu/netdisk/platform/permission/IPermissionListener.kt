/*
 * Callback receiving the final granted or denied outcome of a permission request.
 */
package com.baidu.netdisk.platform.permission

/**************************************************************************
 ** class: IPermissionListener
 ** desc: 权限回调结果与监听
 */
interface IPermissionListener {
    fun onSuccess()

    fun onFailed()
}
