/*
 * Inflates a task card with a name, a description and a progress bar; the setters replace null
 * text with an empty string.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.netdisk.widget.R

class TaskScoreFloatView : FrameLayout {

    /**
     * Every constructor ends here, since the one-argument form delegates with null attrs, so the
     * fields declared below are always assigned.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_task_score_floatview, this)
        progressBar = findViewById(R.id.pb_progress)
        tvName = findViewById(R.id.tv_taskname)
        tvDesc = findViewById(R.id.tv_taskdesc)
        llBg = findViewById(R.id.ll_bg)
    }

    constructor(context: Context) : this(context, null)

    private val progressBar: ProgressBar
    val llBg:View
    private val tvName: TextView
    private val tvDesc: TextView

    fun setName(name: CharSequence?) {
        tvName.text = name ?: ""
    }

    fun setDesc(desc: CharSequence?) {
        tvDesc.text = desc ?: ""
    }

    /**
     * A non-positive max skips the call; otherwise max is set first and progress is clamped into
     * 0..max, so (150, 100) shows 100 and (-5, 100) shows 0.
     */
    fun updateProgress(progress: Int, max: Int) {
        if (max <= 0) return
        progressBar.max = max
        progressBar.progress = progress.coerceAtLeast(0).coerceAtMost(max)
    }
}
