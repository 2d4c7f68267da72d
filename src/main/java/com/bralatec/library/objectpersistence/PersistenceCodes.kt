/*
 * Integer result codes: zero means success, failures are negative, and key, value, I/O and
 * serialization errors start at -100.
 */
package com.bralatec.library.objectpersistence

object PersistenceCodes {
    const val SUCCESS = 0
    const val ERROR_FAILURE = -1
    const val ERROR_NOT_FOUND = -2
    const val ERROR_TYPE_MISMATCH = -3
    const val ERROR_CLOSED = -4

    const val ERROR_INVALID_KEY = -100
    const val ERROR_INVALID_VALUE = -101
    const val ERROR_IO = -102
    const val ERROR_SERIALIZATION = -103
}
