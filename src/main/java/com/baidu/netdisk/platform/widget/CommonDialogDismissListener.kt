package com.baidu.netdisk.platform.widget

/**
 * 对话框消失时候需要执行的事件
 */
val CommonDialogDismissListener: () -> Unit = {}
