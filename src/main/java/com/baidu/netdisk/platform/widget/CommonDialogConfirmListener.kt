package com.baidu.netdisk.platform.widget

/**
 * 对话框点击确定按钮时候需要执行的事件
 */
val CommonDialogConfirmListener: () -> Unit = {}
