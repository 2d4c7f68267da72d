package com.baidu.netdisk.platform.widget

/**
 * 对话框显示时候需要执行的事件
 */
val CommonDialogShowListener: () -> Unit = {}
