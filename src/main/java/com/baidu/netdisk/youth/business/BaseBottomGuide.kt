/*
 * Base for bottom-sheet guide dialogs that applies a fixed untitled sheet style and makes both
 * dismiss paths ignore exceptions.
 */
package com.baidu.netdisk.youth.business

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomGuide : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.NetDisk_BottomSheetBZGuide)
        super.onCreate(savedInstanceState)
    }

    override fun dismissAllowingStateLoss() {
        // Exceptions thrown while dismissing are swallowed, so a call at an awkward moment does
        // not crash.
        runCatching {
            super.dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        runCatching {
            super.dismiss()
        }
    }
}
