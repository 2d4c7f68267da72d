/*
 * Holds a private limit constant of 200000, the same value as the byte cap set on
 * AudioDocEditActivity's editor.
 */
package com.baidu.netdisk.audio.ui

object EditTextLimits {
    private const val NAME_MAX_LENGTH: Int = 200000
}
