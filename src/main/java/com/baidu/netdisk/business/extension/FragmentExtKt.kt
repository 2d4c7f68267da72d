/*
 * ViewModel lookup scoped to the fragment itself or to its host activity.
 */
package com.baidu.netdisk.business.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun<reified T: ViewModel> Fragment.viewModel(): T {
    return ViewModelProvider(this).get(T::class.java)
}

inline fun<reified T: ViewModel> Fragment.activityViewModel(): T? {
    // Returns null instead of throwing when the fragment has no activity.
    return ViewModelProvider(activity ?: return null).get(T::class.java)
}
