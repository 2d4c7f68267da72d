/*
 * Decides whether a new file-management task may start, based on the failed-task type and task
 * status read from CloudFileCacheCleaner. A nonzero failed type blocks the task and sets up a
 * dialog offering to view the failed files. Otherwise, a "running" status blocks it with a toast,
 * and anything else lets it through. isTaskBlocking is the public entry, marked JvmStatic for Java
 * callers, and returns true whenever the caller should not proceed.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity
import com.baidu.netdisk.ui.manager.CommonDialog2
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.util.ToastUtils2

object UnhandledTaskChecker {

    const val PAGE_NORMAL = "page_normal" // 普通页面
    const val PAGE_SAFE_BOX = "page_safe_box" // 保险箱页面

    @JvmStatic
    fun isTaskBlocking(activity: Activity) : Boolean {
        return blockIfTaskPending(activity)
    }
    /**
     * 存在失败或正在执行的文件管理任务时，提示用户并拦截新任务
     */
    private fun blockIfTaskPending(activity: Activity): Boolean {
        val cleaner = CloudFileCacheCleaner()
        val type = cleaner.getFailedTaskType()
        val status = cleaner.getTaskStatus()
        // The failed type takes precedence: when it is nonzero, the status is not consulted, so a
        // pending failure blocks even while a task is running.
        if (type != 0) {
            val dialogCreator = CommonDialog2()
            val dialog = dialogCreator.createDialog(
                activity, R.string.filemanager_cannot_start_task,
                R.string.filemanager_has_failed_task,
                R.string.filemanager_view_failed_files,
                R.string.cancel
            )
            dialogCreator.setOnDialogCtrListener(object : DialogCtrListener {
                override fun onOkBtnClick() {
                    // view failed files
                    if (type == 2) {
                        val mDupFileListIntent =
                            Intent(activity, FileManagerDupFilesActivity::class.java)
                        mDupFileListIntent.putExtra(
                            "extra_task_type",
                            0
                        )
                        activity.startActivity(mDupFileListIntent)
                    } else {
                        val intent =
                            Intent(activity, FileManagerFailedListActivity::class.java)
                        intent.putExtra(
                            "extra_file_manager_failed_type",
                            type
                        )
                        activity.startActivity(intent)
                    }
                    dialog.dismiss()
                    // 点击查看失败文件
                    NetdiskStatisticsLogForMutilFields.getInstance()
                        .recordEvent("filemanager_unhandled_task_dlg_click_view")
                }

                override fun onCancelBtnClick() {
                    dialog.dismiss()
                    NetdiskStatisticsLogForMutilFields.getInstance()
                        .recordEvent("filemanager_unhandled_task_dlg_click_cancel")
                }
            })
            // 存在未处理失败任务弹框
            NetdiskStatisticsLogForMutilFields.getInstance()
                .recordEvent("show_filemanager_unhandled_task_dlg")
            // Returns true as soon as the dialog and its listener are set up; the user's later
            // choice does not change the result.
            return true
        } else if ("running" == status) {
            // 存在任务toast
            ToastUtils2.showToast(R.string.filemanager_has_task_running)
            return true
        }
        // No failed type and a status other than "running" let the caller continue.
        return false
    }

}
