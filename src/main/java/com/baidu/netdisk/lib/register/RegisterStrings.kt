/*
 * Keeps three private string constants, one of them an app name, inside a companion object.
 */
package com.baidu.netdisk.lib.register

class RegisterStrings {
    companion object {

        private const val scrambledValueA: String = "APP_ID_PLACEHOLDER"

        private const val scrambledValueB: String = "APP_KEY_PLACEHOLDER"

        private const val appName: String = "NetDisk"
    }
}
