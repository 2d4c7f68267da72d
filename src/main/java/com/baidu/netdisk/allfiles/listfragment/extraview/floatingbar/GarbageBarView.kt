/*
 * Shows the garbage-clean guide strip. It inflates its layout into itself, hides the guide on
 * close, and on the clean action hides it and opens the garbage screen through UiRouterHelper.
 * Whether the guide should appear is left to GarbageBar.checkGarbageGuide, which receives the
 * guide layout.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper
import com.baidu.netdisk.filelist.extraview.IFloatingBarView
import com.baidu.netdisk.filesystemcommon.R

class GarbageBarView(private val activity: Activity, private val garbageBar: GarbageBar?) :
    LinearLayout(activity), IFloatingBarView<Any, GarbageBar> {

    init {
        initUI()
    }

    fun initUI() {
        val view = LayoutInflater.from(activity).inflate(R.layout.my_netdisk_garbage_clean_guide, this)
        val garbageLayout: View? = view.findViewById(R.id.garbage_layout)
        val close = view.findViewById<View>(R.id.close_clean_guide)
        val toClean = view.findViewById<View>(R.id.to_clean_garbage)
        // Closing only hides the layout in this view instance; nothing is recorded.
        close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                garbageLayout?.visibility = View.GONE
            }
        })

        toClean?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                garbageLayout?.visibility = View.GONE

                activity?.let {
                    UiRouterHelper.startGarbageMainActivity(activity)
                }

            }

        })

        // When the layout id is not found or the bar is null, no check runs.
        garbageLayout?.let {
            garbageBar?.checkGarbageGuide(it)
        }
    }

    override fun onCreateView(): View {
        return this
    }

    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {
    }

    override fun onDetached(view: View?) {
    }

}
