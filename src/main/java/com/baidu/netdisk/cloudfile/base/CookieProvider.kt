/*
 * Stores the registered cookie factory and invokes it on each getCookieProvider call; it throws
 * UnsupportedOperationException if nothing was registered.
 */
package com.baidu.netdisk.cloudfile.base

object CookieProvider {

    private var cookieFactory: (() -> CloudFileBaseCookie)? = null

    @JvmStatic
    fun setCookieFactory(cookie: (() -> CloudFileBaseCookie)) {
        cookieFactory = cookie
    }

    @JvmStatic
    fun getCookieProvider(): CloudFileBaseCookie {
        return cookieFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseCookie first!")
    }
}
