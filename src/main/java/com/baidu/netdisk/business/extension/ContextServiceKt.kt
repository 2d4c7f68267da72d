package com.baidu.netdisk.business.extension

import android.content.Context
import com.baidu.netdisk.mypoint.IMyPoint
import com.baidu.netdisk.mypoint.MyPointImpl

// Only the IMyPoint service can be looked up
inline fun <reified T : Any> Context.getServiceFromContext(): T {
    // Any type other than IMyPoint throws, and each call returns a new instance.
    if (T::class != IMyPoint::class) {
        throw IllegalArgumentException("找不到服务"+T::class)
    }
    return MyPointImpl() as T
}
