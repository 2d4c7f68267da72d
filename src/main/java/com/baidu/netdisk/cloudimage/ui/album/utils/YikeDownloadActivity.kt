/*
 * A screen with no layout that passes a download link to CommonApiFacade.addLinkDownloadTask,
 * asking for storage permission first when needed, and then finishes. Callers start it through the
 * companion startActivity, which stores the link under DOWNLOAD_URL. initParams reads that extra
 * into downloadUrl, which download() uses, so if the extra is missing no task is queued.
 */
package com.baidu.netdisk.cloudimage.ui.album.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.preview.component.caller.CommonApiFacade
import com.baidu.netdisk.preview.component.caller.ConstantApiAccessor
import com.baidu.netdisk.preview.component.caller.PrivilegeApiCaller
import com.torsavio.kotlin.extension.invoke

class YikeDownloadActivity : BaseActivity() {
    companion object {
        const val DOWNLOAD_URL = "download_url"

        fun startActivity(activity: Activity, downloadUrl: String) {
            activity.startActivity(Intent(activity, YikeDownloadActivity::class.java).invoke {
                DOWNLOAD_URL - downloadUrl
            })
        }
    }

    var downloadUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        download()
    }

    override fun getLayoutId(): Int = 0

    override fun initParams() {
        downloadUrl = intent.getStringExtra(DOWNLOAD_URL)
    }

    override fun initView() {
    }

    private fun download() {
        // A true result from requestPermission returns without finishing, which leaves
        // onActivityResult to queue the task. Otherwise the task is queued at once and the screen
        // closes.
        if (PrivilegeApiCaller.requestPermission(this, IPermission.STORAGE_PERMISSIONS, ConstantApiAccessor.getStorgePermission())) {
            return
        } else {
            downloadUrl?.let {
                CommonApiFacade.addLinkDownloadTask(it, 0, null)
            }
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The task is queued only for the permission request code with RESULT_OK and the
        // all-granted extra set to true. The screen finishes in every case, including unrelated
        // results.
        if (requestCode == ConstantApiAccessor.getPermissionRequestCode() && resultCode == Activity.RESULT_OK) {
            val allAccept = data?.getBooleanExtra(ConstantApiAccessor.getKeyAllPermissionGranted(), false) ?: false
            if (allAccept) {
                downloadUrl?.let {
                    CommonApiFacade.addLinkDownloadTask(it, 0, null)
                }
            }
        }
        finish()
    }

}
