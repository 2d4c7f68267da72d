/*
 * Numeric space-type codes with -1 as invalid, plus the two suffixes that match the literals
 * CloudFileDiffUtils appends to tab-scoped keys.
 */
package com.baidu.netdisk.cloudfile.service

/**
 * Space type constants used by CloudFile service.
 */
object CloudFileSpaceConstants {
    const val SPACE_TYPE_OTHER = 4

    const val SPACE_TYPE_PERSONAL = 3

    const val SPACE_TYPE_ALL_STAFF = 2

    const val SPACE_TYPE_NON_ENTERPRISE = 1

    const val INVALID_SPACE_TYPE = -1

    const val TAB_PERSONAL_SUFFIX = "_TabPersonal"

    const val TAB_ALL_STAFF_SUFFIX = "_TabAllStaff"
}
