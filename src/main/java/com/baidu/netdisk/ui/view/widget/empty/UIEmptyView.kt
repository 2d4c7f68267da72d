package com.baidu.netdisk.ui.view.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The UI kit's empty-state view: an icon, a text and a text button (an empty or failed list), or a
 * spinner with a text while a list loads; hidden while the list shows rows.
 */
class UIEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val progress = ProgressBar(context)
    private val text = TextView(context)
    private val button = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        listOf(icon, progress, text, button).forEach { addView(it) }
        visibility = View.GONE
    }

    fun setTextButtonClickListener(listener: () -> Unit) {
        button.setOnClickListener { listener() }
    }

    fun showEmpty(iconRes: Int = 0, text: String? = null, buttonText: String? = null) {
        icon.setImageResource(iconRes)
        icon.visibility = if (iconRes == 0) View.GONE else View.VISIBLE
        progress.visibility = View.GONE
        show(text, buttonText)
    }

    fun showLoading(text: String?) {
        icon.visibility = View.GONE
        progress.visibility = View.VISIBLE
        show(text, null)
    }

    fun hide() {
        visibility = View.GONE
    }

    private fun show(message: String?, buttonText: String?) {
        text.text = message
        button.text = buttonText
        button.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        visibility = View.VISIBLE
    }
}
