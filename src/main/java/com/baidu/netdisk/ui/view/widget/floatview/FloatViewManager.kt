package com.baidu.netdisk.ui.view.widget.floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.netdisk.ui.UIKit
import java.lang.ref.WeakReference

/**
 * Shows floating views (the UI kit's toasts) over the activity in front: init() follows the app's
 * activities, addView puts a view into the front activity's content frame, removeView takes it out.
 */
class FloatViewManager private constructor() : Application.ActivityLifecycleCallbacks {

    private var front: WeakReference<Activity>? = null
    private var followed: Application? = null

    fun init() {
        if (followed !== UIKit.app) {
            followed = UIKit.app
            UIKit.app.registerActivityLifecycleCallbacks(this)
        }
    }

    fun addView(view: View, params: FrameLayout.LayoutParams) {
        val content = front?.get()?.findViewById<ViewGroup>(android.R.id.content) ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        content.addView(view, params)
    }

    fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun onActivityResumed(activity: Activity) {
        front = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (front?.get() === activity) {
            front = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val INSTANCE = FloatViewManager()

        @JvmStatic
        fun getInstance(): FloatViewManager = INSTANCE
    }
}
