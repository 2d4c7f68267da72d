/*
 * Holds an application Context and package name in companion-level static fields that any code can
 * read or replace without an instance.
 */
package com.baidu.netdisk.kernel

import android.app.Application
import android.content.Context

class AppContext {
    companion object {
        private var context: Context? = null
        private var packageName: String? = null

        fun getContext(): Context? {
            return context
        }

        fun getPackageName(): String? {
            return packageName
        }

        fun setContext(context: Context?) {
            this.context = context
        }

        fun setPackageName(packageName: String?) {
            this.packageName = packageName
        }
    }

    /**
     * Although this is an instance method, it writes the shared companion fields, so calling init
     * on any instance updates them for every caller.
     */
    fun init(application: Application) {
        context = application
        packageName= application.packageName
    }
}
