/*
 * Holds one selection menu entry's tag, icons, label, enable flag and subscript icon value. The
 * secondary constructor turns resource ids into a skinned drawable and an application string, then
 * delegates to the primary constructor.
 */
package com.baidu.netdisk.filelist.selectionfunction

import android.graphics.drawable.Drawable
import com.baidu.netdisk.kernel.BaseApplication
import com.bralatec.themeskin.util.SkinResourcesUtils

data class SelectionMenuInfo (val tag: String, var bottomIcon: Drawable, var moreIcon: Drawable, var text: String,
                              var enable: Boolean = true, var subscriptIcon: Int = -1) {

    /**
     * Keeps the same defaults as the primary constructor: enabled, and a subscript icon of -1.
     */
    constructor(tag: String, bottomIconRes: Int, moreIconRes: Int, textRes: Int,
                enable: Boolean = true, subscriptIcon: Int = -1):
            this(tag,
                    SkinResourcesUtils.getDrawable(bottomIconRes),
                    SkinResourcesUtils.getDrawable(moreIconRes),
                    BaseApplication.mContext.getString(textRes),
                    enable, subscriptIcon)
}
