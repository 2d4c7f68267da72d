/*
 * Returns CommonDBConfig.getEnabledCustomSQLite(), passed through d labelled as the filename
 * FTS-table check.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.common.db.base.CommonDBConfig
import com.torsavio.kotlin.extension.d

internal object IClosure5 : () -> Boolean {
    override fun invoke(): Boolean {
        return CommonDBConfig.getEnabledCustomSQLite().d("文件名fts表是否存在")
    }
}
