package com.baidu.netdisk.ui.view.widget.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Built on the caller's Activity context: a dialog's window needs the Activity's window token.
 */
open class UIBottomSheetDialog(context: Context) : BottomSheetDialog(
    context
)
