/*
 * Holds a file-private page key constant that other files cannot reference.
 */
package com.baidu.netdisk.youth.web.hybrid.constants

private const val wapPage = "wappage"
