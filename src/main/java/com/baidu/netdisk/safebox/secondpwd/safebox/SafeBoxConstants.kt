/*
 * Holds the preference key marking that safe box info was displayed.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox

private const val MAX_PROGRESS = 100

/**
 * 保险箱副标题，第一次打开展示
 */
const val FIRST_DISPLAY_SAFEBOX_INFO = "first_display_safebox_info"
