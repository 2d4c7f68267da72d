package com.baidu.netdisk.platform.widget

/**
 * 对话提供单个button时候，需要执行的事件
 */
val CommonDialogSingleConfirmListener: () -> Unit = {}
