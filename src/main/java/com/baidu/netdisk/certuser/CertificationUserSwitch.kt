/*
 * Treats the certification entry as open when the stored switch is nonzero; it defaults to closed.
 */
package com.baidu.netdisk.certuser

import com.baidu.netdisk.config.PersonalConfig

class CertificationUserSwitch {

    fun isOpen() = PersonalConfig.getInstance().getInt("certification_user_enter_switch", 0) != 0
}
