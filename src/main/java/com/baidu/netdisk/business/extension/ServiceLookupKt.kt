/*
 * Resolves a service through the application context, so getServiceFromContext's rule applies:
 * only IMyPoint resolves, and any other type throws IllegalArgumentException.
 */
package com.baidu.netdisk.business.extension

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

inline fun <reified T : Any> AndroidViewModel.getService(): T {
    return (getApplication<Application>() as Context).getServiceFromContext<T>()
}
