/*
 * Maps a space id to a numeric space type and builds preference keys scoped by that type, so diff
 * and list state is kept apart per space. getSpaceType reads enterprise mode and the enterprise id
 * from CloudFileContext. getTabScopedKey appends a suffix only for the personal and all-staff
 * types. hasDiffResult combines the two to read a flag from AppConfig.
 */
package com.baidu.netdisk.cloudfile.service

import android.text.TextUtils
import com.baidu.netdisk.cloudfile.base.CloudFileContext
import com.baidu.netdisk.config.AppConfig

object CloudFileDiffUtils {
    @JvmStatic
    fun getSpaceType(spaceId: String?): Int {
        var spaceType = -1
        if (CloudFileContext.getInstance().isEnterpriseSpace()) {
            // In enterprise mode, a spaceId equal to the enterprise id gives 3
            // (SPACE_TYPE_PERSONAL), any other non-empty id gives 2 (SPACE_TYPE_ALL_STAFF), and a
            // null or empty id gives -1; outside enterprise mode the id is ignored and the result
            // is 1.
            spaceType = if (spaceId.isNullOrEmpty()) {
                -1
            } else if (TextUtils.equals(spaceId, CloudFileContext.getInstance().getEnterpriseId())) {
                3
            } else {
                2
            }
        } else {
            spaceType = 1
        }
        return spaceType
    }

    @JvmStatic
    fun getDiffCursorKey(spaceType: Int): String {
        return getTabScopedKey("diff_cursor", spaceType)
    }

    @JvmStatic
    fun getLastDiffTimeKey(spaceType: Int): String {
        return getTabScopedKey("last_diff_time", spaceType)
    }

    @JvmStatic
    fun getDiffResultKey(spaceType: Int): String {
        return getTabScopedKey("diff_result", spaceType)
    }

    @JvmStatic
    fun getLastListPathKey(spaceType: Int): String {
        return getTabScopedKey("last_list_path", spaceType)
    }

    @JvmStatic
    fun getLastListTimeKey(spaceType: Int): String {
        return getTabScopedKey("last_list_time", spaceType)
    }

    /**
     * 判断这个空间下是否有diff
     */
    @JvmStatic
    fun hasDiffResult(spaceId: String?): Boolean {
        // Returns false when the key has never been written for that space.
        return AppConfig.getInstance()
            .getBoolean(getTabScopedKey("diff_result", getSpaceType(spaceId)), false)
    }

    @JvmStatic
    fun getTabScopedKey(key: String, tabType: Int): String {
        // For example, ("diff_cursor", 3) gives "diff_cursor_TabPersonal"; types 1, -1 and 4 all
        // return the bare key and so share one stored value.
        return when (tabType) {
            CloudFileSpaceConstants.SPACE_TYPE_PERSONAL -> "${key}_TabPersonal"
            CloudFileSpaceConstants.SPACE_TYPE_ALL_STAFF -> "${key}_TabAllStaff"
            else -> key
        }
    }

}
