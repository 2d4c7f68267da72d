/*
 * Shows a countdown to endTime as two-digit hour, minute and second fields plus a title.
 * updateTime computes the remaining time, writes each field through getDate, and reposts itself on
 * a main-thread handler every second until the end is reached. Setting endTime or mode refreshes
 * the display at once. Becoming hidden or detaching cancels the pending tick, and becoming shown
 * again restarts it.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.netdisk.platform.extension.setShown
import com.baidu.netdisk.utils.TimeUtils2
import com.baidu.netdisk.widget.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.util.concurrent.TimeUnit

@Tag("TextClockView")
class TextClockView : LinearLayout {

    private val tvHourBig: TextView
    private val tvHourSmall: TextView
    private val tvMinBig: TextView
    private val tvMinSmall: TextView
    private val tvSecBig: TextView
    private val tvSecSmall: TextView
    private val tvTitle: TextView
    var title: CharSequence? = ""
        set(value) {
            // Null is stored as an empty string.
            field = value ?: ""
            tvTitle.text = field
        }

    var endTime: Long = 0L
        set(value) {
            field = value
            updateTime()
        }

    //mode 为 1 时隐藏为 0 的十位数字
    var mode: Byte = 0
        set(value) {
            field = value
            updateTime()
        }

    /**
     * Bound to the main looper, so ticks run on the UI thread, where the TextViews may be changed.
     */
    private var timeHandler:Handler? = Handler(Looper.getMainLooper())

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.layout_base_text_clock, this)
        tvHourBig = findViewById(R.id.tv_hour_big)
        tvHourSmall = findViewById(R.id.tv_hour_small)
        tvMinBig = findViewById(R.id.tv_min_big)
        tvMinSmall = findViewById(R.id.tv_min_small)
        tvSecBig = findViewById(R.id.tv_sec_big)
        tvSecSmall = findViewById(R.id.tv_sec_small)
        tvTitle    = findViewById(R.id.tv_title)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        d("onVisibilityChanged isShown:${isShown()}")
        // isShown also takes ancestors into account, so hiding a parent stops the ticking too.
        if (!isShown()) {
            timeHandler?.removeCallbacksAndMessages(null)
        } else {
            updateTime()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        d( "onDetachedFromWindow")
        // Drops the pending tick, so the posted runnable, which refers to this view, stops firing
        // after detachment.
        timeHandler?.removeCallbacksAndMessages(null)

    }

    fun updateTime() {
        // Remaining time in milliseconds, since it is converted with MILLISECONDS below; at or
        // below zero the clock shows 00:00:00 and stops ticking.
        val time = endTime - TimeUtils2.getTime()
        if (time <= 0) {
            timeHandler?.removeCallbacksAndMessages(null)
            updateHours(0)
            updateMins(0)
            updateSecs(0)
            return
        }

        val sec = TimeUnit.MILLISECONDS.toSeconds(time)
        // For example, 3,725,000 ms gives 3725 s, hour 1, lastSecs 125, minute 2 and 5 seconds,
        // shown as 01:02:05.
        val hour = sec / 3600
        updateHours(hour)
        val lastSecs = sec - hour * 3600
        val minute = lastSecs / 60
        updateMins(minute)
        updateSecs(lastSecs - minute * 60)

        // Clearing first keeps a single pending tick, even when the setters or a visibility change
        // call this again.
        timeHandler?.removeCallbacksAndMessages(null)
        timeHandler?.postDelayed((object : Runnable {
            override fun run() {
                updateTime()
            }
        }), 1000)
    }

    private fun getDate(date: Long): Array<String> {
        val hour = date.toString()
        // Values below 10 get a leading "0", so 7 gives ["0", "7"] and 42 gives ["4", "2"].
        return if (hour.length < 2) arrayOf("0", hour) else arrayOf(hour[0].toString(), hour[1].toString())
    }

    private fun updateHours(hour: Long) {
        val h = getDate(hour)
        tvHourBig.text = h[0]
        tvHourSmall.text = h[1]
        // With mode 1, a "0" tens digit passes false to setShown, so 5 minutes reads as 5 rather
        // than 05.
        tvHourBig.setShown(h[0] != "0" || mode != 1.toByte())
    }

    private fun updateMins(min: Long) {
        val m = getDate(min)
        tvMinBig.text = m[0]
        tvMinSmall.text = m[1]
        tvMinBig.setShown(m[0] != "0" || mode != 1.toByte())
    }

    private fun updateSecs(sec: Long) {
        val s = getDate(sec)
        tvSecBig.text = s[0]
        tvSecSmall.text = s[1]
        tvSecBig.setShown(s[0] != "0" || mode != 1.toByte())
    }

}
