/*
 * Declares the dependency that returns the cookie string for a given URL.
 */
package com.baidu.netdisk.cloudfile.base

/**
 * 需要曝光外部的方法
 */
interface CloudFileBaseCookie {

    fun getCookie(cookieUrl: String): String
}
