/*
 * Builds and shows the "More" action sheet of the multi-select bar. execute ignores an empty
 * selection; otherwise createMoreDialog puts a header on an ActionSheetDialog, adds one row per
 * entry in subItems, and the dialog is shown. The header depends on selection size and enterprise
 * space: one file gets its name, a display path and an open-folder listener (plus a detail button
 * outside enterprise space), while several files get the first name and a count. Every row tap and
 * header action first calls moreClickCallback so the host can record the tap time. The caller must
 * fill subItems before execute, because the list is read while the dialog is built.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.os.Handler
import android.view.View
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystem.fileactions.PathUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper
import com.baidu.netdisk.ui.cloudfile.SubShareDirectorOrFileInfoDialog
import com.baidu.netdisk.ui.widget.dialog.ActionSheetDialog
import com.baidu.netdisk.ui.widget.dialog.EditMoreDialog
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.path.FileUtils2.PATH_CONNECTOR
import com.baidu.netdisk.wpfile.removeSpecialSuffix
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * 多选操作中的“更多”按钮，点击后弹出包含其余操作的对话框
 */
class MoreSelectionFunction(activity: Activity) : BaseSelectionFunction<CloudFile>(activity) {
    /**
     * Holds the dialog built by the last execute call. It is replaced on every call and left as
     * is when the selection is empty.
     */
    private var mMoreDialog: EditMoreDialog? = null

    /**
     * Built once from actionKey; option returns this same instance every time.
     */
    private val menuItem: SelectionMenuInfo = SelectionMenuInfo(
        actionKey,
        R.drawable.edit_tools_more,
        R.drawable.bg_dn_ic_option_more,
        R.string.quick_action_more
    )

    /**
     * Functions shown as sheet rows, in list order. A change made after execute only appears on
     * the next execute call.
     */
    val subItems: MutableList<BaseSelectionFunction<CloudFile>> = mutableListOf()

    /**
     * 记录“更多”对话框中按钮的点击时间
     */
    var moreClickCallback: MoreClickTracker? = null

    override val option: SelectionMenuInfo get() {
        return menuItem
    }

    override val actionKey: String get() {
        return "more"
    }

    /**
     * Handed, wrapped in a RenameResultReceiver, to the share-detail dialog opened from the
     * header's detail button.
     */
    private val renameCallback = RenameFailureReceiver(activity)

    private fun createMoreDialog(selectedFiles: List<CloudFile>, currentDir: CloudFile): EditMoreDialog? {
        // first() throws on an empty list; execute returns early for that case before calling this
        // method.
        val mFirstCloudFile = selectedFiles.first()
        // For a multi-file selection inside my shared directory, the first file is marked as a
        // shared sub-item owned by the current account, with currentDir as its parent. This
        // mutates the CloudFile object held in the caller's list.
        if (selectedFiles.size > 1 && currentDir.isMySharedDirectory()) {
            mFirstCloudFile.setParent(currentDir)
            mFirstCloudFile.setMySharedSubDirectory(true)
            mFirstCloudFile.setOwnerUK(AccountUtils.getInstance().getUk())
        }
        val sheet = ActionSheetDialog(activity)
        val mShowFooterDetail = false
        sheet.setShowFooter(mShowFooterDetail)

        if (selectedFiles.size == 1) {
            // Header tap: logs the open-dir event to both statistics channels, records the tap
            // time, then opens the file's parent folder unless that folder is already the current
            // directory.
            val listener1 = View.OnClickListener {
                NetdiskStatisticsLogForMutilFields.getInstance()
                    .recordEvent("service_doc_edit_mode_open_dir")
                UBCStatistics.onEventStatistics(
                    "1398",
                    "",
                    "clk",
                    "doc_edit",
                    "open_dir",
                    ""
                )
                moreClickCallback?.recordMoreClickTime()
                openDir(mFirstCloudFile, currentDir)
            }
            val listener2 = View.OnClickListener {
                moreClickCallback?.recordMoreClickTime()
                showShareDetail(mFirstCloudFile, currentDir)
            }
            // Inside enterprise space the header shows the path produced by resolveEnterprisePath
            // and gets no detail button or detail listener.
            val enterprise = EnterpriseSpaceUtils.isEnterpriseSpace()
            if (enterprise) {
                val enterpriseFileName = mFirstCloudFile.filename.removeSpecialSuffix()
                val enterpriseFilePath = mFirstCloudFile.path
                val enterpriseShowPath = resolveEnterprisePath(enterpriseFilePath)
                sheet.setHeaderWithFile(
                    null,
                    enterpriseFileName,
                    enterpriseShowPath,
                    listener1,
                    null,
                    null,
                    mFirstCloudFile
                )
            } else {
                val fileName = mFirstCloudFile.filename.removeSpecialSuffix()
                val filePath = mFirstCloudFile.path
                sheet.setHeaderWithFile(
                    null,
                    fileName,
                    filePath,
                    listener1,
                    SkinResourcesUtils.getDrawable(R.drawable.edit_tools_detail_btn_normal),
                    listener2,
                    mFirstCloudFile
                )
            }
        } else if (selectedFiles.size > 1) {
            // With several files the header shows the first file's name together with the count;
            // for example, three selected files give the first name and 3.
            sheet.setHeaderWithCount(
                null,
                mFirstCloudFile.filename.removeSpecialSuffix(),
                selectedFiles.size,
                mFirstCloudFile
            )
        }

        subItems.forEach { function ->
            val option = function.option
            // Disabled options stay in the list but are passed as disabled. A tap records the
            // click time, runs the function, then calls its onExtraAction with isSelected true.
            sheet.addItemWithDrawable(option.text, option.moreIcon, View.OnClickListener {
                moreClickCallback?.recordMoreClickTime()
                function.execute(selectedFiles, currentDir)
                function.onExtraAction(selectedFiles, currentDir, true)
            }, !option.enable)
        }

        // TitleSuffixCreator lets the dialog strip special suffixes from titles with the same
        // removeSpecialSuffix used for the header name.
        return sheet.createDialog(TitleSuffixCreator)
    }

    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        if (selectedFiles.isEmpty()) {
            return
        }
        // A new dialog is built on each call, so the header and rows reflect the current selection
        // and each function's current enable flag.
        mMoreDialog = createMoreDialog(selectedFiles, currentDir)

        mMoreDialog?.show()
    }

    /**
     * 根据路径与企业相关常量，判断如何展示企业中的路径
     * @param path  传入的路径
     * @return 展示的企业路径
     */
    private fun resolveEnterprisePath(path: String): String {
        var resultPath = path
        val resources = BaseApplication.mContext.resources
        // Branches are tested in order and only the first match rewrites the path: the share-dir
        // prefix is tested with startsWith, then the personal root and then the general root with
        // contains. Only their first occurrence is replaced, so a path "R/docs" under personal
        // root R becomes connector, personal-files label, connector, "/docs".
        when {
            resultPath.startsWith("/_pcs_.appdata/ent/sharedir/") -> resultPath =
                EnterpriseSpaceUtils.instance.renameShareDirRoot(resultPath,
                    PATH_CONNECTOR + resources.getString(R.string.category_enterprise_share_file))
            resultPath.contains(EnterpriseSpaceUtils.getPersonalRootPath()) -> resultPath =
                resultPath.replaceFirst(EnterpriseSpaceUtils.getPersonalRootPath(),
                    PATH_CONNECTOR + resources.getString(R.string.category_enterprise_person_file) + PATH_CONNECTOR)
            resultPath.contains(EnterpriseSpaceUtils.getRootPath()) -> resultPath =
                resultPath.replaceFirst(EnterpriseSpaceUtils.getRootPath(),
                    PATH_CONNECTOR + resources.getString(R.string.category_enterprise_all_file) + PATH_CONNECTOR)
            else -> {
                // do nothing
            }
        }
        // A path that matches none of the branches is returned unchanged.
        return resultPath
    }

    private fun openDir(file: CloudFile, currentDir: CloudFile) {
        if (isCurrentDir(file, currentDir)) {
            return
        }
        // Opens the file's parent rather than the file itself, passing true as the third argument.
        OpenFileSystemHelper().openDirActivity(activity, file.parent, true)
    }

    /**
     * Returns true, after showing a toast, when the selected file's parent directory equals the
     * directory being viewed; trailing slashes are trimmed on both sides.
     */
    private fun isCurrentDir(file: CloudFile, currentDir: CloudFile): Boolean {
        val isEntSpace = EnterpriseSpaceUtils.isEnterpriseSpace()
        var name = if (isEntSpace) {
            val parentPath = currentDir.getFilePath()
            // In enterprise space, when the current path is a substring of the share-dir root path
            // and is not the enterprise root, the share-dir root stands in for the current
            // directory in the comparison.
            if (EnterpriseSpaceUtils.getShareDirRootPath().contains(parentPath) &&
                currentDir.getFilePath() != EnterpriseSpaceUtils.getRootPath()
            ) {
                PathUtils.trimTrailingSlash(EnterpriseSpaceUtils.getShareDirRootPath())
            } else {
                PathUtils.trimTrailingSlash(currentDir.getFilePath())
            }
        } else {
            PathUtils.trimTrailingSlash(currentDir.getFilePath())
        }

        if (name == PathUtils.trimTrailingSlash(PathUtils.getParentDirectory(file))) {
            ToastUtils2.showToast(R.string.target_is_current_dir)
            return true
        }
        return false
    }

    private fun showShareDetail(file: CloudFile, currentDir: CloudFile) {
        // The detail dialog reports renames through a RenameResultReceiver whose Handler is bound
        // to the calling thread's looper.
        SubShareDirectorOrFileInfoDialog.showInfoDialog(
            activity, file, RenameResultReceiver(
                this, Handler(), renameCallback
            )
        )
        if (currentDir.isMySharedDirectory() || currentDir.isSharedToMeDirectory()) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_share_directory_detail")
        }
    }

}
