/*
 * Declares a file-private timeout of 30000 milliseconds.
 */
package com.bralatec.library.objectpersistence.repository

private const val TIMEOUT_MS: Long = 30000
