/*
 * Drives the share-safety notice above a cloud-file list. updateShareTip reads the current
 * directory, then posts work to the share_tips view. That work collects the id of every directory
 * in the navigation stack and asks ShareSafeNoticeHelper whether a tip applies. If one does,
 * bindShareTips fills the text and wires the cancel and close buttons for one of two tip kinds;
 * onClick just removes the bar.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.cloudfile.presenter.ShareSafeNoticeHelper

class ShareBar(
    private val fileListViewModel: FileListViewModel<CloudFile>
) : FloatingBar<CloudFile>(fileListViewModel) {
    override val type: String
        get() = ShareBarType.SHARE_BAR_TYPE

    fun onClick() {
        removeFloatingBar()
    }

    fun updateShareTip(activity: Activity) {
        // With no list state or no current directory, the method returns and leaves the tip view
        // untouched.
        val value = fileListViewModel.fileListState().value
        if (value == null) return
        val currentDir = value.currentDir()
        if (currentDir == null) return
        val shareTips = activity.findViewById<View>(R.id.share_tips)
        // The post defers the work to the view's message queue. currentDir is captured before
        // posting, so the helper is built for the directory current at call time.
        shareTips.post {
            val cloudFileIds = HashSet<Long>()
            for (cloudFileFileListState in fileListViewModel.fileListStateStack()) {
                val fileItem = cloudFileFileListState.currentDir()
                // Entries whose directory id is 0 are left out of the set.
                if (fileItem.id != 0L) {
                    cloudFileIds.add(fileItem.id)
                }
            }
            val shareSafeNoticeHelper = ShareSafeNoticeHelper(
                activity,
                ShareSafeNoticeHelper.ShareSafeNoticeInfo.fromDir(currentDir),
                cloudFileIds
            )
            if (shareSafeNoticeHelper.shouldShowTips()) {
                bindShareTips(
                    shareSafeNoticeHelper.tipType(),
                    shareSafeNoticeHelper.fsIds(),
                    activity,
                    shareTips
                )
            } else {
                // When the helper reports no tip, the whole tip layout is hidden.
                shareTips.visibility = View.GONE
            }
        }
    }

    private fun bindShareTips(
        type: Int,
        fsIdAndForceList: ArrayList<Long>,
        activity: Activity,
        tipLayout: View
    ) {
        // State is read again here, and the method returns early if it or its directory is
        // missing.
        val value = fileListViewModel.fileListState().value
        if (value == null) return
        val currentDir = value.currentDir()
        if (currentDir == null) return
        val shareTips = activity.findViewById<TextView>(R.id.share_tip_txt)
        val cancelShare = activity.findViewById<TextView>(R.id.cancel_share)
        val closeTips = activity.findViewById<View>(R.id.close_tips)

        // Only these two tip kinds make the layout visible; any other type returns before the
        // close listener is set.
        if (type == ShareSafeNoticeHelper.SHARE_DIRECTORY) {
            shareTips.setText(R.string.share_directory_head_tips)
            cancelShare.setText(R.string.share_directory_cancel)
            cancelShare.setOnClickListener { view: View? ->
                Router.open(
                    Uri.parse(
                        "bdnetdisk://router/netdisk/native/MyShareListActivity?from=1"
                    )
                        .buildUpon()
                        .appendQueryParameter(
                            "from",
                            "1"
                        )
                        .appendQueryParameter(
                            "fsids",
                            TextUtils.join(
                                ",",
                                fsIdAndForceList
                            )
                        )
                        .appendQueryParameter(
                            "path",
                            currentDir.path
                        )
                        .toString()
                )
            }
            tipLayout.visibility = View.VISIBLE
        } else if (type == ShareSafeNoticeHelper.SHARE_IN_DIRECTORY) {
            shareTips.setText(R.string.dir_head_share_tips)
            cancelShare.setText(R.string.dir_share_cancel)
            cancelShare.setOnClickListener { v: View? ->
                val dir = fileListViewModel.fileListState().value?.currentDir()
                val uri = Uri.parse(
                    "bdnetdisk://router/myshare/native/ShareLinkListActivity"
                )
                    .buildUpon()
                    .appendQueryParameter(
                        "from",
                        "1"
                    )
                    .appendQueryParameter("path", dir?.path)
                    .toString()

                // Unlike the directory branch's Router.open, this routes with an
                // ActivityRouterCallback carrying request code 119 from ShareBarRequestCodes.
                Router.route(
                    uri,
                    ActivityRouterCallback(
                        activity,
                        ShareBarRequestCodes.START_ACTIVITY_REQUEST_CODE,
                        null
                    )
                )
                // 统计
                NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("share_tips_head_click_cancel_share")
            }
            tipLayout.visibility = View.VISIBLE
        } else {
            return
        }
        // Closing builds a fresh helper without the id set, passes the tip type to closeTips and
        // hides the layout at once.
        closeTips.setOnClickListener { view: View? ->
            ShareSafeNoticeHelper(
                activity,
                ShareSafeNoticeHelper.ShareSafeNoticeInfo.fromDir(currentDir)
            ).closeTips(activity, type)
            tipLayout.visibility = View.GONE
        }
    }
}
