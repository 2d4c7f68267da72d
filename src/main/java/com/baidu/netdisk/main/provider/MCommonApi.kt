package com.baidu.netdisk.main.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.ResultReceiver
import android.widget.ImageView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.preview.PreviewFileOpener
import com.baidu.netdisk.component.preview.caller.XpanCaller
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.mysettings.DownloadSettingFragment
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler
import com.baidu.netdisk.preview.image.PreviewBean
import com.baidu.netdisk.ui.transfer.diskspace.IStorageSpaceChecker
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.permission.util.checkStoragePermission
import com.baidu.netdisk.youth.permission.util.requestPermission
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Common provider of the modules' MCommonApiGen callers, answered by this app's own screens: the
 * main activity is the home screen (its bottom tabs, its back), the storage check is the permission
 * module's, and the transfer lists' storage lines read the phone's or the cloud's space. An archive
 * opened from the file list and an image shown in the image preview are recorded in the recent list
 * as viewed, as the recent provider records an opened file, and a folder a file list opens as
 * entered. Screens that register their handler with the activity stack are closed together (each
 * handler gets 200, the message they close on) when the app closes them all, as a forced update does.
 * The task score (points earned for an upload or a transfer) belongs to a points service this app
 * does not have: the constants provider names no task type and the tree holds no request for it,
 * so a finished task is only logged.
 */
class MCommonApi {

    fun isMainActivity(activity: Activity?): Boolean = activity is HomeActivity

    fun isHomeActivity(activity: Activity?): Boolean = activity is HomeActivity

    /** This app has no separate netdisk screen: its file list is the home screen's tab. */
    fun isMyNetdiskActivity(activity: Activity?): Boolean = false

    fun showMainActivityTabs(activity: Activity?) {
        (activity as? HomeActivity)?.showBottomTab()
    }

    fun hideMainActivityTabs(activity: Activity?) {
        (activity as? HomeActivity)?.hideBottomTab()
    }

    fun backMainActivity(host: Activity?): Boolean {
        val home = host as? HomeActivity ?: return false
        home.back()
        return true
    }

    /** True when the storage permission is missing and its request has been started. */
    fun isStorgePermission(context: Context?): Boolean =
        context is Activity && checkStoragePermission(context)

    /** True when every one of the permissions is granted (the permission module's check). */
    fun isAllPermissionGranted(context: Context?, permissions: Array<String>?): Boolean =
        com.baidu.netdisk.youth.permission.util.isAllPermissionGranted(context, permissions)

    /** True when a permission is missing and its request has been started (the permission module's). */
    fun requesetpermissions(activity: Activity?, permissions: Array<String>?, requestCode: Int): Boolean =
        activity != null && permissions != null && requestPermission(activity, permissions, requestCode)

    /** True for a file in a folder that an XPan app customized, as the XPan provider answers (false without one). */
    fun isFileInXPanCustomize(filePath: String?): Boolean = XpanCaller.isXPanCustomizeFile(filePath)

    /** True for the "/我的资源" folder, where shares and novels are saved, and what lies in it. */
    fun isInMyResrouce(cloudFile: CloudFile?): Boolean {
        val path = cloudFile?.path ?: return false
        return path.equals("/我的资源", true) || path.startsWith("/我的资源/", true)
    }

    fun getSpaceOfLocalType(): Int = SpaceChecker.TYPE_LOCAL

    fun getSpaceOfCloudType(): Int = SpaceChecker.TYPE_CLOUD

    fun getStorageSpaceChecker(type: Int, function2: Function2<Long, Long, Unit>): IStorageSpaceChecker =
        SpaceChecker(if (type == SpaceChecker.TYPE_CLOUD) CloudSpaceReader() else LocalSpaceReader(), function2)

    /** Opens a cloud file as the file list does: its preview, or the app chosen for its type. */
    fun openIntentActivity(cloudFile: CloudFile?, context: Context?, removeImage: Boolean, remoteUrls: ArrayList<String>?) =
        PreviewFileOpener.openPreviewFile(cloudFile, context, removeImage, remoteUrls, -1, false)

    /** The AI apps (the mini-app host) are not rebuilt in this app, so they are always off. */
    fun isAiAppsDisabled(): Boolean = true

    fun reportZipOpen(cloudFile: CloudFile?) = recordView(cloudFile)

    /** A local image has no cloud file and is not recorded. */
    fun reportImagePreview(previewBean: PreviewBean?) = recordView(previewBean?.file)

    fun reportOpenDir(path: String?, fsid: String?) = RecentApi().reportDirectoryEnter(path, fsid)

    fun regActivityStackHelper(handler: Handler?) {
        handler?.let { stackHandlers.add(it) }
    }

    fun unregActivityStackHelper(handler: Handler?) {
        stackHandlers.remove(handler)
    }

    fun finishAllActivityStackHelper(context: Context?) {
        stackHandlers.forEach { it.sendEmptyMessage(200) }
    }

    /** The download list's path line: the download settings page's folder picker. */
    fun downloadSettingFragmentGotoSetDefaultDir(activity: Activity?) {
        DownloadSettingFragment.gotoSetDefaultDir(activity ?: return)
    }

    fun downloadSettingFragmentUpdateDefaultDir(activity: Activity?, data: Intent?) {
        DownloadSettingFragment.updateDefaultDir(activity ?: return, data)
    }

    fun getDownloadSettingFragmentPickCode(): Int = DownloadSettingFragment.PICK_CODE

    fun getDownloadSettingFragmentBackUpKey(): String = DownloadSettingFragment.BACK_UP_KEY

    /** A shared folder's member list: its members from the server into the members table the list reads. */
    fun listCloudP2PServiceHelperShareDirectoryMembers(context: Context?, fid: Long, uk: Long, receiver: ResultReceiver?) {
        PersonInfoErrorHandler.listShareDirectoryMembers(context ?: return, fid, uk, null, receiver)
    }

    /** The members of a shared folder whose uks are asked (a file's details: its owner and last editor). */
    fun getCloudP2PServiceHelperShareDirectoryMembers(context: Context?, fid: Long, uk: Long, uks: LongArray?, receiver: ResultReceiver?) {
        PersonInfoErrorHandler.listShareDirectoryMembers(context ?: return, fid, uk, uks ?: return, receiver)
    }

    fun displayAvatar(uri: String?, defaultResId: Int, view: ImageView?) {
        ImageLoader.getInstance().displayImage(uri, defaultResId, false, view, null)
    }

    fun completeTaskScore(context: Context?, taskType: String?) {
        KernelLog.d("MCommonApi", "task completed, no points service to report it to: " + taskType)
    }

    private fun recordView(cloudFile: CloudFile?) {
        cloudFile ?: return
        RecentApi().reportCommonFileOpen(cloudFile.path, cloudFile.id.toString())
    }

    companion object {
        /** Shared by the providers of every caller interface. */
        private val stackHandlers = CopyOnWriteArrayList<Handler>()
    }
}
