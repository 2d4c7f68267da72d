/*
 * Builds an edit-mode menu bar that lays out menu items in a grid and shows or hides itself.
 * Assigning menuItems rebuilds every cell from the item layout. show and hide flip isShow and then
 * apply VISIBLE or GONE, either at once or from an animation callback. findMenuView finds a built
 * cell by the tag of its item.
 */
package com.baidu.netdisk.ui.view.widget.bottombar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.gridlayout.widget.GridLayout
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.UIKit
import com.baidu.netdisk.ui.utils.resources.ResourceHelper
import com.baidu.netdisk.ui.view.anim.UIAnimationListener
import com.baidu.netdisk.ui.view.anim.UIViewAnimator
import com.baidu.netdisk.ui.view.layout.UILinearLayout

/**
 * UI Kit 编辑态菜单栏
 */

class UIEditBottomBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : UILinearLayout(context, attr, defStyleAttr) {
    /**
     * Changing these fields after the list is assigned does not touch the built views; they are
     * read only when menuItems is set again.
     */
    open class MenuItem @JvmOverloads constructor(
        var tag: String,
        var icon: Drawable,
        var text: String,
        var clickListener: View.OnClickListener,
        var enable: Boolean = true,
        var subscriptIcon: Int = -1,
    ) {
        /**
         * The icon and text ids are resolved through UIKit.app here, but subscriptIcon stays an id
         * and is resolved later in updateMenuItems.
         */
        @JvmOverloads
        constructor(
            tag: String,
            @DrawableRes icon: Int,
            @StringRes text: Int,
            clickListener: View.OnClickListener,
            enable: Boolean = true,
            @DrawableRes subscriptIcon: Int = -1,
        ) : this(
            tag,
            ResourceHelper.getDrawable(UIKit.app, icon),
            UIKit.app.getString(text),
            clickListener,
            enable,
            subscriptIcon = subscriptIcon
        )
    }

    fun show(animate: Boolean = true) {
        // The early return keeps repeated calls from starting the animation again.
        if (isShow) {
            return
        }

        isShow = true

        clearAnimation()

        if (animate) {
            UIViewAnimator.animate(this)
                .newAnimation()
                .addStartListener(object : UIAnimationListener.Start {
                    override fun onStart() {
                        // Visibility is applied when the animation starts, so the bar is visible
                        // while it runs.
                        updateVisibility()
                    }
                })
                .start()
        } else {
            updateVisibility()
        }
    }

    fun hide(animate: Boolean = true) {
        if (!isShow) {
            return
        }

        isShow = false

        clearAnimation()

        if (animate) {
            // The bar slides down 300 and fades out; it becomes GONE only when the animation
            // stops, so it stays visible until then.
            UIViewAnimator.animate(this)
                .translationY(0f, 300f)
                .alpha(1f, 0f)
                .addStopListener(object : UIAnimationListener.Stop {
                    override fun onStop() {
                        updateVisibility()
                    }
                })
                .start()
        } else {
            updateVisibility()
        }
    }

    var menuItems: List<MenuItem> = emptyList()
        set(value) {
            field = value
            // Every assignment discards all cells and builds new ones, even for an equal list.
            updateMenuItems()
        }
    var isShow: Boolean = false
        /**
         * Only show and hide change this; the initial false does not itself set visibility.
         */
        private set
    /**
     * Inflated without attaching so init can add it with explicit match-parent width and
     * wrap-content height.
     */
    private val gridLayout: GridLayout = LayoutInflater.from(context).inflate(
        R.layout.ui_edit_bottom_bar,
        this,
        false
    ) as GridLayout

    init {
        setBackgroundColor(ResourceHelper.getColor(context, R.color.ui_color_gc36))
        addView(gridLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun findMenuView(tag: String): View? {
        return gridLayout.findViewWithTag(tag)
    }

    private fun updateVisibility() {
        visibility = if (isShow) {
            VISIBLE
        } else {
            GONE
        }
    }

    private fun reCalcLayout() {
        // For example, 3 items give 3 columns and 7 items give 5. This runs only for a non-empty
        // list, so the count is never 0.
        val columnCount = maxColumns.coerceAtMost(menuItems.size)

        if (columnCount != gridLayout.columnCount) {
            gridLayout.columnCount = columnCount
        }
    }

    private fun updateMenuItems() {
        gridLayout.removeAllViews()

        // An empty list leaves the grid empty and keeps its previous column count.
        if (menuItems.isEmpty()) {
            return
        }
        reCalcLayout()

        val columnCount = gridLayout.columnCount

        for (i in menuItems.indices) {
            val child = createItemView()
            // The tag lets findMenuView locate this cell later.
            child.tag = menuItems[i].tag
            val icon = child.findViewById<ImageView>(R.id.ui_id_menu_icon)
            icon.setImageDrawable(menuItems[i].icon)

            val textView = child.findViewById<TextView>(R.id.ui_id_menu_text)
            textView.text = menuItems[i].text
            child.isEnabled = menuItems[i].enable
            child.setOnClickListener(menuItems[i].clickListener)

            val subscriptView = child.findViewById<ImageView>(R.id.iv_subscript)
            // The default of -1 means no badge, since only positive ids are drawn.
            if (menuItems[i].subscriptIcon > 0) {
                subscriptView.setImageDrawable(
                    ResourceHelper.getDrawable(
                        UIKit.app,
                        menuItems[i].subscriptIcon
                    )
                )
            }
            subscriptView.visibility =
                if (menuItems[i].subscriptIcon > 0) View.VISIBLE else View.GONE

            // Cells fill row by row: with 5 columns, index 6 lands in row 1 and column 1.
            val rowSpec = GridLayout.spec(
                i / columnCount,
                1f
            )
            val colSpec = GridLayout.spec(
                i % columnCount,
                1f
            )
            val lp = GridLayout.LayoutParams(
                rowSpec,
                colSpec
            )
            // A zero width with column weight 1f splits the row width equally among the columns.
            lp.width = 0
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

            gridLayout.addView(child, lp)
        }
    }

    private fun createItemView(): View {
        // The bar is passed as parent only so the item's layout params are built; the cell is
        // added to gridLayout by the caller.
        return LayoutInflater.from(context).inflate(
            R.layout.ui_edit_bottom_bar_item,
            this, false
        )
    }
}
