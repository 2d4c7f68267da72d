/*
 * Fills an Intent, or a new empty one, by running an IntentScope block on it and returning it.
 */
package com.torsavio.kotlin.extension

import android.content.Intent

operator fun Intent.invoke(init: IntentScope.() -> Unit) =
    apply {
        IntentScope(this).init()
    }

fun Intent(init: IntentScope.() -> Unit) =
    Intent().invoke(init)
