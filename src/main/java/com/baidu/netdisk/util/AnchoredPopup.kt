package com.baidu.netdisk.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 锚点浮层弹窗基类，见frame级别的popupWindow
 * @hostView 该弹窗适配的activity/rootView
 * @rootView 如果为空则，默认将该弹窗显示在hostView上。可以传入fragment、弹框其他布局层级的rootView来控制层级
 */
abstract class AnchoredPopup(val hostView: View, val rootView: ViewGroup? = null) {
    private var contentView: ViewGroup? = null

    protected abstract fun getLayoutId(): Int

    private fun ensureContentView() {
        if (contentView != null) return
        contentView = LayoutInflater.from(hostView.context)
            .inflate(getLayoutId(), null) as? ViewGroup
    }

    /**
     * 在指定锚点位置展示锚点浮层
     * @param left 锚点偏移X
     * @param top 锚点偏移Y
     */
    fun showAt(left: Int, top: Int) {
        // 1. 复位状态：如果已经显示，先移除旧的
        dismiss()

        // 2. 确保 View 已创建
        ensureContentView()
        val view = contentView ?: return

        var left = left
        var top = top

        // the input anchor offset are window coordinates, convert them relative to rootView
        if (rootView != null) {
            val location = IntArray(2)
            rootView!!.getLocationInWindow(location)
            left = left - location[0]
            top = top - location[1]
        }

        // 4、获取 Host (Activity 根布局)
        // 如果 rootView 未配置，取 hostView 的顶层根视图
        val targetRootView = rootView ?: hostView.rootView

        // A non-ViewGroup root means nothing is shown, although the view was already inflated.
        if (targetRootView is ViewGroup) {
            applyMargins(left,top)
            targetRootView.addView(view)
        }
    }

    private fun applyMargins(left: Int, top: Int) {
        // The inflated view has no parent, so its params are usually null and a new FrameLayout
        // set wraps the content. Margins take effect only if the parent honours
        // MarginLayoutParams.
        val lp = contentView?.layoutParams as? ViewGroup.MarginLayoutParams
            ?: FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

        lp.leftMargin = left
        lp.topMargin = top
        contentView?.layoutParams = lp
    }

    /**
     * 隐藏锚点浮层
     */
    fun dismiss() {
        val view = contentView ?: return
            // 与 showAt 中添加浮层时的父布局保持一致
            val rootView = this.rootView ?: hostView.rootView
            if (rootView is ViewGroup) {
                rootView.removeView(view)
            }
            // 视情况是否置空，如果不置空，下次 show 时需要重新 addView，逻辑处理上要注意这点
            contentView = null
    }

}
