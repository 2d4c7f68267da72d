/*
 * Exposes an indexed collection that callers read by position, with count reporting its size.
 */
package com.bralatec.library.objectpersistence.utils

interface ArrayValue<U> {
    fun get(index: Int): U

    fun count(): Int
}
