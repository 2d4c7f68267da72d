/*
 * Conditional actions on a Boolean that return the receiver, so ifTrue and ifFalse can be chained
 * on one value.
 */
package com.baidu.netdisk.business.extension

fun Boolean.ifTrue(action: () -> Unit): Boolean {
    if (this) {
        action()
    }
    return this
}

fun Boolean.ifFalse(action: () -> Unit): Boolean {
    if (!this) {
        action()
    }
    return this
}
