/*
 * Implements the share action for selected cloud files. execute first loads the user's file tags
 * and takes backup folder path values from the backup tag's JSON selection. It then builds the
 * share options and a share controller for every file whose fileId is not 0. If any shared
 * directory lies under a backup path, or the highest pl value is 4, a limit dialog appears first;
 * it offers a view-limited share page or falls back to the normal flow. Otherwise an album
 * confirmation or the share panel opens directly. The controller is kept in a field so that
 * onActivityResult can forward results to it.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.DocumentOpenCaller
import com.baidu.netdisk.component.filesystem.caller.FileTagCaller
import com.baidu.netdisk.component.filesystem.caller.ShareCommonCaller
import com.baidu.netdisk.component.filesystem.caller.ShareCreateCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.document.DocumentConfigHelper
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.filetag.FileTagItem
import com.baidu.netdisk.filetag.IFileTagCallback
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.share.IFileShareController
import com.baidu.netdisk.ui.share.ShareOption
import com.baidu.netdisk.ui.widget.NewVersionDialog
import com.baidu.netdisk.utils.PathUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import org.json.JSONArray
import kotlin.math.max

/**
 * 功能：分享。检查分享条件
 *
 * [fromWhere] 来源埋点
 */
@Tag("ShareSelectionFunction")
open class ShareSelectionFunction(activity: Activity, private val fromWhere: Int) :
    BaseSelectionFunction<CloudFile>(activity) {

    /**
     * Menu entry built once from the share icons and label; option returns this same instance
     * every time.
     */
    private val actionItem = SelectionMenuInfo(
        actionKey, R.drawable.edit_tools_share,
        R.drawable.bg_dn_ic_option_share, R.string.quick_action_share,
    )

    /**
     * Replaced by shareSelectedFiles at the start of each share. While it is null,
     * onActivityResult and showConfirmShareDialog do nothing.
     */
    private var clientUsageAwareCaller: IFileShareController? = null

    override val option: SelectionMenuInfo get() {
        return actionItem
    }

    override val actionKey: String get() {
        return "share"
    }

    override fun execute(
        selectedFiles: List<CloudFile>,
        currentDir: CloudFile
    ) {
        // currentDir is not used, and the share itself waits for the file tags to load
        // asynchronously.
        loadFileTagsThenShare(selectedFiles)
    }

    /**
     * Results that arrive before any share has created a controller are dropped.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        clientUsageAwareCaller?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the share panel configuration: a fixed set of channels, the period, password and C2C
     * flags, and the backup and platform flags. The PDF long-picture and Office-to-PDF entries are
     * added only when exactly one file is shared, and the "other" option comes last. It is open so
     * subclasses can change the panel.
     */
    protected open fun createShareOption(
        shareFilesList: ArrayList<CloudFile>, isShareFilesDirArray: BooleanArray,
        isBackup: Boolean, platFrom: Int
    ): ShareOption {
        val shareOptionBuilder =
            ShareOption.ShareOptionBuilder(activity, 1)
                .addWeixinOption()
                .addFriendsOption()
                .addQqOption()
                .addSinaOption()
                .addWeixinQuanOption()
                .addQqZoneOption()
                .addSecretLinkOption()
                .addQrCodeOption()
                .setSelectList(shareFilesList)
                .setIsDirectory(isShareFilesDirArray).setNeedPeriod(true)
                .setNeedShowC2c(true)
                .setNeedPassword(true)
                .setBackup(isBackup)
                .setPlatformFlag(platFrom)

        shareOptionBuilder.addViewLimitOption()
        shareOptionBuilder.addPcOption()

        //如果选中的是一个PDF源文件
        if (shareFilesList.size == 1) {
            // The long-picture option needs both a PDF file name and support reported by
            // DocumentOpenCaller.
            val file: CloudFile = shareFilesList[0]
            if (FileType.isPDF(file.fileName)) {
                if (DocumentOpenCaller.isSupportPdfLongPic(activity)) {
                    shareOptionBuilder.addPdfLongPicOption()
                }
            }
        }

        if (shareFilesList.size == 1) {
            val documentConfigHelper = DocumentConfigHelper()
            // Each returned entrance whose convertOption is 5, 6 or 7 adds the Office-to-PDF
            // option once per match and logs a display event.
            val configEntranceList =
                documentConfigHelper.getEntranceList(activity, shareFilesList, 6, false)
            for (entrance in configEntranceList) {
                val convertOption = entrance.convertOption
                // 5、7、6：Word、Excel、PPT 转 PDF
                if (convertOption == 5 ||
                    convertOption == 7 ||
                    convertOption == 6
                ) {
                    shareOptionBuilder.addOfficeToPdfOption()
                    // Example: convertOption 6 logs office_Ppt, 7 logs office_Excel, and 5 logs
                    // office_Word.
                    UBCStatistics.onEventStatistics("1575", "doc", "display", "share_panel", "SaveAsPdf_disp", if (convertOption == 7) "office_Excel" else if (convertOption == 6) "office_Ppt" else "office_Word")
                }
            }
        }
        // The catch-all option is added after all the conditional options.
        shareOptionBuilder.addOtherOption()
        val option = shareOptionBuilder.setNeedShowC2c(true).build()
        return option
    }



    /**
     * Skips files with fileId 0. From the rest it derives the backup flag, the highest pl value
     * and whether an album-type directory is included, then creates the share controller and picks
     * a dialog. backupSelection holds path clues taken from the backup tag, without the leading
     * connector.
     */
    fun shareSelectedFiles(selectedFiles: List<CloudFile>, backupSelection: MutableList<String>) {
        //文件来自于不同的入口
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_entrance_click", fromWhere.toString())

        //选中文件转换为createOption需要的参数
        val shareFilesList = ArrayList<CloudFile>();
        // Sized to the shared files and indexed by their position in shareFilesList, so files
        // with fileId 0 take no entry.
        val isDir = BooleanArray(selectedFiles.count { it.fileId != 0L });
        // Holds the paths of shared files only; they are passed to the view-limit share page.
        val filePaths = ArrayList<String>()
        // Becomes true only for a directory whose directoryType is 1, 2 or 3; it later selects the
        // album confirmation dialog.
        var hasDir = false
        var isBackup = false
        // Keeps the largest pl among the shared files, and stays 0 when no file is shared.
        var platFrom = 0
        for ((index, item) in selectedFiles.withIndex()) {
            // fileId 为 0 的文件不参与分享
            if (item.fileId != 0L) {
                //只要有一个备份文件，就是备份场景
                if (isBackup.not()) {
                    // A shared directory counts as backup when its path starts with the connector
                    // followed by a clue. Plain files never set the flag, and once it is true the
                    // check is skipped for the remaining files.
                    isBackup = backupSelection.any { clue -> item.isDirectory && item.filePath.startsWith(
                        PathUtils.FileUtils2.PATH_CONNECTOR + clue)
                    }
                }
                "pl前:$platFrom， item.pl:${item.pl}".d()
                // Example: pl values 0, 4 and 2 give platFrom 4, which later leads to the
                // super-privacy dialog.
                platFrom = max(platFrom, item.pl)
                "pl后:$platFrom".d()
                filePaths.add(item.filePath)
                shareFilesList.add(item);
                isDir[shareFilesList.size - 1] = item.isDirectory;
                if (hasDir.not() && item.isDirectory) {
                    val directoryType = item.directoryType
                    if (directoryType == 2 ||
                        directoryType == 1 ||
                        directoryType == 3
                    ) {
                        hasDir = true
                    }
                }
                // Every shared file reports a file operation event with the code 2.
                CloudFileEventReporter.logFileOperation(
                    2,
                    item
                )

            }
        }
        "最终pl:$platFrom , isBackup:$isBackup".d()
        // In an enterprise space both flags are cleared before the option is built, so the share
        // goes straight to the confirmation path.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()){
            isBackup = false
            platFrom = 0
        }
        val option = createShareOption(shareFilesList, isDir, isBackup, platFrom)
        // The controller must exist before any dialog is shown, because every dialog path ends by
        // calling its showShareDialog.
        clientUsageAwareCaller = ShareCreateCaller.createFileShareController(activity, option, Handler(), fromWhere)
        showBackupOrPrivacyDialog(isBackup,platFrom,hasDir, filePaths, shareFilesList)
    }



    /**
     * The backup check comes first, so a backup share with platFrom 4 shows only the backup
     * dialog. Only a platFrom of exactly 4 triggers the privacy dialog.
     */
    private fun showBackupOrPrivacyDialog(
        isBackup: Boolean,
        platFrom: Int,
        hasDir: Boolean,
        filePaths: ArrayList<String>,
        shareFilesList: ArrayList<CloudFile>
    ) {
        if (isBackup) {
            //弹窗
            showShareLimitDialog(
                R.string.choose_dialog_backup_title,
                R.string.choose_dialog_backup_content,
                hasDir, platFrom, filePaths, shareFilesList, true
            )
        } else if (platFrom == 4) {
            //超级隐私文件
            showShareLimitDialog(
                R.string.choose_dialog_super_privacy_title,
                R.string.choose_dialog_super_privacy_content,
                hasDir, platFrom, filePaths, shareFilesList, false
            )
        } else {
            showConfirmShareDialog(hasDir)
        }
    }

    /**
     * Shows a confirm dialog with a visible top close button. The OK callback opens the view-limit
     * share page, and the cancel callback continues to the normal share confirmation. isAlbum
     * carries hasDir, and isBackup selects which statistics events are reported.
     */
    private fun showShareLimitDialog(
        resId: Int, content: Int, isAlbum: Boolean, platFrom: Int,
        filePaths: ArrayList<String>, shareFilesList: ArrayList<CloudFile>,
        isBackup: Boolean
    ) {
        //ubc 上报
        logShareDialogDisplay(isBackup);

        val dialogBuilder = ConfirmDialogBuilder()
        val dialog = dialogBuilder.create(activity,
                resId, content, R.string.choose_dialog_right_button,
                R.string.choose_dialog_left_button
            )
        val topCancel =
            dialog.findViewById<View>(R.id.dialog_top_cancel)
        topCancel.visibility = View.VISIBLE
        // The top button only dismisses the dialog; it neither logs an event nor continues the
        // share.
        topCancel.setOnClickListener(ShareDismissClickListener(dialog))
        dialogBuilder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                logShareSelectClickStat(isBackup)
                //打开限制查看的分享页面
                runCatching {
                    ShareCommonCaller.startShareViewLimitActivity(
                        activity, -1L, filePaths, shareFilesList,
                        platFrom
                    )
                }.onFailure {
                    it.e()
                }
            }

            override fun onCancelBtnClick() {
                logShareCopyClickStat(isBackup)
                // Declining the limited share falls back to the normal flow, which includes the
                // album confirmation when hasDir was set.
                showConfirmShareDialog(isAlbum)
            }
        })
    }

    /**
     * Backup and super-privacy dialogs report separate event ids. The three log methods below
     * split on isBackup in the same way.
     */
    private fun logShareDialogDisplay(isBackup: Boolean) {
        if (isBackup) {
            UBCStatistics.onEventStatistics("3152", "share", "display", "", "bf_dj_dis", "")
        } else {
            UBCStatistics.onEventStatistics("3150", "share", "display", "", "ys_dj4_dis", "")
        }
    }
    private fun logShareSelectClickStat(isBackup: Boolean) {
        if (isBackup) {
            UBCStatistics.onEventStatistics("3151", "share", "click", "", "bf_dj_cxz", "")
        } else {
            UBCStatistics.onEventStatistics("3149", "share", "click", "", "ys_dj4_cxz", "")
        }
    }

    /**
     * Uses the same event ids as the select click and differs only in the value field.
     */
    private fun logShareCopyClickStat(isBackup: Boolean) {
        if (isBackup) {
            UBCStatistics.onEventStatistics("3151", "share", "click", "", "bf_dj_cpt", "")
        } else {
            UBCStatistics.onEventStatistics("3149", "share", "click", "", "ys_dj4_cpt", "")
        }
    }

    /**
     * Only a BaseActivity host proceeds; for any other activity the share does nothing. The
     * activity also serves as LifecycleOwner for the tag request, and the share continues only
     * inside the callback.
     */
    private fun loadFileTagsThenShare(selectedFiles: List<CloudFile>) {
        if (!(activity is BaseActivity)) {
            return
        }

        FileTagCaller.getFileTagList(activity as LifecycleOwner, activity,
            object : IFileTagCallback {
                override fun onTagsLoaded(dataList: ArrayList<FileTagItem>) {
                    //从标签里获取备份值
                    val realTag = mutableListOf<String>()

                    // 我的备份文件夹设置
                    val tagItem = dataList.find { "file_tag_my_backup" == it.key }
                    // If the backup tag is absent, selection is null and parsing it throws inside
                    // runCatching. The error is logged and realTag keeps any entries added before
                    // the failure.
                    val selection: String? = tagItem?.selection
                    "selection:$selection".d()
                    runCatching {
                        val selectionJsonArray = JSONArray(selection)
                        val length = selectionJsonArray.length()
                        for (j in 0..<length) {
                            val jsonObject = selectionJsonArray.getJSONObject(j)
                            val type = jsonObject.getInt("type")
                            val tagValue = jsonObject.getString("value")
                            // Only entries of type 1 or 2 add their value as a backup path clue.
                            // Example: [{type 1, value A}, {type 3, value B}] yields [A].
                            if (type == 1 || type == 2) {
                                "备份匹配的value:$tagValue".d()
                                realTag.add(tagValue)
                            }
                        }
                    }.onFailure {
                        it.e()
                    }


                    // Sharing goes ahead even when no backup values were found.
                    shareSelectedFiles(selectedFiles, realTag)
                }
            })
    }

    /**
     * When isAlbum is true, a confirmation appears first; it uses the media wording when the
     * album_video_diff_open config is true, and confirming opens the share panel. Otherwise the
     * panel opens at once.
     */
    private fun showConfirmShareDialog(isAlbum: Boolean) {
        if (isAlbum) {
            val context = R.string.confirm_share_property_album_context
            val isDifferentiation = AppConfig4.getInstance()
                .getBoolean("album_video_diff_open")
            NewVersionDialog.NewVersionDialogBuilder(activity)
                .setTitleRes(R.string.confirm_share_property_album)
                .setContentTextRes(if (isDifferentiation) R.string.confirm_share_property_media_context else context)
                .setCancelTextRes(R.string.cancel)
                .setConfirmTextRes(R.string.tab_share_confirm)
                .setConfirmListener(object : NewVersionDialog.OnClickListener {
                    override fun onClick() {
                        clientUsageAwareCaller?.showShareDialog();
                    }
                })
                .show();
        } else {
            clientUsageAwareCaller?.showShareDialog();
        }
    }
}
