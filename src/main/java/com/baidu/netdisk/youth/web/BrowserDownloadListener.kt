/*
 * Handles WebView download requests by first asking for storage permission. Depending on
 * closeOnDownload, it then either queues a link download at once or shows a confirmation dialog
 * first. onDownloadStart waits on the permission callback, and showDownloadDialog picks the
 * branch. Both branches end in addDownloadTask, which passes the URL, length and file name to
 * ExternalDownloadHelper. In the dialog branch the activity finishes on either button, so the page
 * closes whether or not the download is accepted.
 */
package com.baidu.netdisk.youth.web

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.text.TextUtils
import android.webkit.DownloadListener
import com.baidu.netdisk.base.network.IpAddressUtils
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.util.ExternalDownloadHelper
import com.baidu.netdisk.utils.FileSizeUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext

/**
 * WebView下载监听
 *
 * @param activity 界面上下文
 * @param closeOnDownload 为 true 时先弹出下载确认框，点击后关闭页面；为 false 时直接添加下载任务
 */
@Tag("BaseOnDownloadListener")
class BrowserDownloadListener(
    private val activity: Activity,
    private val closeOnDownload: Boolean
) :
    DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        //判断是否支持文件读取权限
        PermissionContext.isStorgePermission(activity) {
            d("isStorgePermission:${it}")
            // If permission is denied, nothing happens: no task is added and no dialog is shown.
            if (it) {
                showDownloadDialog(
                    url, userAgent, contentDisposition,
                    mimetype, contentLength, activity
                )
            }
        }
    }

    private fun showDownloadDialog(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
        activity: Activity?
    ) {
        d("onDownloadStart:$url , $userAgent , $contentDisposition , $mimetype , $contentLength")

        // The name comes from the Content-Disposition header. The direct branch passes it on even
        // if it is null or empty, because the URL-based fallback below runs only in the dialog
        // branch.
        var fileName = IpAddressUtils.getFileName(contentDisposition)
        if (closeOnDownload.not()) {
            addDownloadTask(url, contentLength, fileName)
        } else {
            activity?.apply {
                if (fileName.isNullOrEmpty()) {
                    // For example, a URL ending in /files/report.pdf?x=1 gives report.pdf, since
                    // the query is not part of the path.
                    fileName = Uri.parse(url).lastPathSegment
                }
                val fileSize = resources.getString(
                    R.string.file_size,
                    FileSizeUtils.formatFileSize(contentLength)
                )
                // The icon is chosen from the same name the dialog shows, including the fallback
                // name.
                val fileTypeImg = FileType.getListDrawableId(fileName)
                val createDialog = ConfirmDialogBuilder()
                val confirmDialog = createDialog.createDialog(
                    activity,
                    resources.getString(R.string.ok),
                    resources.getString(R.string.cancel),
                    fileName,
                    fileSize,
                    fileTypeImg
                )
                // The listener is attached to the builder before show, so both buttons work as
                // soon as the dialog appears.
                createDialog.setOnDialogCtrListener(object :
                    DialogCtrListener {
                    override fun onOkBtnClick() {
                        addDownloadTask(url, contentLength, fileName)
                        activity.finish()
                    }

                    override fun onCancelBtnClick() {
                        activity.finish()
                    }
                })
                confirmDialog.show()
            }
        }
    }

    /* 添加额外测下载任务 */
    private fun addDownloadTask(url: String?, contentLength: Long, fileName: String?) {
        // A null or empty URL is dropped without any feedback.
        if (TextUtils.isEmpty(url)) {
            return
        }
        ExternalDownloadHelper().addLinkDownloadTask(url, contentLength, fileName)
    }
}
