/*
 * Bundles the activity, request code and optional callback that Router.navigate hands to ARouter
 * when the caller wants a result.
 */
package com.baidu.netdisk.router

import android.app.Activity
import com.alibaba.android.arouter.facade.callback.NavigationCallback

data class ActivityRouterCallback(
    val activity: Activity,
    val requestCode: Int,
    val navigationCallback: NavigationCallback?
){
    override fun toString(): String =
        "CallBackInfo(activity=$activity, requestCode=$requestCode, callback=$navigationCallback)"
}
