/*
 * Offers batch permission management for selected files. Each getOption call builds a new menu
 * item. execute records a click event and opens the permission-settings activity.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.EnterprisePermissionCaller
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ubc.UBCStatistics

class PermissionsSelectionFunction(
        activity: Activity
) : SelectionFunction<CloudFile>(activity) {


    override fun getOption(): SelectionItem {
        return SelectionItem(
                actionKey = getActionKey(),
                iconResId = R.drawable.bg_dn_ic_files_permissions_management,
                mineResId = R.drawable.bg_dn_ic_files_permissions_management,
                titleResId = R.string.files_permissions
        )
    }

    /**
     * Only an ArrayList selection proceeds. Any other List implementation skips both the
     * statistics event and the activity launch without notice.
     */
    override fun execute(selectedFiles: List<CloudFile>, currentDir: CloudFile) {
        (selectedFiles as? ArrayList<CloudFile>)?.let { files ->
            UBCStatistics.onEventStatistics("3845", "netdisk_tob", "clk",
                    "Co_space", "batch_limit_clk", if (EnterpriseConfig.hasCertified()) "1" else "0")
            // The same list instance received by execute is passed to the permission activity
            // starter.
            EnterprisePermissionCaller.startFilesPermissionsSetActivity(activity, files)
        }
    }

    override fun getActionKey(): String {
        return SelectionFunctionKeys.FILES_BATCH_PERMISSIONS
    }
}
