/*
 * Header model for the purchased-resources entry in the file list. Its view calls
 * showPurchaseDialog, which logs two statistics events and shows a single-page guide dialog. The
 * dialog's close and confirm buttons both record in AppConfig4 that the guide was shown and then
 * remove the header. Confirm also plays an animation, navigates to the tools screen through the
 * router and logs a click event.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.dialog.CenterPagerGuideDialog
import com.baidu.netdisk.ui.dialog.GuideItem
import com.baidu.netdisk.ui.widget.IGuideClickListener
import java.util.ArrayList

class PurchasedGuideHeader (
    private val fileListViewModel: FileListViewModel<Any>
): ListHeader<Any>(fileListViewModel) {

    fun showPurchaseDialog() {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
            "filelist_purchased_click"
        )
        UBCStatistics.onEventStatistics(
            "2215",
            "file",
            "display",
            "entrance_move",
            "buying",
            ""
        )
        val guideItems = ArrayList<GuideItem>()
        guideItems.add(
            GuideItem(
                R.drawable.image_purchase_guide,
                fileListViewModel.activity.getString(R.string.purchase_dialog_title),
                fileListViewModel.activity.getString(R.string.purchase_dialog_content),
                null
            )
        )
        val pagerGuideDialog = CenterPagerGuideDialog(
            fileListViewModel.activity,
            guideItems,
            fileListViewModel.activity.getString(R.string.macard_dialog_commit_text),
            clickListener
        )
        pagerGuideDialog.show()
    }

    /**
     * The property is declared after showPurchaseDialog but is still set during construction, so
     * it is ready before any click can open the dialog.
     */
    private val clickListener: IGuideClickListener = object : IGuideClickListener {
        override fun onClickClose() {
            // Both buttons set the displayed flag before removing the header, so either choice
            // ends the guide in the same way.
            setPurchasedGuideDisplayed()
            removeHeader()
        }

        override fun onClickConfirm() {
            TradeCommonApiFacade.playPurchasedLottie(fileListViewModel.activity)
            Router.instance
                .navigate("bdnetdisk://router/netdisk/native/home/tools/AllToolsActivity?actionType=10")
            setPurchasedGuideDisplayed()
            removeHeader()
            UBCStatistics.onEventStatistics(
                "2222",
                "file",
                "clk",
                "entrance_move",
                "buying_go",
                ""
            )
        }
    }

    private fun setPurchasedGuideDisplayed() {
        // Only writes the flag under this key; nothing in this class reads it back.
        AppConfig4.getInstance().putBoolean("key_has_displayed_purchased_guide", true)
    }

    override fun isCacheable(): Boolean {
        return true
    }

    /**
     * ListHeaderViewFactory matches this key and builds a PurchasedGuideHeaderView for the header.
     */
    override fun getType(): String {
        return PURCHASED_GUIDE_TYPE
    }
}
