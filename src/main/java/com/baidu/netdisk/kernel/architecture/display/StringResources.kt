/*
 * Resolves a string resource id through the application context held by BaseApplication.
 */
package com.baidu.netdisk.kernel.architecture.display

import com.baidu.netdisk.kernel.BaseApplication

fun getString(id: Int): String {
    return BaseApplication.mContext.getString(id)
}
