/*
 * Mutable holder for one document entrance: a convert option plus optional display fields.
 */
package com.baidu.netdisk.document

class DocumentConfigEntrance(var convertOption: Int) {

    /**
     * Stays -1 until a caller assigns a type.
     */
    var showType = -1

    var iconUrl: String?  = null

    var displayName :String? = null

    var swanUrl :String? = null

}
