/*
 * Pairs the mark icon with the tip text view that the tip handlers update.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.widget.ImageView
import android.widget.TextView

internal data class VideoMarkLayout(val markIcon: ImageView, val markTip: TextView) {
}
