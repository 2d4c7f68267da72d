/*
 * Base row model pairing an optional View with a ViewType tag; the subclasses here all pass a null
 * view.
 */
package com.baidu.searchbox.debug.data

import android.view.View

open class ViewItem(
        var view: View? ,
        var viewType: ViewType
)
