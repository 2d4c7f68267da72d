/*
 * Shows a bottom-anchored, full-width dialog with a title, cancel and confirm buttons, and the
 * builder's strings as a list with one selectable row. The init block inflates the layout, then
 * initView applies the builder's text resources and array and wires the list, then popWindow sizes
 * the window. The listener setters need initView to have bound the buttons, which happens during
 * construction. Row clicks update both the adapter's highlight and mSelectPosition, which is the
 * position confirm reports.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.log.Logger2

class SingleChoiceListDialog(var mActivity: Activity, private val mBuilder: SingleChoiceListDialogBuilder) : Dialog(mActivity, R.style.BaiduNetDiskCompatDialogTheme) {

    /**
     * Kept apart from the adapter's copy so the confirm click can report it. It is seeded from the
     * builder before the views are built.
     */
    private var mSelectPosition: Int = 0

    private lateinit var mCancelView: TextView
    private lateinit var mConfirmView: TextView
    private lateinit var mDialogTitleView: TextView

    private lateinit var mListContentView: ListView

    private lateinit var mListAdapter: ListArrayAdapter

    private var mListContentArray: Array<String>? = null

    private fun initView() {
        mCancelView = findViewById<View>(R.id.alertdialog_btn_cancel) as TextView
        mConfirmView = findViewById<View>(R.id.alertdialog_btn_confirm1) as TextView
        mDialogTitleView = findViewById<View>(R.id.txt_confirmdialog_title) as TextView
        mListContentView = findViewById<View>(R.id.list_content_view) as ListView
        mListContentView.choiceMode = ListView.CHOICE_MODE_SINGLE
        // -1 is the builder's default for an unset text, so the layout's own text is kept.
        if (-1 != mBuilder.cancelTextRes) {
            mCancelView.setText(mBuilder.cancelTextRes)
        }
        if (-1 != mBuilder.confirmTextRes) {
            mConfirmView.setText(mBuilder.confirmTextRes)
        }
        if (-1 != mBuilder.titleTextRes) {
            mDialogTitleView.setText(mBuilder.titleTextRes)
        }
        val contentArray = mBuilder.contentArray
        mListContentArray = contentArray
        if (null != contentArray) {
            mListAdapter = ListArrayAdapter(mActivity, R.layout.single_choice_list_item, R.id.item_text, contentArray)
            mListAdapter.setSelectPosition(mBuilder.selectPosition)
            mListContentView.adapter = mListAdapter
        }
        mListContentView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Both positions are updated together so the highlighted row matches the one
                // confirm reports.
                mListAdapter.setSelectPosition(position)
                mSelectPosition = position
                Logger2.d("SingleChoiceListDialog", "选中postion " + position)
            }
        }
    }

    private fun popWindow() {
        val window = window
        if (null != window) {
            // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog span the
            // bottom edge; its height follows the content.
            window!!.setGravity(Gravity.BOTTOM)
            window!!.decorView.setPadding(0, 0, 0, 0)
            var attributes: WindowManager.LayoutParams? = window!!.attributes
            if (null == attributes) {
                attributes = WindowManager.LayoutParams()
            }
            attributes!!.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.attributes = attributes
        }
    }

    fun setCancelClickListener(listener: View.OnClickListener) {
        mCancelView.setOnClickListener(listener)
    }

    fun setConfirmClickListener(listener: OnConfirmClickListener) {
        mConfirmView.setOnClickListener {
            // The position is read at click time, not at registration, so later row clicks count.
            // With selection 2, the listener gets 2 and the third string.
            listener.onConfirm(mSelectPosition, mListAdapter.getItem(mSelectPosition)!!)
        }
    }

    init {
        mSelectPosition = mBuilder.selectPosition
        setContentView(R.layout.single_choice_list_dialog_layout)
        initView()
        popWindow()
        setCanceledOnTouchOutside(false)
    }
}
