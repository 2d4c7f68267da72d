/*
 * Base for a named group of ViewItem rows that each subclass supplies.
 */
package com.baidu.searchbox.debug.data

abstract class DebugItem {
    abstract val groupName: String
    abstract val children: List<ViewItem>
}
