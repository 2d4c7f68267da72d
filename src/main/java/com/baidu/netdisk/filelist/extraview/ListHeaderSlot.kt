/*
 * Holds the headers shown above a list in full-width and layout-adaptive groups. Each group has
 * pinned slots fixed at construction and an overflow map for other types. Every change hands the
 * flattened, ordered header list to the registered listener.
 */
package com.baidu.netdisk.filelist.extraview

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.i
import com.torsavio.kotlin.extension.v

@Tag("ListHeaderSlot")
class ListHeaderSlot(pinnedFullWidthHeaderTypes: List<String>,
                     pinnedLayoutAdaptiveHeaderTypes: List<String>) {

  /**
   * IGNORE keeps the header already held for a type, while REPLACE overwrites it in the same
   * position.
   */
  enum class AddConflictStrategy {
    IGNORE, REPLACE
  }

  /**
   * Pinned types start with null values, so their keys and their order exist before any header
   * arrives. An empty slot is a null value, not a missing key.
   */
  private val fullWidthHeaderSlots = pinnedFullWidthHeaderTypes.associateWithTo(LinkedHashMap<String, ListHeader<Any>?>()) { null }
  private val layoutAdaptiveHeaderSlots = pinnedLayoutAdaptiveHeaderTypes.associateWithTo(LinkedHashMap<String, ListHeader<Any>?>()) { null }
  /**
   * Types that are not pinned go here in first-insertion order; replacing an existing key does not
   * move it.
   */
  private val fullWidthHeaders = LinkedHashMap<String, ListHeader<Any>?>()
  private val layoutAdaptiveHeaders = LinkedHashMap<String, ListHeader<Any>?>()

  /**
   * Only one listener is held, and registering again replaces the previous one.
   */
  var listener: ((List<ListHeader<Any>>) -> Unit)? = null

  fun registerListener(listener: (List<ListHeader<Any>>) -> Unit) {
    this.listener = listener
  }

  @Suppress("UNCHECKED_CAST")
  fun addFullWidthHeader(header: ListHeader<*>, strategy: AddConflictStrategy) {
    "Adding full width header [${header.type}] #${header.hashCode()}".i()

    if (strategy == AddConflictStrategy.IGNORE) {
      // A pinned slot that still holds null counts as free, so IGNORE only blocks when a header is
      // actually present.
      if (fullWidthHeaderSlots.containsKey(header.type) && fullWidthHeaderSlots[header.type] != null) {
        "In full width slot, ignore".d()
        return
      }
      if (fullWidthHeaders.containsKey(header.type)) {
        "In other full width list, ignore".d()
        return
      }
    }

    if (fullWidthHeaderSlots.containsKey(header.type)) {
      "Added to slot".d()
      fullWidthHeaderSlots[header.type] = header as ListHeader<Any>
    } else {
      "Added to other list".d()
      fullWidthHeaders[header.type] = header as ListHeader<Any>
    }

    "Notifying header added".d()
    listener?.invoke(getAllHeaders())
  }

  fun addLayoutAdaptiveHeader(header: ListHeader<Any>, strategy: AddConflictStrategy) {
    "Adding layout adaptive header [${header.type}] #${header.hashCode()}".i()

    if (strategy == AddConflictStrategy.IGNORE) {
      if (layoutAdaptiveHeaderSlots.containsKey(header.type) && layoutAdaptiveHeaderSlots[header.type] != null) {
        "In adaptive slot, ignore".d()
        return
      }
      if (layoutAdaptiveHeaders.containsKey(header.type)) {
        "In other adaptive list, ignore".d()
        return
      }
    }

    if (layoutAdaptiveHeaderSlots.containsKey(header.type)) {
      "Added to slot".d()
      layoutAdaptiveHeaderSlots[header.type] = header
    } else {
      "Added to other list".d()
      layoutAdaptiveHeaders[header.type] = header
    }

    "Notifying header added".d()
    listener?.invoke(getAllHeaders())
  }

  /**
   * Null types are skipped. One notification covers all the types passed, and none is sent when
   * nothing matched.
   */
  fun removeHeaders(vararg type: String?) {
    "Removing header: [${type.toList()}]".i()
    var removed = false
    type.filterNotNull().forEach {
      if (fullWidthHeaderSlots[it] != null) {
        // Slots are set to null rather than removed, so the pinned type keeps its place for later
        // adds.
        fullWidthHeaderSlots[it] = null
        "Removed from full width slot".d()
        removed = true
      }
      if (layoutAdaptiveHeaderSlots[it] != null) {
        "Removed from adaptive slot".d()
        layoutAdaptiveHeaderSlots[it] = null
        removed = true
      }
      if (fullWidthHeaders.remove(it) != null || layoutAdaptiveHeaders.remove(it) != null) {
        "Removed from other list".d()
        removed = true
      }
    }

    if (removed) {
      "Notifying header removed".d()
      listener?.invoke(getAllHeaders())
    } else {
      "Nothing removed".d()
    }
  }

  /**
   * Notifies every time, even when every group was already empty.
   */
  fun removeAllHeaders() {
    "Removing all headers".i()
    fullWidthHeaderSlots.keys.forEach {
      fullWidthHeaderSlots[it] = null
    }
    fullWidthHeaders.clear()
    layoutAdaptiveHeaderSlots.keys.forEach {
      layoutAdaptiveHeaderSlots[it] = null
    }
    layoutAdaptiveHeaders.clear()

    "Notifying all header removed".d()
    listener?.invoke(getAllHeaders())
  }

  /**
   * The order is full-width slots, other full-width headers, adaptive slots, then other adaptive
   * headers, and empty slots drop out. Example: full-width pins [a, b] with only b filled, plus an
   * unpinned c, give [b, c].
   */
  private fun getAllHeaders(): List<ListHeader<Any>> = listOf(fullWidthHeaderSlots, fullWidthHeaders, layoutAdaptiveHeaderSlots, layoutAdaptiveHeaders)
          .flatMap { it.values }
          .filterNotNull()
          .also { "Current headers: ${it.map { header -> header.type }}".v() }
}
