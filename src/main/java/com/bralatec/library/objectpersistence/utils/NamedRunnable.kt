/*
 * Wraps a lambda as a Runnable whose toString shows the given name plus its hash code.
 */
package com.bralatec.library.objectpersistence.utils

data class NamedRunnable(
    private val name: String,
    private val block: () -> Unit
) : Runnable {
    override fun run() {
        block.invoke()
    }

    override fun toString(): String {
        return "$name-${this.hashCode()}"
    }
}
