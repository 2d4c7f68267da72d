package com.baidu.netdisk.ui.cloudfile.editmenu

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.enterprise.EnterpriseConfig

/**
 * Description: 项目内通用菜单过滤器
 */
object EditMenuFilters {
    // 非共享目录下的文件，且满足企业配置时为 true
    val pathFilter : (CloudFile) -> Boolean = {
        !it.path.startsWith("/_pcs_.appdata/ent/sharedir/") && EnterpriseConfig.isEnterpriseTypeOne()
    }
}
