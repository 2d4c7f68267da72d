package com.baidu.neidisk.model

// JSON key of a prefetch entry's unique id
const val PRELOAD_UNIQUE_ID_KEY = "preload_unique_id"

/**
 * Unused private constants, visible only inside this file.
 */
private const val DEFAULT_VERSION = 1
private const val AWAIT_TIMEOUT_MS = 1500L
