/*
 * Collects the dialog's options through chained with-methods, each returning this same builder.
 * create hands the builder itself to the dialog, which reads its fields during construction. The
 * text resource fields default to -1, meaning the layout's own text is kept.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.app.Activity

class SingleChoiceListDialogBuilder {

    /**
     * Initial highlighted row; 0 selects the first item.
     */
    var selectPosition: Int = 0

    var cancelTextRes = -1

    var confirmTextRes = -1

    var titleTextRes = -1

    var contentArray: Array<String>? = null

    fun withCancelTextRes(cancelTextRes: Int): SingleChoiceListDialogBuilder {
        this.cancelTextRes = cancelTextRes
        return this
    }

    fun withConfirmTextRes(confirmTextRes: Int): SingleChoiceListDialogBuilder {
        this.confirmTextRes = confirmTextRes
        return this
    }

    fun withTitleTextRes(titleTextRes: Int): SingleChoiceListDialogBuilder {
        this.titleTextRes = titleTextRes
        return this
    }

    fun withContentArray(content: Array<String>): SingleChoiceListDialogBuilder {
        this.contentArray = content
        return this
    }

    fun withSelectPosition(position: Int): SingleChoiceListDialogBuilder {
        this.selectPosition = position
        return this
    }

    fun create(activity: Activity): SingleChoiceListDialog {
        return SingleChoiceListDialog(activity, this)
    }
}
