/*
 * Provides the "more" entry for the edit bottom bar and the options dialog; with no isApplicable
 * override here, whether it shows is left to EditMenuBase.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.bralatec.themeskin.util.SkinResourcesUtils

internal class EditMoreMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag = "EditMoreMenu"

    /**
     * Built once per instance and returned unchanged by both getters; this class never toggles its
     * enabled state.
     */
    private val bottomBarItem = UIEditBottomBar.MenuItem(
        tag,
        R.drawable.edit_tools_more,
        R.string.quick_action_more,
        clickListener
    )

    private val dialogItem = DialogItem(
        BaseApplication.mContext.getString(R.string.quick_action_more),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_more),
        clickListener
    )

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
