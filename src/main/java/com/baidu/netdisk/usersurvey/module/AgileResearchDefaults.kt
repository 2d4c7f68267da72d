package com.baidu.netdisk.usersurvey.module

/**
 * The -1 values mark a field as absent from the JSON. ZERO_INT is the default for has_shown, which
 * is stored only in the database.
 */
object AgileResearchDefaults{

    // int UNSET value.
    const val UNSET_INT: Int = -1

    // int ZERO value.
    const val ZERO_INT: Int = 0

    // long UNSET value.
    const val UNSET_LONG: Long = -1
}
