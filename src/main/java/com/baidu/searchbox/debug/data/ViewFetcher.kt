/*
 * Callback that builds a View from a Context, held by CustomViewItem.
 */
package com.baidu.searchbox.debug.data

import android.content.Context
import android.view.View

interface ViewFetcher {
    fun createView(context: Context): View
}
