/*
 * Shows a bottom guide dialog filled from a NoSpaceGuideBean in the fragment arguments. show
 * attaches it at once and logs display events. onViewCreated fills the texts and icon and picks a
 * click action from the bean's action string. Submit closes the dialog, runs that action and logs
 * a click, while the close icon only dismisses.
 */
package com.baidu.netdisk.youth.business.scene.nospace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.youth.business.BaseBottomGuide
import com.baidu.netdisk.youth.business.IGuideScene
import com.baidu.netdisk.youth.business.R
import com.baidu.netdisk.youth.business.actions.BuySpaceAction
import com.baidu.netdisk.youth.business.actions.GoNetdiskAction
import com.baidu.netdisk.youth.business.actions.IAction
import com.baidu.netdisk.youth.business.bean.NoSpaceGuideBean
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 基础的底部引导的实现
 * 1.可配置Icon、文本标题、文本内容、点击提交的事件
 * 2.提供两个预置事件，前往购买空间、回到网盘
 */
@Tag("NoSpaceGuide")
class NoSpaceGuide : BaseBottomGuide(),IGuideScene {

    private var guideBean: NoSpaceGuideBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.business_base_bottom_guide_layout, container, false)
    }

    /**
     * 布局和点击事件注册
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key is absent the bean stays null, both texts are set to null, and no icon or
        // action is applied.
        guideBean = arguments?.getParcelable("extra_guide_data")

        requireView().findViewById<TextView>(R.id.tv_title).also {
            it.text = guideBean?.title
        }

        requireView().findViewById<TextView>(R.id.tv_subtitle).also {
            it.text = guideBean?.subTitle
        }

        guideBean?.iconRes?.also {
            // Only positive resource ids are applied, so 0 keeps the layout's own icon.
            if (it > 0) {
                requireView().findViewById<UIImageView>(R.id.iv_icon)
                    .setImageResource(it)
            }
        }

        // Stays null for any action besides the two listed, or when no activity is attached;
        // submit then only closes and logs.
        var clickAction: IAction? = null
        when (guideBean?.action) {
            "buy_space" -> {
                requireView().findViewById<UITextView>(R.id.tv_submit).also {
                    it.setText(R.string.business_get_space)
                }
                clickAction = activity?.let {
                    BuySpaceAction(it)
                }
            }
            "go_netdisk" -> {
                requireView().findViewById<UITextView>(R.id.tv_submit).also {
                    it.setText(R.string.business_go_netdisk)
                }

                clickAction = activity?.let {
                    GoNetdiskAction(it)
                }
            }
        }

        requireView().findViewById<UITextView>(R.id.tv_submit).setOnClickListener {
            "action click:${clickAction}".d()
            // Dismissal comes first, so the action starts with the guide already closing.
            close()
            clickAction?.performClick()
            UBCStatistics.onEventStatistics("5388", "netdisk", "clk", "", "syback_clk", "")
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            close()
        }
    }

    override fun close() {
        // Allowing state loss lets close run even after the host has saved its state.
        this.dismissAllowingStateLoss()
    }

    override fun show(fragmentManager: FragmentManager) {
        // showNow commits synchronously, so the fragment is added before the two display events
        // are logged.
        showNow(fragmentManager,"UploadNoSpaceGuide")
        UBCStatistics.onEventStatistics("5388", "netdisk", "display", "", "syback_show", "")
        UBCStatistics.onEventStatistics("5388", "netdisk", "display", "", "syyd_show_1", "")
    }

    override fun isShow(): Boolean {
        // Relies on Fragment.isVisible, so it is false before show and after dismissal.
        return isVisible
    }
}
