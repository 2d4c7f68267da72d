/*
 * Declares lookups of string values by primary key, plus a byte-count property.
 */
package com.bralatec.library.objectpersistence.persistence

interface IStringLocal {
    fun indexOfValue(
        primaryKey: String,
        value: String,
    ): Int

    val cacheBytes: Long

    fun queryEntry(primaryKey: String): Pair<Int, String?>
}
