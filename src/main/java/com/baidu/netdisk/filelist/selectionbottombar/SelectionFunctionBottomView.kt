/*
 * Builds the multi-select bottom bar for CloudFile lists and fills it with menu items taken from
 * selection functions. createView must run first: it inflates the layout and keeps the activity
 * and root view that setFunctions, the tooltips and the settings launch depend on. setFunctions
 * keeps as many functions as fit in one or two rows of five and folds the overflow into the "more"
 * function's sub-items. It may also show two tooltips: a tip suggesting the two-row bar, and a
 * one-time sharing guide that is skipped while the first tip is showing. Flags in AppConfig4 keep
 * each tooltip from coming back.
 */
package com.baidu.netdisk.filelist.selectionbottombar

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.base.storage.config.MemberDistributionConfig
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.MemberDistributionCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.FileDetailSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.selectionfunction.MoreClickTracker
import com.baidu.netdisk.filelist.selectionfunction.MoreSelectionFunction
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.view.widget.tooltip.UITooltip
import com.torsavio.kotlin.extension.Tag
import java.util.LinkedList

/**
 * @Description:
 * 列表底部多选浮层实现
 */
@Tag("SelectionFunctionBottomView")
open class SelectionFunctionBottomView : ISelectionFunctionView<CloudFile> {
    /**
     * This stays null until createView runs, so show, hide and setFunctions do nothing to the bar
     * before then.
     */
    var editBottomBar: UIEditBottomBar? = null
    private var rootView: View? = null
    private var activity: Activity? = null
    private var dualTipTooltip: UITooltip? = null
    private var distributionTooltip: UITooltip? = null
    var pendingMenuCount: Int? = null

    /**
     * 选择状态跟踪器
     */
    private val selectionState = MoreClickTracker()

    override fun setFunctions(selectionFunctions: List<BaseSelectionFunction<CloudFile>>) {
        // An empty list returns early and leaves the bar's previous menu items in place.
        if(selectionFunctions.isNullOrEmpty()) return

        // Only the first MoreSelectionFunction is used, and it appears only when the other
        // functions overflow.
        val moreFunction = selectionFunctions.filterIsInstance<MoreSelectionFunction>().firstOrNull()
        val filteredFunctions = selectionFunctions.filter { it !is MoreSelectionFunction }.toList()

        val suggestDualEditBottomBar = selectionState.shouldSuggestEditBar()
        val dualEditBottomBar = AppConfig4.getInstance().getBoolean("key_file_list_edit_bottom_bar_dual", false)
        // The limit is 5 for one row and 10 for two; two rows apply when either the stored setting
        // or the tracker's suggestion is set.
        val maxCount = getEditBottomBarMaxCount(dualEditBottomBar || suggestDualEditBottomBar)
        val realSelectionFunctions = mutableListOf<BaseSelectionFunction<CloudFile>>()
        if(filteredFunctions.size <= maxCount) {
            realSelectionFunctions.addAll(filteredFunctions)
        } else {//超过最大数量时，取前面的，剩下的收纳到moreFunction中
            // One slot is kept for "more". With 12 functions and a limit of 10, the first 9 are
            // shown and the other 3, minus any file-detail function, become its sub-items. If
            // there is no more function, the overflow is dropped.
            realSelectionFunctions.addAll(filteredFunctions.subList(0, maxCount - 1))
            moreFunction?.run {
                realSelectionFunctions.add(this)
                // Sub-items are cleared first because setFunctions can run again with the same
                // more function.
                this.subItems.clear()
                this.subItems.addAll(filteredFunctions.subList(maxCount - 1, filteredFunctions.size).filter { it !is FileDetailSelectionFunction })
            }
        }

        // maxCount is above 5 only in two-row mode, so the tip shows when the tracker suggested
        // two rows while the setting was still off.
        if(maxCount > 5 && !dualEditBottomBar && suggestDualEditBottomBar) {
            showEditBottomBarDualTip()
        }
        val menuItems = LinkedList<UIEditBottomBar.MenuItem>()
        for(function in realSelectionFunctions) {
            val menuInfo = function.option
            menuItems.add(UIEditBottomBar.MenuItem(menuInfo.tag, menuInfo.bottomIcon,
                menuInfo.text, View.OnClickListener {
                    // A click without a primary file does nothing.
                    val file = function.primaryFile
                    if (file != null) {
                        //具体点击执行逻辑
                        function.execute(function.getSelectedFiles(), file)
                        function.onExtraAction(function.getSelectedFiles(), file, false)
                    }
                },
                menuInfo.enable, menuInfo.subscriptIcon)
            )
        }
        // This runs after the two-row tip so it can see whether that tip is on screen.
        showMemberDistributionGuide(realSelectionFunctions)

        editBottomBar?.menuItems = menuItems
    }

    override fun createView(activity: Activity): View {
        // Later calls return the first root view and keep the first activity, even when a
        // different activity is passed.
        if(rootView != null) return rootView!!

        this.activity = activity

        // The view is inflated without a parent, so its layout params come from the container it
        // is later added to.
        rootView = LayoutInflater.from(activity).inflate(R.layout.my_netdisk_edit_bottom_bar, null, false)
        editBottomBar = rootView!!.findViewById<UIEditBottomBar>(R.id.edit_bottom_bar)

        return rootView!!
    }

    override fun show() {
        editBottomBar?.show()
    }

    override fun hide() {
        editBottomBar?.hide(false)
    }

    /**
     * 显示双排编辑底栏提示框
     */
    private fun showEditBottomBarDualTip() {
        // Both guards make the tip a no-op before createView.
        val ctx = this.activity ?: return
        val rootView = this.rootView ?: return

        if (dualTipTooltip == null) {
            // The tooltip is built once and reused on later calls.
            dualTipTooltip = UITooltip.Builder(ctx)
                .anchor(rootView, 0, -200, false)
                .setLayout(R.layout.ui_tooltip_custom_blue_button, R.id.ui_id_toast_text)
                .setText(R.string.setting_edit_bottom_bar_dual_tip)
                .setDuration(0)
                .build()
            dualTipTooltip!!.doOnContentCreated { uiTooltip ->
                val contentView = uiTooltip.contentView
                val btnClick = contentView!!.findViewById<View>(R.id.ui_id_click_text) as TextView
                btnClick.setText(R.string.notification_dialog_go_setting)
            }
            // Tapping the tip opens the advanced settings page.
            dualTipTooltip!!.doOnClick { goAdvancedSetting() }
        }
        dualTipTooltip?.let {
            // Showing the tip also writes the two-row setting and the suggestion flag, so the next
            // setFunctions uses ten slots and this tip's condition no longer holds.
            it.show(rootView, UITooltip.Gravity.TOP, false)
            // 写入双排底栏配置
            AppConfig4.getInstance().putBoolean("key_file_list_edit_bottom_bar_dual", true)
            AppConfig4.getInstance().putBoolean("key_file_list_suggest_edit_bottom_bar_dual", true)
        }
    }

    /**
     * 显示成员引导
     */
    private fun showMemberDistributionGuide(realSelectionFunctions: List<BaseSelectionFunction<CloudFile>>) {
        val activity = this.activity ?: return
        val rootView = this.rootView ?: return
        // 读取配置
        val config = MemberDistributionConfig.getInstance()
        if (!config.chainShareGuideSwitch) {
            return // 未打开总开关，直接返回
        }
        // 读取 SP 标志位
        val appConfig = AppConfig4.getInstance()
        val hasShownGuide: Boolean =
            appConfig.getBoolean("key_file_list_distribution", false)

        // 只有 FragmentActivity、未展示过、双排提示框未显示时才显示
        val isListActivity = activity is FragmentActivity
        if (isListActivity) {
            // User state is preloaded for any FragmentActivity, even when the guide is skipped
            // below.
            MemberDistributionCaller.preLoadUserState(activity as FragmentActivity)
        }

        // 检查双排提示框是否正在显示
        val bottomTooltipAlreadyShowing: Boolean =
            dualTipTooltip != null && dualTipTooltip!!.isShowing

        // The guide is shown at most once, because the flag is written after it is displayed. It
        // is also skipped while the two-row tip is on screen, so only one tooltip shows at a time.
        if (bottomTooltipAlreadyShowing || hasShownGuide || !isListActivity) {
            return
        }
        // 判断是否支持链式分享引导
        val isNewMember: Boolean = MemberDistributionCaller.supportChainShareGuide(activity as FragmentActivity)

        if (!isNewMember) {
            return
        }

        // 查找“分享”按钮
        var shareFntObj: BaseSelectionFunction<CloudFile>? = null
        for (selectionFunction in realSelectionFunctions) {
            // Only a function with actionKey "share" among the visible slots counts; one folded
            // into "more" does not trigger the guide.
            if (selectionFunction.actionKey == "share") {
                shareFntObj = selectionFunction
                break
            }
        }

        // The guide tooltip is built and shown at most once per view instance, on top of the
        // stored flag.
        if (shareFntObj != null && distributionTooltip == null) {
            // 创建提示框
            distributionTooltip = UITooltip.Builder(activity)
                .anchor(rootView, 0, -250, true)
                .setLayout(R.layout.view_member_distribution_guide, R.id.tv_guide_toast)
                .setText(config.distributionToolTipText)
                .setDuration(3000)
                .build()
            // 显示提示框
            distributionTooltip?.show(
                rootView,
                UITooltip.Gravity.TOP,
                false
            )

            // 写入 SP，防止第二次显示
            appConfig.putBoolean("key_file_list_distribution", true)

            //UBC 3005 事件埋点
            UBCStatistics.onEventStatistics(
                "3005",
                "file",
                "display",
                "MemberDistribut",
                "",
                ""
            )
        }
    }

    private fun goAdvancedSetting() {
        // The extra tells the settings child activity which fragment to open, here the advanced
        // settings one.
        val intent = Intent(activity, ConstantApiFacade.getSettingChildActivity())
        intent.putExtra(
            ConstantApiFacade.getSettingChildActivity2FragmentTag(),
            ConstantApiFacade.getSettingChildActivity2AdvancedSettingTag()
        )
        activity?.startActivity(intent)
    }

    /**
     * Returns 10 when dual is true and 5 otherwise.
     */
    private fun getEditBottomBarMaxCount(dual: Boolean) : Int {
        val currentLineNums = if(dual) BottomBarConstants.DUAL_LINE else BottomBarConstants.SINGLE_LINE
        return currentLineNums * BottomBarConstants.MAX_ITEMS_PER_LINE
    }
}
