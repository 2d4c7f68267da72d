/*
 * Draws a grid item's selection state. It shows or hides the check ImageView, sets the root
 * background and scales animalView down when the item is selected, or back to full size when it is
 * not.
 */
package com.baidu.netdisk.timeline.view

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.torsavio.kotlin.extension.Tag

@Tag("TimelineSelectedAnimalHelper")
class TimelineSelectedAnimalHelper {

    /**
     * widthRatio is the share of screen width taken off the item width when it shrinks; width must
     * be positive, or the scale is infinite or NaN.
     */
    fun updateSelectionState(showView: Boolean, selected: Boolean, rootView: View, view: ImageView?,
                             animalView:View, width: Int, widthRatio: Float = 0.08F) {
        if (showView) {
            view?.let {
                it.isSelected = selected
                it.show()
            }
        } else {
            view?.let {
                it.isSelected = false
                it.hide()
            }
            rootView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.transparent))
        }

        if (selected) {
            // Whichever branch ran above, this background replaces the earlier one: the selected
            // colour when selected, otherwise 0, fully transparent.
            rootView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.selected_bg))
        } else {
            rootView.setBackgroundColor(0)
        }
        animateScale(
                   selected, animalView,
                  (width - rootView.context.resources.displayMetrics.widthPixels * widthRatio)  / width.toFloat())
    }

    private fun animateScale(selected: Boolean, view: View, scale: Float) {
        val animation: Animation? = view.animation
        // Only legacy Animation objects are checked here; animators started by view.animate() are
        // not seen by this test.
        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            return
        }
        if (selected) {
            // Exact comparison skips restarting the animator once the view already sits at the
            // target scale.
            if (view.scaleX != scale) {
                view.animate().scaleX(scale).scaleY(scale).start()
            }
        } else {
            if (view.scaleX != 1f) {
                view.animate().scaleX(1f).scaleY(1f).start()
            }
        }
    }
}
