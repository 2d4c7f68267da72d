/*
 * Shows transient messages in three forms: a system toast with a custom view, a floating view at
 * the bottom of the screen, and a floating feedback bubble at the top. Text and resource-id
 * variants fill an inflated layout and pass it to showCustomToast, showBottomFloatView or
 * showTopFloatView. At most one toast, one bottom view and one top view are kept, and each new one
 * replaces the previous. A main-looper handler removes float views after 3000 ms for LENGTH_SHORT
 * and 5000 ms otherwise, or at once when clicked.
 */
package com.baidu.netdisk.ui.view.widget.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.UIKit
import com.baidu.netdisk.ui.utils.DimenUtils
import com.baidu.netdisk.ui.utils.resources.ResourceHelper
import com.baidu.netdisk.ui.view.widget.floatview.FloatViewManager
import com.baidu.netdisk.ui.view.widget.floatview.UIFloatView

object ToastHelper {

    /**
     * Last toast shown, kept so the next show can cancel it.
     */
    private var toast: Toast? = null
    /**
     * Not cleared after removal; DismissHandler reads it when its message runs, so a delayed
     * dismissal removes whichever view is stored at that moment.
     */
    private var bottomFloatView: UIFloatView? = null
    private var topFloatView: UIFloatView? = null

    /**
     * Both margins are in dp and are converted to pixels on every show.
     */
    private const val bottomMargin = 80   // dp
    private const val topMargin = 40      // dp

    /**
     * Bound to the main looper, so dismissals run on the UI thread whichever thread scheduled
     * them.
     */
    private val dismissHandler = DismissHandler()

    /**
     * The message what value selects which float view to remove; unknown codes fall through to
     * default Handler handling.
     */
    private class DismissHandler : Handler(Looper.getMainLooper()) {
        companion object {
            const val MSG_BOTTOM_DISMISS = 0
            const val MSG_TOP_DISMISS = 1
        }

        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                MSG_BOTTOM_DISMISS -> dismissView(bottomFloatView)
                MSG_TOP_DISMISS -> dismissView(topFloatView)
                else -> super.handleMessage(msg)
            }
        }

        // A null view means nothing has been shown yet, so no removal is attempted.
        private fun dismissView(view: UIFloatView?) {
            view?.let {
                FloatViewManager.getInstance().removeView(it)
            }
        }
    }

    /**
     * 显示文字Toast
     */
    fun showText(text: CharSequence) {
        showTextToast(text)
    }

    fun showTextRes(textResId: Int, iconResId: Int?) {
        showTextResToast(textResId, iconResId)
    }

    /**
     * 显示底部文字Toast
     */
    fun showClickText(text: CharSequence) {
        showClickToast(text)
    }

    /**
     * 显示底部Toast资源
     */
    fun showClickRes(textResId: Int, clickTextResId: Int?, listener: View.OnClickListener?) {
        showClickResToast(textResId, clickTextResId, listener)
    }

    fun showClickResWithIcon(textResId: Int, clickTextResId: Int?, listener: View.OnClickListener?, iconResId: Int?) {
        showClickResToast(textResId, clickTextResId, listener, iconResId)
    }

    fun showBottomViewWithListener(view: View, listener: View.OnClickListener?) {
        showBottomFloatView(view, listener)
    }

    fun showTextWithIcon(text: CharSequence, icon: Drawable?) {
        showTextToast(text, icon)
    }

    fun showClickTextWithListener(text: CharSequence, clickText: CharSequence?, listener: View.OnClickListener?) {
        showClickToast(text, clickText, listener)
    }

    fun showClickTextWithIcon(
        text: CharSequence, clickText: CharSequence?,
        listener: View.OnClickListener?, icon: Drawable?
    ) {
        showClickToast(text, clickText, listener, icon)
    }

    fun showResToastWithIcon(textResId: Int, clickTextResId: Int?) {
        showClickResToast(textResId, clickTextResId)
    }

    fun showClickTextWithDesc(text: CharSequence, clickText: CharSequence?) {
        showClickToast(text, clickText)
    }

    /**
     * Shows the view as a system toast, not as a float view, at LENGTH_SHORT.
     */
    fun showCustomView(view: View) {
        showCustomToast(view)
    }

    /**
     * 显示底部Toast自定义view
     */
    fun showBottomView(view: View) {
        showBottomFloatView(view)
    }


    /**
     * showToast uses the system toast path, while showResToast shows the same text as a bottom
     * float view.
     */
    fun showToast(textResId: Int) {
        showTextResToast(textResId)
    }

    fun showResToast(textResId: Int) {
        showClickResToast(textResId)
    }

    /**
     * Inflates with the application context and no parent, so the root's own layout params are
     * dropped; float views get theirs from the create*LayoutParams helpers.
     */
    private fun inflateLayout(layoutId: Int): View {
        return LayoutInflater.from(UIKit.app)
            .inflate(layoutId, null, false)
    }

    /**
     * Wrap-content bubble centered horizontally, lifted 80 dp above the bottom edge.
     */
    private fun createBottomLayoutParams(context: Context): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // The qualifier is needed because inside apply the bare name bottomMargin resolves to
            // the LayoutParams field being set.
            bottomMargin = DimenUtils.dpToPx(this@ToastHelper.bottomMargin, context)
        }
    }

    /**
     * Removing the pending message first restarts the timer: a second bottom view shown within
     * 3000 ms gets its own full delay. A duration of 0 dismisses on the next main-loop pass.
     */
    fun scheduleBottomDismiss(duration: Long) {
        dismissHandler.removeMessages(DismissHandler.MSG_BOTTOM_DISMISS)
        dismissHandler.sendEmptyMessageDelayed(DismissHandler.MSG_BOTTOM_DISMISS, duration)
    }

    /**
     * Unlike the bottom bubble, the top one spans the full width and sits 40 dp below the top.
     */
    private fun createTopLayoutParams(context: Context): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = DimenUtils.dpToPx(this@ToastHelper.topMargin, context)
        }
    }

    /**
     * Uses its own message code, so the top and bottom timers never cancel each other.
     */
    fun scheduleTopDismiss(duration: Long) {
        dismissHandler.removeMessages(DismissHandler.MSG_TOP_DISMISS)
        dismissHandler.sendEmptyMessageDelayed(DismissHandler.MSG_TOP_DISMISS, duration)
    }

    /**
     * 显示文本提示
     */
    fun showTextToast(
        text: CharSequence,
        icon: Drawable? = null,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        // A fresh layout for each call; the icon view is made visible only when an icon is passed.
        val toastView = inflateLayout(R.layout.ui_toast)
        toastView.findViewById<TextView>(R.id.ui_id_toast_text).apply {
            this.text = text
        }
        icon?.let {
            toastView.findViewById<ImageView>(R.id.ui_id_toast_icon).apply {
                this.setImageDrawable(it)
                this.visibility = View.VISIBLE
            }
        }

        showCustomToast(toastView, duration)
    }

    /**
     * Resolves the string and optional drawable from the application's resources, then defers to
     * showTextToast; getString throws if the id does not exist.
     */
    fun showTextResToast(
        textResId: Int,
        iconResId: Int? = null,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        showTextToast(
            UIKit.app.getString(textResId),
            iconResId?.let { ResourceHelper.instance.getDrawable(UIKit.app, it) },
            duration
        )
    }


    /**
     * 显示自定义VIew
     */
    fun showCustomToast(
        view: View,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        // Cancelling first means rapid calls replace the shown message rather than queue behind
        // it.
        toast?.cancel()

        // Built with the application context, and the new instance is stored for the next cancel.
        toast = UISafeToast(UIKit.app).apply {
            this.view = view
            this.duration = duration
            show()
        }
    }


    /**
     * 显示带点击事件的提示
     */
    fun showClickToast(
        text: CharSequence,
        clickText: CharSequence? = null,
        listener: View.OnClickListener? = null,
        icon: Drawable? = null,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        // Same layout as showTextToast, but shown as a bottom float view, and the arrow drawable
        // is set on every call.
        val toastView = inflateLayout(R.layout.ui_toast)
        toastView.findViewById<ImageView>(R.id.ui_id_click_arrow).apply {
            this.setImageDrawable(
                ResourceHelper.instance.getDrawable(
                    UIKit.app,
                    R.drawable.ui_toast_arrow
                )
            )
        }
        toastView.findViewById<TextView>(R.id.ui_id_toast_text).apply {
            this.text = text
        }
        icon?.let {
            toastView.findViewById<ImageView>(R.id.ui_id_toast_icon).apply {
                this.setImageDrawable(it)
                this.visibility = View.VISIBLE
            }
        }

        // Null or empty clickText skips this block, so the click container keeps its layout
        // visibility.
        clickText?.takeIf { it.isNotEmpty() }?.let {
            toastView.findViewById<View>(R.id.ui_id_click_container).visibility = View.VISIBLE
            toastView.findViewById<TextView>(R.id.ui_id_click_text).apply {
                this.text = clickText
            }
        }
        // The click listener is attached even without click text, so tapping anywhere on the
        // bubble still dismisses it.
        showBottomFloatView(toastView, listener, duration)
    }

    fun showClickResToast(
        textResId: Int,
        clickTextResId: Int? = null,
        listener: View.OnClickListener? = null,
        iconResId: Int? = null,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        showClickToast(
            UIKit.app.getString(textResId),
            clickTextResId?.let { UIKit.app.getString(it) },
            listener,
            iconResId?.let {
                ResourceHelper.instance.getDrawable(
                    UIKit.app,
                    it
                )
            },
            duration
        )
    }

    fun showBottomFloatView(
        view: View, listener: View.OnClickListener? = null,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        // The previous bottom view is detached before the new one is created, so only one stays on
        // screen.
        bottomFloatView?.let {
            FloatViewManager.getInstance().removeView(it)
        }
        // Dragging is turned off, and the wrapping listener makes any click also dismiss this
        // bottom view.
        bottomFloatView = UIFloatView(UIKit.app, view).apply {
            setDrag(false)
            setOnClickListener(ToastClickListener(listener, this@ToastHelper, true))
        }
        FloatViewManager.getInstance().addView(bottomFloatView as View, createBottomLayoutParams(UIKit.app))
        // Only LENGTH_SHORT maps to 3000 ms; LENGTH_LONG or any other int gives 5000 ms.
        scheduleBottomDismiss(if (duration == ToastDuration.LENGTH_SHORT) 3000 else 5000)
    }

    /**
     * 显示顶部气泡（带图标、标题、描述、点击文字）
     */
    fun showFeedbackResToast(
        titleResId: Int,
        descResId: Int? = null,
        iconResId: Int? = null,
        clickTextResId: Int? = null,
        listener: View.OnClickListener? = null,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        showFeedbackToast(
            UIKit.app.getString(titleResId),
            descResId?.let { UIKit.app.getString(it) },
            iconResId?.let { ResourceHelper.instance.getDrawable(UIKit.app, it) },
            clickTextResId?.let { UIKit.app.getString(it) },
            listener,
            duration
        )
    }

    /**
     * 显示顶部气泡（通用，支持icon、title、desc、clickText）
     */
    fun showFeedbackToast(
        title: CharSequence,
        desc: CharSequence? = null,
        icon: Drawable? = null,
        clickText: CharSequence? = null,
        listener: View.OnClickListener? = null,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        // Each optional part is shown only when present: desc and clickText must also be
        // non-empty, while the icon need only be non-null.
        val toastView = inflateLayout(R.layout.ui_toast_feedback)
        toastView.findViewById<TextView>(R.id.ui_id_feedback_title).apply {
            this.text = title
        }
        desc?.takeIf { it.isNotEmpty() }?.let {
            toastView.findViewById<TextView>(R.id.ui_id_feedback_desc).apply {
                this.visibility = View.VISIBLE
                this.text = desc
            }
        }
        icon?.let {
            toastView.findViewById<ImageView>(R.id.ui_id_feedback_icon).apply {
                this.visibility = View.VISIBLE
                this.setImageDrawable(icon)
            }
        }
        clickText?.takeIf { it.isNotEmpty() }?.let {
            toastView.findViewById<View>(R.id.ui_id_feedback_click_container).apply {
                this.visibility = View.VISIBLE
            }
            toastView.findViewById<TextView>(R.id.ui_id_feedback_click_text).apply {
                this.text = clickText
            }
        }
        showTopFloatView(toastView, listener, duration)
    }

    fun showTopFloatView(
        view: View, listener: View.OnClickListener? = null,
        duration: Int = ToastDuration.LENGTH_SHORT
    ) {
        // Mirrors showBottomFloatView, but with the top layout params and the top dismiss message,
        // so a top and a bottom view can be visible together.
        topFloatView?.let {
            FloatViewManager.getInstance().removeView(it)
        }
        topFloatView = UIFloatView(UIKit.app, view).apply {
            setDrag(false)
            setOnClickListener(ToastClickListener(listener, this@ToastHelper, false))
        }
        FloatViewManager.getInstance().addView(topFloatView as View, createTopLayoutParams(UIKit.app))
        scheduleTopDismiss(if (duration == ToastDuration.LENGTH_SHORT) 3000 else 5000)
    }
}
