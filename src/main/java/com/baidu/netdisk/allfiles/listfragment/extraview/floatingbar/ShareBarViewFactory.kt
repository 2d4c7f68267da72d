/*
 * Builds a ShareInfoBarView only for the share bar type, returning null for other types or when
 * the fragment has no activity. The hard cast throws if a bar reports the share type but is not a
 * ShareBar.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import androidx.fragment.app.Fragment
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.extraview.IFloatingBarFactory
import com.baidu.netdisk.filelist.extraview.IFloatingBarView

class ShareBarViewFactory : IFloatingBarFactory<Any> {

    override fun createFloatingBar(
        floatingBar: FloatingBar<Any>,
        fragment: Fragment
    ): IFloatingBarView<Any, FloatingBar<Any>>? {
        val activity = fragment.activity ?: return null
        return if (floatingBar.type == ShareBarType.SHARE_BAR_TYPE) {
            ShareInfoBarView(activity, floatingBar as ShareBar) as? IFloatingBarView<Any, FloatingBar<Any>>
        } else {
            null
        }
    }
}
