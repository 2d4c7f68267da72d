/*
 * Holds one string key constant that can be read without creating an instance.
 */
package com.baidu.netdisk.lib.space

class SpaceConfig {
    companion object{
        const val ENTERPRISE_SPACE_KEY = "key_exitst_enter_prise_space"
    }
}
