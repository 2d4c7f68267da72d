/*
 * Holds the broadcast action, the intent extra keys and the byte size of one gigabyte (2^30 =
 * 1073741824) shared by the guide processors.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox.guide

const val BYTES_PER_GB = 1 shl 30
const val PLACEHOLDER_LONG_1 = 0L
const val PLACEHOLDER_LONG_2 = 0L
const val ACTION_UPDATE_SPACE_INFO = "update_safebox_space_info_action"
const val GUIDE_MODE_EXTRA = "safe_box_guide_mode"
const val GUIDE_VIP_TYPE_EXTRA = "safe_box_guide_vip_type"
