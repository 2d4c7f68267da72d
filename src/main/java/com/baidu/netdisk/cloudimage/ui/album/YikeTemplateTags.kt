/*
 * Groups bracketed placeholder strings, e.g. "[PN]" and "[VG]", as compile-time constants that
 * callers can reference instead of literals.
 */
package com.baidu.netdisk.cloudimage.ui.album

object YikeTemplateTags {

    const val TAG_PRIMARY_NAME = "[PN]"

    const val TAG_SUB_SECONDARY_NAME = "[SSN]"

    const val TAG_SUB_PRIMARY_NAME = "[SPN]"

    const val TAG_VIDEO_NAME = "[VN]"

    const val TAG_PRIMARY_GROUP = "[PG]"

    const val TAG_SUB_SECONDARY_GROUP = "[SSG]"

    const val TAG_SUB_PRIMARY_GROUP = "[SPG]"

    const val TAG_VIDEO_GROUP = "[VG]"
}
