/*
 * Shows a guide dialog with a close button and two action buttons that report to an optional
 * listener.
 */
package com.baidu.netdisk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.UITextView

class FormComputerDirGuideDialog(context: Context) :
    Dialog(context, R.style.BaiduNetDiskDialogTheme) {
    /**
     * Set this before the buttons are tapped; when it is null, both action buttons just dismiss
     * the dialog.
     */
    var listener: DialogActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_form_computer_dir_guide)
        findViewById<UIImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        findViewById<UITextView>(R.id.copy_to_work_space).setOnClickListener {
            // The callbacks return Unit, never null, so dismiss runs only when there is no
            // listener. With a listener, the dialog stays open and the listener receives it to
            // close it.
            listener?.onCopyToWorkSpace(this)
                ?: dismiss()
        }
        findViewById<UITextView>(R.id.go_viewer_detail_info).setOnClickListener {
            listener?.onViewDetailInfo(
                this
            ) ?: dismiss()
        }
    }


    interface DialogActionListener {
        /**
         * 用户点击“复制到工作空间”按钮时的回调
         * @param dialog 触发此操作的Dialog实例
         */
        fun onCopyToWorkSpace(dialog: Dialog)

        /**
         * 用户点击“去查看详情”按钮时的回调
         * @param dialog 触发此操作的Dialog实例
         */
        fun onViewDetailInfo(dialog: Dialog)
    }

}
