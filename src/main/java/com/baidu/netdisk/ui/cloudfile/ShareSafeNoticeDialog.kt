/*
 * Builds a confirmation dialog shown before a share-type operation, which either runs the supplied
 * operate callback or just closes. The constructor does all the work. It inflates the layout,
 * swaps the notice and cancel texts when shareType is the directory type, and fills both button
 * labels with the operation string. Building the dialog, ticking the checkbox, and tapping
 * continue or close each log an event. For directory shares the event goes to UBCStatistics, and
 * for every other share type it goes to NetdiskStatisticsLogForMutilFields counters. mChecked
 * mirrors the checkbox so its last state can be read from the instance.
 */
package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.presenter.ShareSafeNoticeHelper

class ShareSafeNoticeDialog(activity: Activity, shareType: Int, operation: String, operate: () -> Unit) : Dialog(activity, R.style.BaiduNetDiskDialogTheme) {
    /**
     * Starts false and is overwritten on every toggle, in both directions, before any statistics
     * check.
     */
    var mChecked = false
    init {
        setContentView(R.layout.dialog_config_share_tip_layout);
        // Only directory shares replace the notice text; every other shareType keeps the text
        // defined by the layout.
        if (shareType == ShareSafeNoticeHelper.SHARE_DIRECTORY) {
            val warning = findViewById<TextView>(R.id.notice)
            warning.setText(R.string.dialog_my_share_confirm_tips)
        }
        val checkBox = findViewById<CheckBox>(R.id.donot_notify_me_anymore)
        // The safe call means a layout without this checkbox skips the listener, and mChecked then
        // stays false.
        checkBox?.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                mChecked = isChecked
                // UBC：勾选不再提示我
                if (!isChecked) {
                    // Unchecking stops here after updating mChecked, so only ticking the box is
                    // counted.
                    return
                }
                if (shareType == ShareSafeNoticeHelper.SHARE_DIRECTORY) {
                    UBCStatistics.onEventStatistics("1476", "ShareFolder", "clk", "ShareFolder_bz", "", "");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("share_tips_dialog_not_notice_me")
                }
            }
        })
        val yesShareButton = findViewById<TextView>(R.id.continue_visit)
        yesShareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A finishing activity yields null, so the dialog is not dismissed, operate is not
                // run and no continue event is logged.
                val net = if (activity.isFinishing) null else activity
                if (net != null && activity != null) {
                    // dismiss is called before operate, so the callback runs after the dialog has
                    // been asked to close.
                    dismiss()
                    operate()
                    // UBC：对话框点击（继续完成分享）
                    if (shareType == ShareSafeNoticeHelper.SHARE_DIRECTORY) {
                        UBCStatistics.onEventStatistics("1473", "ShareFolder", "clk", "ShareFolder_yes", "", "");
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("share_tips_dialog_continue_share")
                    }
                }
            }
        })
        val shareWarning = findViewById<TextView>(R.id.cancel_share)
        if (shareType == ShareSafeNoticeHelper.SHARE_DIRECTORY) {
            shareWarning.setText(R.string.my_share_directory_cancel)
        }
        val noShareButton = findViewById<TextView>(R.id.close_dialog)
        noShareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val net = if (activity.isFinishing) null else activity
                // Only dismiss depends on the finishing check here; the close statistics below are
                // logged even when the activity is finishing.
                if (net != null && activity != null) {
                    dismiss()
                }
                // UBC：对话框点击（取消分享）
                if (shareType == ShareSafeNoticeHelper.SHARE_DIRECTORY) {
                    UBCStatistics.onEventStatistics("1474", "ShareFolder", "clk", "ShareFolder_no", "", "");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("share_tips_dialog_close")
                }
            }
        })
        // operation is the single format argument of both strings, so both button labels name the
        // action being confirmed.
        yesShareButton.setText(activity.getString(R.string.continue_operate, operation))
        noShareButton.setText(activity.getString(R.string.cancel_operate, operation))
        // Touching outside cancels through Dialog itself, so operate is not run and none of the
        // click events are logged.
        setCanceledOnTouchOutside(true)
        // The display event is logged when the dialog is constructed, not when show() is called,
        // so building it without showing still counts.
        if (shareType == ShareSafeNoticeHelper.SHARE_DIRECTORY) {
            UBCStatistics.onEventStatistics("1472", "ShareFolder", "display", "upload_file", "", "");
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("share_tips_dialog_show")
        }
    }
}
