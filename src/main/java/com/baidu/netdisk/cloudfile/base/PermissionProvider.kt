/*
 * Stores the registered permission factory; getPermission invokes it on every call and throws
 * UnsupportedOperationException if setPermissionFactory has not run.
 */
package com.baidu.netdisk.cloudfile.base

object PermissionProvider {
    private var permissionFactory: (() -> CloudFileBasePermission)? = null

    @JvmStatic
    fun setPermissionFactory(cloudFile: () -> CloudFileBasePermission) {
        permissionFactory = cloudFile
    }

    @JvmStatic
    fun getPermission(): CloudFileBasePermission {
        return permissionFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseAlbum first!")
    }
}
