/*
 * A bottom sheet that lists SimpleItem rows, slides its root view up when created and slides it
 * down before closing. With autoDismiss, setData wraps each listener so a tap goes through close.
 * close dismisses the dialog, and only then calls the original listener on the main thread.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 从底部弹出的选项框
 */
class SimpleBottomDialog constructor(context: Context, theme: Int,
                                     // dismiss when any listener click
                                     private val autoDismiss: Boolean = false) : BottomSheetDialog(context, theme) {

    /**
     * Assigned in init, after setContentView, and null if the layout lacks root_view, so every use
     * goes through ?.
     */
    var mRootView: View?

    init {
        setContentView(R.layout.vertical_layout_sheet_dialog)
        mRootView = findViewById(R.id.root_view)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRootView?.clearAnimation()
        mRootView?.setAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_slide_from_down_to_top))
        mRootView?.animation?.startNow()
    }


    fun setData(data: List<SimpleItem>) {
        // Wrapping mutates the passed items in place, and items without a listener are left alone.
        if (autoDismiss) {
            data.forEach {
                it.clickListener?.let { click -> it.clickListener = WrapClickListener(click) }
            }
        }
        findViewById<RecyclerView>(R.id.upload_recycle_view)?.run {
            adapter = MoveCopyItemAdapter(data)
        }
    }


    /**
     * 用于包装每个条目的点击事件，可以实现自动隐藏
     */
    inner class WrapClickListener(private val originClick: View.OnClickListener) : View.OnClickListener {
        override fun onClick(v: View?) {
            var click = originClick
            // setData can run twice over the same items and wrap a wrapper, so unwrapping to the
            // innermost listener makes the tap reach close once, with the original.
            while (click is WrapClickListener) click = click.originClick
            close(click, v)
        }
    }

    /**
     * 关闭 dialog ，可以带动画处理
     */
    fun close(onClickListener: View.OnClickListener?, clickView: View?) {
        if (!isShowing) return
        val animation = AnimationUtils.loadAnimation(context, R.anim.pop_slide_from_top_to_down)
        // Keeps the sheet at its slid-down position between the animation's end and dismiss.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Dismiss and the callback must run on the main thread, so from any other thread
                // the work is posted to the main looper.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Rechecked because the dialog may have closed during the animation, and then
                    // neither dismiss nor the listener runs.
                    if (isShowing) {
                        this@SimpleBottomDialog.dismiss()
                        onClickListener?.onClick(clickView)
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        if (isShowing) {
                            this@SimpleBottomDialog.dismiss()
                            onClickListener?.onClick(clickView)
                        }
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        mRootView?.clearAnimation()
        mRootView?.startAnimation(animation)
    }

}
