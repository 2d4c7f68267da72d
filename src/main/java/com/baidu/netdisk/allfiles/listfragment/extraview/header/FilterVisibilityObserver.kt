/*
 * Shows the search filter view when the observed value is true and hides it as GONE for false or
 * null.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import android.view.View
import androidx.lifecycle.Observer
import com.baidu.netdisk.component.base.databinding.SearchFilterHolder

internal class FilterVisibilityObserver<T>(
    private val searchFilterHolder: SearchFilterHolder
) : Observer<T> {

    override fun onChanged(t: T) {
        // A non-null value that is not a Boolean makes this cast throw ClassCastException.
        applyVisibility(t as Boolean?)
    }

    fun applyVisibility(b: Boolean?) {
        searchFilterHolder.filter.visibility = if (b == true) View.VISIBLE else View.GONE
    }
}
