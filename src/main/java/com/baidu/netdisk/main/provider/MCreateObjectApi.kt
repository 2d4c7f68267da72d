package com.baidu.netdisk.main.provider

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import androidx.fragment.app.Fragment
import com.baidu.netdisk.backup.IMediaBackupPathProcessor
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.mysettings.DownloadSettingFragment
import com.baidu.netdisk.transfer.base.IUploadFilterable
import com.baidu.netdisk.ui.cloudfile.SearchCategoryImageFragment
import com.baidu.netdisk.ui.secondpwd.ScreenChangeReceiver
import com.baidu.netdisk.upload.UploadStartToast
import com.baidu.netdisk.xpan.IFormatConvert
import com.baidu.netdisk.youth.service.NetdiskService

/**
 * Object factory of the modules' MCreateObjectApiGen callers. Restarting the transfer schedulers
 * (after the mobile-data alert lets tasks run) asks the app's service, as the youth flow alert
 * does. An upload's files pass the upload start toast (UploadStartToast), which drops empty files
 * and folders and announces the start. The download settings page is DownloadSettingFragment. The
 * file lists' screen-state receiver is ScreenChangeReceiver (screen off pauses the safe box's lock),
 * and the category search's picture category is SearchCategoryImageFragment. A file's meta
 * (the details dialog's editor) comes from the app's service (CloudFileServiceHelper). The other objects exist
 * nowhere in this app (the audio backup path processor, the mini-app's format conversion): none is
 * made, and each caller goes on without it.
 */
class MCreateObjectApi {

    fun restartSchedulers(context: Context?) {
        context ?: return
        context.startService(Intent(context, NetdiskService::class.java).setAction("com.baidu.netdisk.ACTION_RESTART_SCHEDULERS"))
    }

    fun createAudioBackupPathProcessor(): IMediaBackupPathProcessor? = null

    fun createDownloadSettingFragment(): Fragment = DownloadSettingFragment()

    fun createFormatConvertImpl(): IFormatConvert? = null

    fun createScreenChangeReceiver(): BroadcastReceiver = ScreenChangeReceiver()

    fun createSearchCategoryImageFragment(activity: Activity?): Fragment = SearchCategoryImageFragment.newInstance()

    fun getFileMeta(context: Context, list: List<String>, receiver: ResultReceiver?, bduss: String?, uid: String?) =
        CloudFileServiceHelper.getFileMeta(context, receiver, ArrayList(list))

    fun createUploadToastHelper(count: Int, style: Int): IUploadFilterable? = UploadStartToast(count, style)
}
