/*
 * Provides a cacheable list header that, when tapped, logs two statistics events and shows a
 * single-page centered guide dialog, but only if the view model's selection mode is 0. The
 * dialog's listener handles close and confirm. Both paths write a preference flag marking the
 * guide as shown and then remove this header. Confirm also logs an event, sets a second preference
 * flag and opens the main activity.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import com.baidu.netdisk.component.filesystem.caller.ActivityStarter
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.dialog.CenterPagerGuideDialog
import com.baidu.netdisk.ui.dialog.GuideItem
import com.baidu.netdisk.ui.widget.IGuideClickListener

class CardHeader(private val fileListViewModel: FileListViewModel<Any>) :
    ListHeader<Any>(fileListViewModel) {
    override fun isCacheable(): Boolean {
        return true
    }

    /**
     * 显示卡包引导弹窗
     */
    fun showCardGuideDialog() {
        // Both statistics events are sent before the mode check, so a tap is counted even when the
        // dialog is then suppressed.
        NetdiskStatisticsLogForMutilFields.getInstance()
            .recordEvent("card_package_head_view_click")
        UBCStatistics.onEventStatistics(
            "2215",
            "file",
            "display",
            "entrance_move",
            "card",
            ""
        )
        // A null mode also aborts, so the dialog opens only when the mode is exactly 0.
        val selectMode = fileListViewModel.selectionModel.mode.value ?: return
        if (selectMode != 0) {
            return
        }
        val guideItemList: MutableList<GuideItem> = ArrayList()
        val resourceId = R.drawable.image_mycard_guide
        val title = fileListViewModel.activity.getString(R.string.mycard_dialog_title)
        val subTitle = fileListViewModel.activity.getString(R.string.macard_dialog_content)
        val guideItem = GuideItem(resourceId, title, subTitle, null)
        guideItemList.add(guideItem)
        val commitText = fileListViewModel.activity.getString(R.string.macard_dialog_commit_text)
        val guideDialog =
            CenterPagerGuideDialog(fileListViewModel.activity, guideItemList, commitText, cardClickListener)
        guideDialog.show()
    }

    /**
     * This property is initialized during construction, so it is ready by the time
     * showCardGuideDialog can run on the instance, even though it is declared below that method.
     */
    private val cardClickListener: IGuideClickListener = object : IGuideClickListener {
        override fun onClickClose() {
            setMyCradGuideDisplayed()
            this@CardHeader.removeHeader()
        }

        override fun onClickConfirm() {
            UBCStatistics.onEventStatistics(
                "2222",
                "file",
                "clk",
                "entrance_move",
                "card_go",
                ""
            )
            // Confirm sets the flag and opens the main activity with argument 4, then marks the
            // guide shown and removes the header. Close does only the last two steps.
            playMyCradLottie()
            ActivityStarter.openMainActivity(
                fileListViewModel.activity, 4
            )
            setMyCradGuideDisplayed()
            this@CardHeader.removeHeader()
        }
    }

    private fun playMyCradLottie() {
        AppConfig4.getPreferences().putBoolean("key_play_mycard_lottie", true)
    }

    private fun setMyCradGuideDisplayed() {
        AppConfig4.getPreferences()
            .putBoolean("key_has_displayed_mycard_guide", true)
    }

    override fun getType(): String {
        return "file_list_cardpackage_guide"
    }
}
