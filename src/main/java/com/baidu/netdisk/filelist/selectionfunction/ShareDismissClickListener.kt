/*
 * Click listener that closes the given dialog, calling dismiss only while the dialog is still
 * showing.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Dialog
import android.view.View

/**
 * 分享弹窗关闭的点击事件监听器
 */
internal class ShareDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.takeIf { d -> d.isShowing }?.dismiss()
    }

}
