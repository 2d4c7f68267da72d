package com.baidu.netdisk.platform.widget

/**
 * 对话框点击取消按钮时候需要执行的事件
 */
val CommonDialogCancelListener: () -> Unit = {}
