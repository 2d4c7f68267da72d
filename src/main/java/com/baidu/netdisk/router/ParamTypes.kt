/*
 * Codes that a "<name>RType" query parameter carries to tell Router how to convert that
 * parameter's value.
 */
package com.baidu.netdisk.router

object ParamTypes {
    const val TYPE_INT = "0"
    const val TYPE_FLOAT = "1"
    const val TYPE_LONG = "2"
    const val TYPE_STRING = "3"
    const val TYPE_BOOLEAN = "4"
    const val TYPE_SKIP = "5"

    private const val TYPE_SUFFIX = "RType"
}
