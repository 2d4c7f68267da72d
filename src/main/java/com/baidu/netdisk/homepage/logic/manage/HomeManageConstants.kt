/*
 * Holds a private default flag of 1, visible only inside this object.
 */
package com.baidu.netdisk.homepage.logic.manage

object HomeManageConstants {
    private const val DEFAULT_FLAG = 1
}
