/*
 * Decides whether a batch operation is blocked in enterprise space. validate returns true only
 * when three conditions hold: the current directory is the enterprise root, more than one file is
 * selected, and the enterprise is type one. In that case it also records a display event carrying
 * the certified flag as 1 or 0.
 */
package com.baidu.netdisk.filelist.selectionfunction

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.ubc.UBCStatistics

/**
 * Description : 企业空间批量操作限制
 */
class EnterpriseBatchLimitRule : SelectionFunction2<CloudFile>() {

    override fun validate(selectedFiles: List<CloudFile>, currentDir: CloudFile): Boolean {

        if (!currentDir.path.equals(EnterpriseSpaceUtils.getRootPath())) {
            return false
        }

        if (selectedFiles.size > 1 && isEnterpriseBatchLimit()) {
            UBCStatistics.onEventStatistics("3845", "netdisk_tob", "display",
                    "Co_space", "batch_limit", if (EnterpriseConfig.hasCertified()) "1" else "0")
            return true
        }
        return false
    }

    private fun isEnterpriseBatchLimit(): Boolean {
        return EnterpriseConfig.isEnterpriseTypeOne()
    }
}
