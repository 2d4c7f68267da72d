/*
 * Decides whether a raw cached list can be treated as a list of a given type, judging only by its
 * first element. A null or empty list fails.
 */
package com.bralatec.library.objectpersistence.repository

fun <T> List<*>?.hasElementsOf(type: Class<T>): Pair<Boolean, List<T>?> {
    if (this == null) return Pair(false, null)
    return checkListType(type)
}

private fun <U, T> List<U>.checkListType(type: Class<T>): Pair<Boolean, List<T>?> {
    val result = type.isInstance(this.getOrNull(0))
    if (!result) {
        return Pair(false, null)
    }
    @Suppress("unchecked_cast")
    return Pair(true, this as List<T>)
}
