/*
 * Decides whether the print entry appears. It never shows in a shared-to-me directory, in
 * enterprise space, or for an empty selection, and it shows only when every selected item is a
 * non-directory of category 3 or 4. Past those checks, a switch from ConstantApiFacade and a
 * boolean read from AppConfig4 decide.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.DialogItem
import com.bralatec.themeskin.util.SkinResourcesUtils

/*
 * 编辑栏打印
 *
 */

class EditPrintMenu(netdiskFileView: INetdiskImageView,
                    clickListener: View.OnClickListener) : EditMenuBase(netdiskFileView, clickListener) {

    private val tag: String = "EditPrintMenu"

    private val bottomBarItem: UIEditBottomBar.MenuItem = UIEditBottomBar.MenuItem("EditPrintMenu",
            R.drawable.edit_tools_print_file_normal,
            R.string.imagepager_bt_print,
            clickListener)

    private val dialogItem: DialogItem
            = DialogItem(BaseApplication.mContext.getString(R.string.imagepager_bt_print),
            SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_print),
            clickListener)

    override fun isApplicable(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {

        if (currentDir.isSharedToMeDirectory() || selectedFiles.isEmpty() || EnterpriseSpaceUtils.isEnterpriseSpace()) {
            return false
        }

        // Collects every item that blocks printing: directories, and files whose category is
        // neither 4 nor 3. A single such item hides the entry for the whole selection.
        val mixList = selectedFiles.filter {
            it.isDirectory() || (it.category != 4 && it.category != 3)
        }

        if (mixList.isNotEmpty()) {
            return false
        }

        // When getAiAppsInitUtilDisabled is true the entry is hidden. Otherwise the boolean stored
        // in AppConfig4 under getAiAppsConfigKey2FileMultiplePrintShow decides, with false passed
        // as the default.
        return if (ConstantApiFacade.getAiAppsInitUtilDisabled()) {
            return false
        } else {
            AppConfig4.getInstance().getBoolean(ConstantApiFacade.getAiAppsConfigKey2FileMultiplePrintShow(), false)
        }
    }

    override fun getBottomBarItem() = bottomBarItem

    override fun getDialogItem() = dialogItem
}
