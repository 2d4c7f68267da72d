/*
 * Produces header views by asking registered factories in turn, binding the header and adding a
 * ListHeaderAttachListener. Views are kept per header type in separate caches for list headers and
 * empty headers. A later header of the same type then rebinds the existing view instead of
 * creating a new one.
 */
package com.baidu.netdisk.filelist.extraview

import android.view.View
import androidx.fragment.app.Fragment
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.i

class ListHeaderManager {

  private val factories: HashSet<IListHeaderViewFactory<Any>> = HashSet()
  private val cachedHeaderViews: HashMap<String, Pair<IListHeaderView<Any, ListHeader<Any>>, View>> = HashMap()
  private val emptyHeaderViews: HashMap<String, Pair<IListHeaderView<Any, ListHeader<Any>>, View>> = HashMap()

  fun createListHeader(header: ListHeader<Any>, hostFragment: Fragment, useCache: Boolean = true): View? {
    "Creating list header [${header.type}], cache config: ${header.isCacheable()} & $useCache".i()
    return obtainView(header, hostFragment, useCache, cachedHeaderViews)
  }

  fun createEmptyHeader(header: ListHeader<Any>, hostFragment: Fragment, useCache: Boolean = true): View? {
    "Creating empty header [${header.type}], cache config: ${header.isCacheable()} & $useCache".i()
    return obtainView(header, hostFragment, useCache, emptyHeaderViews)
  }

  private fun obtainView(header: ListHeader<Any>,
                         hostFragment: Fragment,
                         useCache: Boolean,
                         map: HashMap<String, Pair<IListHeaderView<Any, ListHeader<Any>>, View>>): View? {
    // Without an attached activity nothing is created, looked up or cached.
    if (hostFragment.activity == null) {
      return null
    }

    if (useCache) {
      val cachedView = getCachedView(header, map)
      // A reused view is only rebound, because its attach listener was already added when the view
      // was first created.
      if (cachedView != null) {
        "Cache hit, view #${cachedView.hashCode()}, binding header #${header.hashCode()}".d()
        cachedView.first.bind(header)
        return cachedView.second
      }
    }

    return resolveView(header, hostFragment)?.let { headerView ->
      headerView.onCreateView().also { contentView ->
        "Cache not hit, create new view #${headerView.hashCode()}, binding header #${header.hashCode()}".d()
        headerView.bind(header)
        // The view is cached only when both the caller and the header allow it; with useCache
        // false, any existing entry for this type is left untouched.
        if (useCache && header.isCacheable()) {
          "Caching...".d()
          map[header.type] = headerView to contentView
        }
        contentView.addOnAttachStateChangeListener(ListHeaderAttachListener(header, headerView, hostFragment))
      }
    }
  }

  private fun resolveView(header: ListHeader<Any>, hostFragment: Fragment): IListHeaderView<Any, ListHeader<Any>>? {
    // HashSet iteration order is unspecified, so when several factories accept the header, which
    // one wins is not fixed.
    for (factory in factories) {
      val view = factory.createListHeaderView(header, hostFragment)
      if (view != null) {
        return view
      }
    }
    return null
  }

  private fun getCachedView(header: ListHeader<Any>,
                            map: HashMap<String, Pair<IListHeaderView<Any, ListHeader<Any>>, View>>): Pair<IListHeaderView<Any, ListHeader<Any>>, View>? {
    // Example: a view is cached for type "x", and then a header of type "x" arrives with
    // isCacheable false. That entry is dropped, and a fresh, uncached view is built.
    return if (header.isCacheable()) {
      map[header.type]
    } else {
      map.remove(header.type)
      null
    }
  }

  fun addFactories(vararg factory: IListHeaderViewFactory<Any>): ListHeaderManager {
    if (factory.isNotEmpty()) {
      factories.addAll(factory)
    }
    return this
  }
}
