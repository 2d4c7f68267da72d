/*
 * Holds process-wide UI settings: API-level flags, the Application, a debug switch, and setters
 * that pass log and resource delegates to their singletons. init must run before anything reads
 * app, because the lateinit property throws until it is assigned, and init also sets up the float
 * view manager.
 */
package com.baidu.netdisk.ui

import android.app.Application
import android.os.Build
import com.baidu.netdisk.ui.utils.log.IUIKitLog
import com.baidu.netdisk.ui.utils.log.Logger
import com.baidu.netdisk.ui.utils.resources.IUIKitResources
import com.baidu.netdisk.ui.utils.resources.ResourceHelper
import com.baidu.netdisk.ui.view.widget.floatview.FloatViewManager

object UIKit {
    val isAtLeastLollipop: Boolean
        get() = hasLollipop

    /**
     * Computed once, when the object is first accessed.
     */
    private val hasLollipop: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    val isAtLeastPie: Boolean
        get() = hasPie

    private val hasPie: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    lateinit var app: Application

    var debug = false


    fun init(application: Application) {
        app = application
        initFloatView()
    }

    fun setLogDelegate(delegate: IUIKitLog) {
        Logger.instance.setDelegate(delegate)
    }

    fun setResourcesDelegate(resources: IUIKitResources) {
        ResourceHelper.instance.setDelegate(resources)
    }

    fun setResourcesMode(resMode: Boolean) {
        ResourceHelper.instance.setResourcesMode(resMode)
    }

    private fun initFloatView() {
        FloatViewManager.getInstance().init()
    }
}
