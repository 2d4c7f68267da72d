/*
 * Wraps a list of JSON strings as a read-only list that decodes each element into the given type
 * only when that element is read.
 */
package com.bralatec.library.objectpersistence.repository

import com.bralatec.library.objectpersistence.utils.JsonTools
import com.bralatec.library.objectpersistence.utils.ReadOnlyArrayData

internal class JsonObjectList<T>(
    private val items: List<String?>,
    private val type: Class<T>
) : ReadOnlyArrayData<T>() {
    override fun count(): Int {
        return items.size
    }

    override fun get(index: Int): T {
        // An index out of range or a null entry gives null instead of a decoded object.
        return items.getOrNull(index)?.let { JsonTools.fromJson(it, type) } as T
    }
}
