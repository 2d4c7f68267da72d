package com.baidu.netdisk.main.provider

import android.app.Activity
import android.content.Context
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.preview.PreviewFileOpener
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager
import com.baidu.netdisk.youth.web.WebLauncher

/**
 * Screen router of the modules' MUIRouterApiGen callers, answered by this app's own screens: the
 * Wi-Fi-only alert for a new task on mobile data, a web page, a folder opened in its own list
 * (the "view folder" of a search or recent item), and a file tapped in a folder list (a shared
 * folder's) opened as the file tab opens one. The safe box's file list is a screen of its own
 * here (MySafeBoxActivity), not a fragment pushed on the main screen, so leaving the safe box pops
 * it by closing that screen. Routes to modules this app does not have
 * (mini apps, albums, phone binding) are not answered.
 */
class MUIRouterApi {

    fun showWiFiOnlyDialogByAddTaskOn2G3G(hasTask: Boolean, listener: DialogCtrListener?, isPersist: Boolean) {
        FlowAlertDialogManager.getInstance().showWiFiOnlyDialogByAddTaskOn2G3G(hasTask, listener, isPersist)
    }

    fun startCommonWebViewActivity(context: Context?, url: String?) {
        WebLauncher().openUrl(context, url)
    }

    fun onPopFragmentSupportAudioPlayerActivity(activity: Activity?) {
        activity?.finish()
    }

    fun startOpenFileHelper2OpenDirActivityForResult(activity: Activity?, dir: CloudFile?, requestCode: Int) {
        OpenFileSystemHelper().openDirActivityForResult(activity, dir, false, requestCode)
    }

    /** Its preview, or the app chosen for its type, as MCommonApi.openIntentActivity opens one. */
    fun startOpenFileHelperOpenActivityWithFiles(file: CloudFile?, context: Context?, paths: ArrayList<String>?) {
        PreviewFileOpener.openPreviewFile(file, context, false, paths, -1, false)
    }
}
