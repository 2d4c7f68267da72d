/*
 * Declares storage of ordered string lists under a primary and second key, read back as a closable
 * list or null.
 */
package com.bralatec.library.objectpersistence.persistence


interface IStringArrayLocal {
    fun putStrings(
        primaryKey: String,
        secondKey: String,
        value: List<String?>,
        append: Boolean,
    )

    fun getStrings(
        primaryKey: String,
        secondKey: String,
        descending: Boolean = false,
    ): ContentStringArrayLocal.CursorStringList?
}
