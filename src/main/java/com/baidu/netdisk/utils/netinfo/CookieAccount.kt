/*
 * Contract for a cookie-based account that exposes its credential and uid and accepts cookie
 * updates.
 */
package com.baidu.netdisk.utils.netinfo

interface CookieAccount {
    val bduss: String?
    fun getUid(): String?
    fun updateCookie(cookie: String?, update: Boolean)
}
