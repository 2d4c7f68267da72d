/*
 * Removes, in place, each HashMap entry the filter accepts, using the iterator's remove so the
 * loop stays valid, and returns the same map.
 */
package com.torsavio.kotlin.extension

import java.util.HashMap

fun <K, V> HashMap<K, V>.removeIfMatch(filter: (K, V) -> Boolean): HashMap<K, V> {
    with(this.iterator()) {
        while (hasNext()) {
            val entry = next()
            if (filter(entry.key, entry.value)) {
                remove()
            }
        }
    }
    return this
}
