/*
 * Declares one dependency that supplies a single shared string value on request.
 */
package com.baidu.netdisk.cloudfile.base

/**
 * 基础通用方法接口
 */
interface CloudFileBaseCommon {

    fun getCommonValue(): String
}
