/*
 * Decides whether a dotted GL version string is at least a required minimum by comparing its
 * numeric parts from left to right.
 */
package com.baidu.netdisk.opengl

import com.torsavio.kotlin.extension.d

/**
 * 检测OpenGl版本是否是当前设备版本的区间内。
 */
object GlVersionChecker {

    fun checkVersion(currentVersionStr: String, miniVersionStr: String?) : Boolean {
        d("checkVersion miniVersionStr=$miniVersionStr, currentVersionStr=$currentVersionStr")
        if (miniVersionStr == null) {
            return true
        }
        val miniVersion = runCatching { miniVersionStr.split(".").map(String::toInt) }.getOrNull() ?: return false
        val currentVersion = runCatching { currentVersionStr.split(".").map(String::toInt) }.getOrNull() ?: return false
        // The first unequal part decides the result. A part missing from the current version
        // counts as 0, so "2" meets "2.0", and "3.1" passes "2.0" because 3 > 2. Non-numeric input
        // has already returned false above.
        miniVersion.forEachIndexed { index, value ->
            val currentValue = currentVersion.getOrNull(index) ?: 0
            when {
                value > currentValue -> return false
                currentValue > value -> return true
            }
        }
        return true
    }
}
