package com.baidu.netdisk.platform.widget

/**
 * 对话框点击取消按钮时候需要显示另一个对话框的事件
 */
val CommonDialogCancelShowDialogListener: () -> Unit = {}
