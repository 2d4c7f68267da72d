/*
 * Builds the sticky safe box header and keeps it in step with SafeBoxSearchHeader. onCreateView
 * inflates the layout, caches its child views and asks the header to refresh. onAttached then
 * subscribes to the header's six LiveData streams, so each emission updates the hint text, the VIP
 * tip, the space detail, the help icon or the header's visibility. The title's end arrow toggles a
 * detail group, which is shown or hidden by animating its top padding between -400 and 0. The
 * title click, the expand stream and the hint, tip and display observers all check
 * header.isAdded() first; the detail and link observers do not.
 */
package com.baidu.netdisk.safebox.filelist

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper
import com.baidu.netdisk.component.filesystem.caller.VipPageCaller
import com.baidu.netdisk.filelist.extraview.IListHeaderView
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * Header for safe box search view.
 *
 */
class SafeBoxHeaderView(
    val activity: Activity,
    val header: SafeBoxSearchHeader
) : IListHeaderView<Any, SafeBoxSearchHeader> {
    /**
     * Root of the inflated layout; the display observer hides it by giving it the same -400 top
     * padding used for the detail group.
     */
    private lateinit var spaceInfoView: View

    private lateinit var userTipText: TextView
    private lateinit var buyVipTip: ViewGroup
    private lateinit var vipButtonText: TextView
    private lateinit var vipIcon: ImageView
    private lateinit var titleView: TextView
    private lateinit var spaceDetailText: TextView
    private lateinit var spaceInfoTipIcon: ImageView
    private lateinit var detailGroup: View
    /**
     * Keeps the padding animation that is running, so a new toggle can cancel it before starting
     * its own.
     */
    private var expandAnimator: ValueAnimator? = null

    // 0: no arrow, 1: dropdown arrow, 2: packup arrow
    private var expandState = 0

    /**
     * Must run before onAttached, because the observers write to these lateinit views and would
     * throw UninitializedPropertyAccessException if they were not yet assigned.
     */
    override fun onCreateView(): View {
        spaceInfoView = LayoutInflater
                .from(activity).inflate(R.layout.safe_fragment_header_tip, null)
        spaceInfoView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        userTipText = spaceInfoView.findViewById(R.id.user_tip)
        buyVipTip = spaceInfoView.findViewById(R.id.buy_vip_tip)
        vipButtonText = spaceInfoView.findViewById(R.id.vip_text)
        vipIcon = spaceInfoView.findViewById(R.id.icon_vip)
        spaceDetailText = spaceInfoView.findViewById(R.id.space_detail)
        spaceInfoTipIcon = spaceInfoView.findViewById(R.id.space_tip_icon)
        detailGroup = spaceInfoView.findViewById(R.id.group)
        // detail group starts collapsed
        detailGroup.setPadding(0, -400, 0, 0)
        titleView = spaceInfoView.findViewById(R.id.safe_box_title)
        titleView.setOnClickListener {
            // Index 2 is the end drawable, which is null in state 0 (no arrow), so the click is
            // ignored while no arrow is shown.
            if (titleView.compoundDrawables[2] == null) {
                return@setOnClickListener
            }
            // State 2 shows the packup arrow, meaning the group is expanded, so a click collapses
            // it; states 1 and 0 expand it.
            if (expandState == 2) {
                updateExpandState(false, true)
            } else {
                updateExpandState(true, true)
            }
        }
        // The presenter's answers come back through the header's LiveData; LiveData keeps the
        // latest value, so results set before onAttached still reach the observers once they are
        // attached.
        header.refreshState()
        return spaceInfoView
    }

    override fun bind(header: SafeBoxSearchHeader) {

    }

    override fun onAttached(view: View, lifecycleOwner: LifecycleOwner) {
        header.titleTextLiveData.observe(lifecycleOwner, Observer { data ->
            val content = data.first
            val color = data.second
            // The bridge turns a null hint into an empty string, so a null hint leaves the
            // previous text and color in place.
            if (TextUtils.isEmpty(content)) {
                return@Observer
            }
            if (!header.isAdded()) {
                return@Observer
            }
            userTipText.text = content
            userTipText.setTextColor(color)
        })
        header.spaceTipLiveData.observe(lifecycleOwner, Observer { data ->
            val show = data.first
            val content = data.second
            if (!header.isAdded()) {
                return@Observer
            }
            // A hidden tip is applied even when the content is empty, but an empty content with
            // show true leaves the tip's visibility unchanged.
            if (!show) {
                buyVipTip.visibility = View.GONE
                return@Observer
            }
            if (TextUtils.isEmpty(content)) {
                return@Observer
            }
            // This event is logged on every non-empty emission, so repeated emissions record
            // repeated show events.
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "hidden_quota_guide_pay_show",
                    "hidden_quota",
                    "svip"
            )
            buyVipTip.setBackgroundResource(R.drawable.bg_safe_box_apply_super_vip)
            vipButtonText.setTextColor(Color.parseColor("#CA963B"))
            vipIcon.background = activity.resources.getDrawable(R.drawable.icon_svip, null)
            // The listener is replaced on each emission, and each click logs an event before
            // opening the product page.
            buyVipTip.setOnClickListener {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                        "hidden_quota_guide_pay_click",
                        "hidden_quota_1",
                        "svip"
                )
                VipPageCaller.openProductPage(activity, "hidden_quota_1")
            }
            vipButtonText.text = content
            buyVipTip.visibility = View.VISIBLE
        })
        header.expandLiveData.observe(lifecycleOwner, Observer { data ->
            val expand = data.first
            val visible = data.second
            updateExpandState(expand, visible)
        })
        header.displayLiveData.observe(lifecycleOwner, Observer {
            display ->
            if (!header.isAdded()) {
                return@Observer
            }
            if (display) {
                spaceInfoView.setPadding(0, 0, 0, 0)
                spaceInfoView.visibility = View.VISIBLE
            } else {
                spaceInfoView.setPadding(0, -400, 0, 0)
                spaceInfoView.visibility = View.GONE
            }
        })
        header.detailLiveData.observe(lifecycleOwner, Observer { detail ->
            if (!TextUtils.isEmpty(detail)) {
                spaceDetailText.text = detail
            }
        })
        header.linkLiveData.observe(lifecycleOwner, Observer { data ->
            val show = data.first
            val link = data.second
            spaceInfoTipIcon.visibility = if (show) View.VISIBLE else View.GONE
            // The listener is reattached on each emission, even when the icon is hidden, so a
            // click opens the most recent link; that link is an empty string when the presenter
            // passed null.
            spaceInfoTipIcon.setOnClickListener {
                UiRouterHelper.startCommonWebViewActivity(activity, link)
            }
        })
    }

    /**
     * With visible false, the arrow is removed and the state drops to 0, and the padding is left
     * unchanged. Otherwise the matching arrow and state are set, and the group's top padding is
     * animated. For example, expand true at a padding of -400 sets the packup arrow and state 2,
     * then animates -400 to 0.
     */
    private fun updateExpandState(expand: Boolean, visible: Boolean) {
        if (!header.isAdded()) return
        if (!visible) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            expandState = 0
        } else {
            expandState = if (expand) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_common_titlebar_icon_packup), null)
                2
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_common_titlebar_icon_dropdown), null)
                1
            }
            // Animate only when the padding is not already at the requested end; a repeated call with
            // the same expand value only swaps the arrow icon.
            if ((expand && detailGroup.paddingTop < 0)
                    || (!expand && detailGroup.paddingTop > -400)) {
                // Cancelling first keeps two animators from writing the padding at once; a
                // cancelled collapse halfway, at -200, lets the new expand run from -200 to 0.
                expandAnimator?.cancel()
                val animator = if (expand) {
                    ValueAnimator.ofInt(detailGroup.paddingTop, 0)
                } else {
                    ValueAnimator.ofInt(detailGroup.paddingTop, -400)
                }
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    detailGroup.setPadding(0, value, 0, 0)
                }
                expandAnimator = animator
                animator.start()
            }
        }
    }

    override fun onDetached(view: View) {

    }

}
