/*
 * Click handler that closes the dialog from the given ActionSheetDialog while it is showing. It
 * passes removeSpecialSuffix as the title transform each time it asks for the dialog.
 */
package com.baidu.netdisk.document.ui.view

import android.view.View
import com.baidu.netdisk.ui.widget.dialog.ActionSheetDialog
import com.baidu.netdisk.wpfile.removeSpecialSuffix

/**
 * 点击时若更多菜单弹窗正在显示则将其关闭
 */
internal class DocumentMoreClickListener(private val builder: ActionSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (builder.createDialog { title -> title.removeSpecialSuffix() } != null) {
            val editMoreDialog = builder.createDialog { title -> title.removeSpecialSuffix() }
            if (editMoreDialog.isShowing == true) {
                // The dismiss acts on whatever this third createDialog call returns.
                builder.createDialog { title -> title.removeSpecialSuffix() }.dismiss()
            }
        }
    }
}
