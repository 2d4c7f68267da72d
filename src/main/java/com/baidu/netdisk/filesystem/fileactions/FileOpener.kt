/*
 * Opens a cloud directory's property album. It reports the open first, then picks either the
 * fragment route inside the my-netdisk activity or a separate image activity, both started for a
 * result with request code 103.
 */
package com.baidu.netdisk.filesystem.fileactions

import android.app.Activity
import android.text.TextUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper

object FileOpener {

    @JvmStatic
    fun openPropertyAlbum(file: CloudFile?, activity: Activity): Boolean {
        // A null file or an empty path returns false without reporting or navigating.
        if (file == null || TextUtils.isEmpty(file.filePath)) {
            return false
        }
        CommonApiCaller.reportOpenDir(file.filePath, file.id.toString())
        if (CommonApiCaller.isMyNetdiskActivity(activity)) {
            UiRouterHelper.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, file, 103)
        } else {
            ImageApiCaller.startPropertyAlbumActivityForResult(activity, file, 103)
        }
        return true
    }
}
