/*
 * True if str equals any Int in ints; entries of other types, such as 5L, never match.
 */
package com.baidu.netdisk.ocr.util

fun containsInt(str: Int,vararg ints: Any):Boolean {
    var result = false
    for(i in ints) {
        if(i is Int) {
            if (str == i) {
                result = true
                break
            }
        }
    }
    return result
}
