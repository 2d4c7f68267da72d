/*
 * Hosts the probationary guide: it inflates its layout into itself and hands the fragment and the
 * guide layout to ProbationaryBar, whose presenter handles the rest.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.filelist.extraview.IFloatingBarView
import com.baidu.netdisk.filesystemcommon.R

class ProbationaryBarView(
    private val fragment: Fragment,
    private val probationaryBar: ProbationaryBar?
) : LinearLayout(fragment.activity), IFloatingBarView<Any, ProbationaryBar> {

    init {
        initUI()
    }

    fun initUI() {
        // The fragment must already have an activity here, since both the superclass constructor
        // and the inflater use it as context.
        val view = LayoutInflater.from(fragment.activity).inflate(R.layout.my_netdisk_probationary_guide, this)
        probationaryBar?.let {
            val guideLayout = view.findViewById<View>(R.id.guide_layout)
            it.createPresenter(fragment, guideLayout)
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
