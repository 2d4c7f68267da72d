package com.baidu.netdisk.platform.widget

import android.view.View

/**
 * 对话框中需要添自定义View时候
 * 执行的事件
 */
val CommonDialogCreateCustomViewListener: (View) -> Unit = {}
