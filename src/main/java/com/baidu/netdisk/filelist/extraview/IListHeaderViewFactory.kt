/*
 * Returns a view for a header this factory supports, or null so the next factory is tried.
 */
package com.baidu.netdisk.filelist.extraview

import androidx.fragment.app.Fragment

interface IListHeaderViewFactory<MODEL> {

  fun createListHeaderView(header: ListHeader<MODEL>, hostFragment: Fragment): IListHeaderView<MODEL, ListHeader<MODEL>>?
}
