/*
 * Shows the shared-folder tip strip and forwards taps on it to ShareBar.onClick; unlike the other
 * bar views here, it requires a non-null bar.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.extraview.IFloatingBarView
import com.baidu.netdisk.filesystemcommon.R

/**
 * @description:共享目录小黄条
 */
class ShareInfoBarView(private val activity: Activity, private val topBar: ShareBar) :
    LinearLayout(activity), IFloatingBarView<CloudFile, ShareBar> {
    init {
        initUI()
    }

    fun initUI() {
        LayoutInflater.from(activity).inflate(R.layout.layout_share_tips, this)
        // Set after inflating, so the inflated children are stacked top to bottom.
        orientation = VERTICAL
        // The listener sits on this container, so a tap on the strip that no child consumes
        // reaches the bar.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                topBar.onClick()
            }
        })
    }

    override fun onCreateView(): View {
        return this
    }

    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {

    }

    override fun onDetached(view: View?) {
    }
}
