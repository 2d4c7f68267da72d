/*
 * Lazily creates one Handler bound to the main looper and shares it across the module.
 */
package com.bralatec.library.objectpersistence.utils

import android.os.Handler
import android.os.Looper

private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

internal val mainHandler: Handler
    get() = mainHandlerLazy.value
