/*
 * Collects SimpleItem entries and the autoDismiss flag through chained calls. build then creates a
 * SimpleBottomDialog with a fixed theme, hands it the items and makes it cancelable.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.baidu.netdisk.component.base.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * 简单的底部弹框构造器
 */
class SimpleBottomDialogBuilder(val activity: Context) {

    private val mItems = mutableListOf<SimpleItem>()

    private var autoDismiss: Boolean = false

    /**
     * 添加 item
     */
    fun addItem(@StringRes titleId: Int, @StringRes descId: Int, @DrawableRes iconId: Int, listener: View.OnClickListener?):
            SimpleBottomDialogBuilder {
        val mItem = SimpleItem(listener)
        mItem.name = activity.getString(titleId)
        mItem.desc = activity.getString(descId)
        // -1 means no icon: the drawable stays null and binding clears the row's icon view.
        if (iconId != -1) {
            mItem.setIcon(ThemeSkinLoader.getInstance().getDrawable(iconId))
        }
        mItems.add(mItem)
        return this
    }

    /**
     * 点击后是否自动消失
     */
    fun setAutoDismiss(autoDismiss: Boolean): SimpleBottomDialogBuilder {
        this.autoDismiss = autoDismiss
        return this
    }

    fun build(): SimpleBottomDialog {
        val bottomDialog = SimpleBottomDialog(activity, R.style.BaiduNetDiskCompatDialogTheme, autoDismiss)
        // The builder's own list is passed, not a copy. With autoDismiss, each build wraps these
        // same items' listeners again, and WrapClickListener's unwrapping still calls the original
        // once.
        bottomDialog.setData(mItems)
        bottomDialog.setCancelable(true)
        return bottomDialog
    }

}
