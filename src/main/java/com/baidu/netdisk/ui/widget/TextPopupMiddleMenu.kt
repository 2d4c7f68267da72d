/*
 * Shows a text tip popup centered under an anchor view and closes it after a set time or when it
 * is tapped. The constructor fills in the text, attaches the tap handler and stores the display
 * time. showMiddleBelow then measures the content, offsets it to center on the anchor, shows it
 * and schedules the close.
 */
package com.baidu.netdisk.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.baidu.netdisk.component.base.R

/**
 * 提示popupWindow
 *
 */
class TextPopupMiddleMenu(
    context: Context?,
    popupDesc: String?,
    displayTime: Long,
    guideClickListener: IGuideClickListener?
) :
    BasePopupMenu(context, R.layout.text_popup_middle_layout) {

    private var displayDuration = DurationConstants.DEFAULT_DISPLAY_DURATION

    init {
        val rootLayout = mMenul.findViewById<View>(R.id.root_layout)
        val textView: TextView = rootLayout.findViewById<View>(R.id.point_text_1) as TextView
        textView.text = popupDesc
        // A tap anywhere on the root closes the popup first, then notifies the listener if one was
        // given.
        rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closePopupWindow()
                guideClickListener?.onClickConfirm()
            }
        })
        // Replaces the default duration; this value becomes the postDelayed delay in milliseconds.
        displayDuration = displayTime
    }

    /**
     * 显示在锚点中间下方
     */
    fun showMiddleBelow(anchor: View?, yOffset: Int) {
        if (anchor == null) {
            return
        }
        // Posted to the anchor's message queue, so the anchor width is read later rather than
        // during this call.
        anchor.post(object : Runnable {
            override fun run() {
                val anchorWidth = anchor.width
                mPopupWindow.contentView.measure(
                    makeDropDownMeasureSpec(mPopupWindow.width),
                    makeDropDownMeasureSpec(mPopupWindow.height)
                )
                val menuWidth = mPopupWindow.contentView.measuredWidth
                // The offset centers the content on the anchor. For example, anchor 300 and
                // content 200 give an offset of 50; content wider than the anchor gives a negative
                // offset.
                val offset = (anchorWidth - menuWidth) / 2
                showAsDropDown(anchor, offset, yOffset)
                anchor.postDelayed(object : Runnable {
                    override fun run() {
                        closePopupWindow()
                    }
                }, displayDuration)
            }
        })
    }

    override fun createPopupWindow(): PopupWindow {
        return PopupWindow(mMenul, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
