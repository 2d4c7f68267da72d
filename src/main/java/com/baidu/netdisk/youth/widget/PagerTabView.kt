package com.baidu.netdisk.youth.widget

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * One tab of SlideIndicator: its title, centred.
 */
class PagerTabView(context: Context) : FrameLayout(context) {

    private val titleTextView = TextView(context)

    init {
        addView(titleTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun getTitleTextView(): TextView? = titleTextView
}
