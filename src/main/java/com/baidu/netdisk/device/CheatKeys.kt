/*
 * Holds the string keys for cheat result maps, plus two cheat type values.
 */
package com.baidu.netdisk.device

object CheatKeys {

    const val HAS_AUTHED = "hasauthed"

    const val CHEAT_TYPE = "cheattype"

    const val FREEZE_TIME = "freezetime"

    const val USE_NEW_STRATEGY = "usenewstrategy"

    const val IS_CHEAT = "ischeat"

    const val IS_MAIN_DEVICE = "ismaindevice"

    const val HAS_MAIN_DEVICE = "hasmaindevice"

    const val DEVICE_NUM = "device_num"

    const val MAIN_DEVICE_NAME = "maindevicename"

    const val NEED_PHONE_AUTH = "needphoneauth"

    const val NORMAL_DEVICE_NUM = "normal_device_num"

    const val SVIP_DEVICE_NUM = "svip_device_num"

    const val REMIND_TYPE = "remindtype"

    /**
     * CheatInfo.generateMapResult puts CHEAT_TYPE_TWO under the CHEAT_TYPE key.
     */
    const val CHEAT_TYPE_ONE = 1
    const val CHEAT_TYPE_TWO = 2

}
