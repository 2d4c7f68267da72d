/*
 * Shows a fixed-size, centered dialog with an existing video mark's time and description, and lets
 * the user either create a mark anyway or not. Each button reports a statistics event and then
 * invokes the callback set through dialogListener. Cancelling, by the back key or by touching
 * outside, goes through one shared listener that only logs and reports an event. The checkbox
 * writes its state into AppConfig under a boolean key whenever it changes.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 重复标记确认弹窗，展示已有标记的时间和内容
 */
@Tag("VideoMarkRepeatCheckDialog")
class VideoMarkRepeatCheckDialog(context: Context, private val videoMark: VideoMark) : Dialog(context, R.style.BaiduNetDiskDialogTheme) {

    /**
     * Stays null until dialogListener is called; a click before that only reports its event.
     */
    private var createVideoMarkListener: (() -> Unit)? = null
    private var notCreateVideoMarkListener: (() -> Unit)? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.video_mark_repeat_dialog, null, false)
        setContentView(rootView)
        window?.run {
            attributes.apply {
                width = DimensionUtils.dip2px(context, 303f)
                height = DimensionUtils.dip2px(context, 270f)
                gravity = Gravity.CENTER
            }
        }
        // initView has to run after setContentView, because the dialog's findViewById only finds
        // children once the content view is set.
        initView()
        setCanceledOnTouchOutside(true)
        // The cancel listener calls neither callback, so cancelling fires neither the create nor
        // the not-create listener.
        setOnCancelListener(CancelListener.CANCEL_LISTENER)
    }

    private class CancelListener : DialogInterface.OnCancelListener {

        override fun onCancel(di: DialogInterface) {
            d("close repeat check dialog")
            UBCStatistics.onEventStatistics("2394", "video", "clk", "signjudge", "signjudgedgb", "")
        }

        companion object {
            val CANCEL_LISTENER = CancelListener()
        }
    }

    private fun initView() {
        findViewById<View>(R.id.create_mark).setOnClickListener {
            UBCStatistics.onEventStatistics("2394", "video", "clk", "signjudge", "signjudgecxb", "")
            createVideoMarkListener?.invoke()
        }
        findViewById<View>(R.id.not_create_mark).setOnClickListener {
            UBCStatistics.onEventStatistics("2394", "video", "clk", "signjudge", "signjudgedbj", "")
            notCreateVideoMarkListener?.invoke()
        }
        findViewById<CheckBox>(R.id.not_display_forever).setOnCheckedChangeListener(NotDisplayForeverListener.CHECKED_LISTENER)
        findViewById<TextView>(R.id.mark_time).text = videoMark.markTime
        findViewById<TextView>(R.id.mark_content).text = videoMark.desc
    }

    /**
     * Replaces both callbacks at once, so call it before showing the dialog. Neither button
     * dismisses the dialog itself; the callbacks have to do it if needed.
     */
    fun dialogListener(createListener: () -> Unit, notCreateListener: () -> Unit) {
        this.createVideoMarkListener = createListener
        this.notCreateVideoMarkListener = notCreateListener
    }

    private class NotDisplayForeverListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                UBCStatistics.onEventStatistics("2394", "video", "clk", "signjudge", "signjudgebtx", "")
            }
            // Stores both true and false, so unchecking clears the flag again; only checking
            // reports an event.
            AppConfig.getInstance().putBoolean("edit_near_video_mark_key", isChecked)
        }

        companion object {
            val CHECKED_LISTENER = NotDisplayForeverListener()
        }

    }
}
