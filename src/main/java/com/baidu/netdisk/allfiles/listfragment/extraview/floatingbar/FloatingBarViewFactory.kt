/*
 * Builds the view for a floating bar by matching its type string against four keys and wrapping
 * the bar in the matching view class. It returns null when the fragment has no activity or the
 * type is unknown, so callers must handle an absent view.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import androidx.fragment.app.Fragment
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip.SelectSizeTipBar
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip.SelectSizeTipBarView
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.extraview.IFloatingBarFactory
import com.baidu.netdisk.filelist.extraview.IFloatingBarView

class FloatingBarViewFactory : IFloatingBarFactory<Any> {
    override fun createFloatingBar(
        floatingBar: FloatingBar<Any>,
        fragment: Fragment
    ): IFloatingBarView<Any, FloatingBar<Any>>? {
        // Two views take the activity and two take the fragment, but with no activity nothing is
        // built, even for the fragment-based views.
        val activity = fragment.activity ?: return null

        return when (floatingBar.type) {
            // The safe casts mean a bar whose type matches but whose class differs reaches the
            // view constructor as null instead of throwing.
            FloatingBarTypes2.SELECT_SIZE_TIP_TYPE -> SelectSizeTipBarView(
                fragment, floatingBar as? SelectSizeTipBar
            ) as? IFloatingBarView<Any, FloatingBar<Any>>
            // GarbageBar reports its type from GarbageBarType, whose value equals this key, so the
            // two constants must stay the same string.
            FloatingBarTypes2.GARBAGE_BAR_TYPE -> GarbageBarView(
                activity,
                floatingBar as? GarbageBar
            ) as? IFloatingBarView<Any, FloatingBar<Any>>
            FloatingBarTypes2.PROBATIONARY_BAR_TYPE -> ProbationaryBarView(
                fragment, floatingBar as? ProbationaryBar
            ) as? IFloatingBarView<Any, FloatingBar<Any>>
            FloatingBarTypes2.ALBUMBACKUP_BAR_TYPE -> AlbumBackupBarView(
                activity, floatingBar as? AlbumBackupBar
            ) as? IFloatingBarView<Any, FloatingBar<Any>>
            else -> null
        }
    }
}
