package com.bralatec.library.objectpersistence.config

/**
 * Holds the message code that marks delayed config commit messages.
 */
object MessageConstants {
    const val COMMIT_WHAT = 11271
}
