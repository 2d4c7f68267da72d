package com.baidu.netdisk.youth.ui

import android.app.Activity
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.youth.permission.R

/**
 * The title bar of the all-files access page (ExternalStorageDescriptionActivity): the common bar
 * with its back button and the page's title.
 */
class SuperPermissionTitleBar(activity: Activity) : CommonTitleBar(activity) {

    init {
        setTitleRes(R.string.super_permission_title)
    }
}
