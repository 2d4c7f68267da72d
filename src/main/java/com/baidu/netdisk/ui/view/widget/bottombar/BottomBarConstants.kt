package com.baidu.netdisk.ui.view.widget.bottombar

/**
 * 底部栏相关常量配置
 */
const val maxColumns = 5  // 最大列数
