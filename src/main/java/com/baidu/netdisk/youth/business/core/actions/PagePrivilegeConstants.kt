/*
 * Holds the func name that SinglePrivilegePageAction matches to open a preview.
 */
package com.baidu.netdisk.youth.business.core.actions

object PagePrivilegeConstants {
    /*
     *  单个权益js action列表
     */
    // 打开页面
    const val OPEN_ACTION = "open"
}
