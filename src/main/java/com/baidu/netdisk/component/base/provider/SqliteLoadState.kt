/*
 * Exposes a package-level loaded flag, backed by a private field that starts false.
 */
package com.baidu.netdisk.component.base.provider

private var isSoLoaded = false

var isLoaded: Boolean
    get() {
        return isSoLoaded
    }
    set(b) {
        isSoLoaded = b
    }
