/*
 * Positional list over a closable source; call close when finished.
 */
package com.baidu.netdisk.platform.lifecycle

abstract class AbstractCursorList<U> {
    abstract fun get(position: Int): U

    abstract fun count(): Int

    abstract fun close()
}
