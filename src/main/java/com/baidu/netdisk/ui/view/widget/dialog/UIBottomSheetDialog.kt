package com.baidu.netdisk.ui.view.widget.dialog

import com.baidu.netdisk.ui.UIKit
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Built on the application context held by UIKit.app rather than on an Activity.
 */
open class UIBottomSheetDialog : BottomSheetDialog(
    UIKit.app
)
