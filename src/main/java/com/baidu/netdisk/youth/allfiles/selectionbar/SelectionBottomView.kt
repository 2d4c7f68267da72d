/*
 * Builds a horizontal bottom bar with one tappable icon-and-text item per selection function.
 * createView must run first: it stores the activity and creates the container once, and later
 * calls return that same container. setFunctions then rebuilds the items, and show and hide toggle
 * the bar's visibility.
 */
package com.baidu.netdisk.youth.allfiles.selectionbar

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.ExcludedSelectionFunction
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.selectionfunction.BaseSelectionFunction
import com.baidu.netdisk.filesystem.youth.R
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.torsavio.kotlin.extension.Tag

@Tag("SelectionFunctionBottomView")
internal open class SelectionBottomView : ISelectionFunctionView<CloudFile> {
    private var activity: Activity? = null

    private var container: LinearLayout? = null

    override fun setFunctions(selectionFunctions:List<BaseSelectionFunction<CloudFile>>) {
        // An empty list returns before clearing, so the previous items stay on screen.
        if (selectionFunctions.isNullOrEmpty()) return
        val functions = selectionFunctions.filter {
            it !is ExcludedSelectionFunction

        }

        // Items are cleared even when activity is null, which leaves the bar empty.
        container?.removeAllViews()
        for(function in functions){
            val selectionItem = function.option
            activity?.apply {
                val inflater = LayoutInflater.from(this)
                val view = inflater.inflate(R.layout.youth_bottom_function_item,null,false)
                view.findViewById<ImageView>(R.id.icon).setImageDrawable(selectionItem.bottomIcon)
                view.findViewById<TextView>(R.id.text).setText(selectionItem.text)
                view.setOnClickListener(
                    ItemClickListener(
                        selectionItem,
                        function,
                        this@SelectionBottomView
                    )
                )
                // The item is inflated with a null parent and has no layout params until addView
                // supplies LinearLayout defaults, so the width and weight are adjusted only after
                // adding.
                container?.addView(view)
                (view.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    weight = 1F
                }
            }
        }
    }

    override fun createView(activity: Activity):View{
        this.activity = activity
        // Reuses the existing container, so repeated calls neither rebuild it nor apply the
        // height, colour or gravity again.
        return container?: LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DimensionUtils.dip2px(activity,82F))
            setBackgroundColor(resources.getColor(R.color.ui_color_gc7))
            container = this
            gravity = Gravity.TOP
        }
    }

    override fun show() {
        container?.visibility = View.VISIBLE
    }

    override fun hide() {
        container?.visibility = View.GONE
    }

}
