package com.baidu.netdisk.mysettings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.netdisk.base.storage.config.DownloadPathConfig
import com.baidu.netdisk.config.UserConfig
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.localfile.utility.LocalFileConstants
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.ui.localfile.selectpath.DownloadPathPickActivity

/**
 * The download settings page (the transfer settings screen's content): the folder downloads are
 * saved to, which a tap changes through the folder picker (DownloadPathPickActivity). Its
 * companion starts that picker for any screen (the download list's path line) and keeps the folder
 * the picker hands back, where DownloadPathConfig reads it. The transfer settings screen also asks
 * it, under BACK_UP_KEY, to show the backup settings; those belong to the album backup module
 * (MAlbumBackupApi), which this app does not have, so the page holds the download folder alone.
 */
class DownloadSettingFragment : BaseFragment() {

    private var folder: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_download_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        folder = view.findViewById(R.id.download_setting_folder)
        folder?.setOnClickListener { activity?.let { gotoSetDefaultDir(it) } }
        showFolder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_CODE && resultCode == Activity.RESULT_OK) {
            activity?.let { updateDefaultDir(it, data) }
            showFolder()
        }
    }

    private fun showFolder() {
        val context = context ?: return
        folder?.text = getString(R.string.transfer_download_path, DownloadPathConfig.getDefaultDirectory(context))
    }

    companion object {
        /** The argument that asks the page to show the backup settings too. */
        const val BACK_UP_KEY = "show_back_up_setting"

        /** The request code the folder picker is started with; its host hands the result back. */
        const val PICK_CODE = 1001

        /** Opens the folder picker on the current download folder, for a result to the activity. */
        @JvmStatic
        fun gotoSetDefaultDir(activity: Activity) {
            activity.startActivityForResult(Intent(activity, DownloadPathPickActivity::class.java)
                .putExtra(LocalFileConstants.CURRENT_DIRECTORY_KEY, DownloadPathConfig.getDefaultDirectory(activity)),
                PICK_CODE)
        }

        /** Keeps the picked folder (the result's file uri) in both stores DownloadPathConfig reads. */
        @JvmStatic
        fun updateDefaultDir(activity: Activity, data: Intent?) {
            val directory = data?.data?.path ?: return
            activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putString("default_directory", directory).commit()
            UserConfig.getInstance().putString("default_directory", directory)
            UserConfig.getInstance().commit()
        }
    }
}
