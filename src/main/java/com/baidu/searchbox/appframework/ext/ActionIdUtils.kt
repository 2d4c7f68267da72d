/*
 * Extension functions that give any IToolBarExt a toolbar whose state lives in a NovelStatistics
 * holder stored in toolBarExtObject. initToolBar must run first: it builds the CommonToolBar and
 * stores it. After that, wrapWithToolBar places the page content above the toolbar, and the intent
 * handlers show or hide the whole bar or single items. Tool selections arrive as a JSON extra of
 * string keys, which TOOL_ID_MAP turns into local item ids. Most invalid input falls back to
 * hiding the mapped items.
 */
package com.baidu.searchbox.appframework.ext

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.baidu.searchbox.toolbar.CommonToolBar
import com.baidu.searchbox.toolbar.OnCommonToolItemClickListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

const val EXTRA_TOOL_BAR_ICONS_KEY = "toolbaricons"
const val TOOLIDS_KEY = "toolids"
const val TIDS_KEY = "tids"
const val SHOW_TOOLBAR_KEY = "showtoolbar"
const val SHOW = "1"

const val MAP_KEY1 = "1"
const val MAP_KEY2 = "2"
const val MAP_KEY3 = "3"
const val MAP_KEY4 = "4"
const val MAP_KEY5 = "5"
const val MAP_KEY6 = "6"
const val MAP_KEY8 = "8"

/**
 * Turns external tool keys into local toolbar item ids. A tool list containing any key not listed
 * here is rejected as a whole.
 */
private val TOOL_ID_MAP = hashMapOf(
    MAP_KEY1 to 7,
    MAP_KEY2 to 8,
    MAP_KEY3 to 9,
    MAP_KEY4 to 10,
    MAP_KEY5 to 13,
    MAP_KEY6 to 15,
    MAP_KEY8 to 18
)

/**
 * Returns null when no holder exists yet or when toolBarExtObject holds some other type.
 */
fun IToolBarExt.getToolBar(): CommonToolBar? {
    return (this.toolBarExtObject as? NovelStatistics)?.toolBar
}

/**
 * Creates the holder on first use, so the setters work in any order. If toolBarExtObject already
 * holds another type, the value is dropped without notice.
 */
fun IToolBarExt.setToolBar(toolBar: CommonToolBar?) {
    if (this.toolBarExtObject == null) {
        this.toolBarExtObject = NovelStatistics()
    }
    (this.toolBarExtObject as? NovelStatistics)?.toolBar = toolBar
}

fun IToolBarExt.getGlobalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener? {
    return (this.toolBarExtObject as? NovelStatistics)?.globalLayoutListener
}

fun IToolBarExt.setGlobalLayoutListener(globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener?) {
    if (this.toolBarExtObject == null) {
        this.toolBarExtObject = NovelStatistics()
    }
    (this.toolBarExtObject as? NovelStatistics)?.globalLayoutListener = globalLayoutListener
}

/**
 * Defaults to false when no holder exists.
 */
fun IToolBarExt.isToolBarShown(): Boolean {
    return (this.toolBarExtObject as? NovelStatistics)?.toolBarShown ?: false
}

fun IToolBarExt.setToolBarShown(toolBarShown: Boolean) {
    if (this.toolBarExtObject == null) {
        this.toolBarExtObject = NovelStatistics()
    }
    (this.toolBarExtObject as? NovelStatistics)?.toolBarShown = toolBarShown
}

/**
 * Every other toolbar function does nothing while getToolBar returns null, so this must run first.
 * Calling it again replaces the stored toolbar.
 */
fun IToolBarExt.initToolBar() {
    // 创建toolbar
    val toolbar = CommonToolBar(
        extContext,
        toolBarItemList,
        toolbarMode)
    // toolbar中item的点击事件
    val self = this
    // Captures the receiver so that clicks are passed back to its onToolBarItemClick.
    toolbar.setItemClickListener(OnCommonToolItemClickListener { view, toolBarItem ->
        self.onToolBarItemClick(view, toolBarItem)
    })
    // 保存toolbar对象
    setToolBar(toolbar)
}

fun IToolBarExt.hideToolBar() {
    getToolBar()?.visibility = View.GONE
}

fun IToolBarExt.showToolBar() {
    getToolBar()?.visibility = View.VISIBLE
}

/**
 * 将toolbar添加到页面中
 *
 * @param contentView 页面内容View
 *
 * @return 包含内容View与toolbar（如已创建）的纵向布局
 */
fun IToolBarExt.wrapWithToolBar(contentView: View): View {
    // 添加toolbar
    val wrapLayout = LinearLayout(extContext)
    wrapLayout.orientation = LinearLayout.VERTICAL
    (contentView.parent as? ViewGroup)?.removeView(contentView)
    // The content is first detached from any earlier parent, because a view can have only one
    // parent. A weight of 1 gives it all the height the toolbar leaves over.
    wrapLayout.addView(
        contentView,
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply { weight = 1f })

    // The toolbar is added last so it sits at the bottom at its wrapped height. Without a toolbar,
    // only the content is wrapped.
    if (getToolBar() != null) {
        (getToolBar()!!.parent as? ViewGroup)?.removeView(getToolBar())
        wrapLayout.addView(
            getToolBar(),
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }
    return wrapLayout
}

/**
 * 是否需要显示toolbar
 */
fun IToolBarExt.handleShowToolBarIntent(intent: Intent?) {
    if (intent == null) {
        return
    }
    // A missing extra means show. Any value other than "1" hides the bar.
    var showToolBar: String = "1"
    if (intent.hasExtra(SHOW_TOOLBAR_KEY)) {
        showToolBar = intent.getStringExtra(SHOW_TOOLBAR_KEY)
    }
    if (SHOW == showToolBar) {
        getToolBar()?.visibility = View.VISIBLE
    } else {
        getToolBar()?.visibility = View.GONE
    }
}

/**
 * Shows only the listed items. For example, {"toolids":["1","2"]} has no tids, so it is expanded
 * to ["4","1","2"]. All three keys map, so every mapped item is hidden and then items 10, 7 and 8
 * are made visible.
 */
fun IToolBarExt.handleToolBarIconsIntent(intent: Intent?) {
    if (intent == null) {
        return
    }
    if (intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
        val toolBarIcons = intent.getStringExtra(EXTRA_TOOL_BAR_ICONS_KEY)
        if (!TextUtils.isEmpty(toolBarIcons)) {
            try {
                val jsonObject = JSONObject(toolBarIcons)
                // A "tids" list is used as given. Only the "toolids" fallback goes through
                // getNewToolIds.
                var toolIds: JSONArray? = jsonObject.optJSONArray(TIDS_KEY)
                if (toolIds == null) {
                    toolIds = jsonObject.optJSONArray(TOOLIDS_KEY)
                    toolIds = getNewToolIds(toolIds)
                }
                if (toolIds == null || toolIds.length() <= 0) {
                    hideAllToolItems()
                    return
                }
                // Lists with more than four tools are treated like empty ones.
                if (toolIds.length() > 4) {
                    hideAllToolItems()
                    return
                }
                val toolIdList: MutableList<String>? = ArrayList()
                toolIds.apply {
                    for (i in 0 until this.length()) {
                        val itemIdStr = getString(i)
                        val itemId = TOOL_ID_MAP[itemIdStr]
                        // One unknown key empties the list, so the early return below leaves every
                        // item as it was.
                        if (itemId == null) {
                            toolIdList?.clear()
                            break
                        } else {
                            toolIdList?.add(itemIdStr)
                        }
                    }
                }

                if (toolIdList == null || toolIdList.size <= 0 || getToolBar() == null) {
                    return
                }
                hideAllToolItems()
                for (toolIdStr in toolIdList) {
                    val toolIdInt = TOOL_ID_MAP[toolIdStr]
                    // The item for key "8" stays hidden here and is only flagged. showItemIfShown
                    // makes it visible later.
                    if (toolIdInt == 18) {
                        getToolBar()!!.setVisible(toolIdInt, false)
                        setToolBarShown(true)
                    } else {
                        getToolBar()!!.setVisible(
                            toolIdInt ?: 0, true)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // Malformed JSON falls back to hiding the items.
                hideAllToolItems()
            }
        } else {
            hideAllToolItems()
        }
    } else {
        hideAllToolItems()
    }
}

/**
 * Hides items 7, 8, 9, 10 and 13.
 */
fun IToolBarExt.hideAllToolItems() {
    getToolBar()?.apply {
        setVisible(8, false)
        setVisible(9, false)
        setVisible(7, false)
        setVisible(10, false)
        setVisible(13, false)
    }
}

/**
 * Shows the key "8" item only if handleToolBarIconsIntent flagged it earlier.
 */
fun IToolBarExt.showItemIfShown() {
    if (isToolBarShown()) {
        val itemInt = TOOL_ID_MAP[MAP_KEY8]
        if (itemInt != null) {
            getToolBar()?.setVisible(itemInt, true)
        }
    }
}

/**
 * 长度为2或3且首项为"1"的toolids，在最前面补上"4"，
 * 例如"1,2"=>"4,1,2"；其余情况原样返回。
 */
private fun getNewToolIds(toolIds: JSONArray?): JSONArray? {
    // Any exception returns the input list unchanged.
    return try {
        val newToolIds = JSONArray()
        if (toolIds != null && toolIds.length() > 1 && toolIds.length() < 4) {
            if (toolIds.optString(0).equals("1", ignoreCase = true)) {
                // Index 0 is set on the empty array, and the loop then appends the original
                // entries after it.
                newToolIds.put(0, "4")
                var index = 0
                while (index < toolIds.length()) {
                    newToolIds.put(toolIds.opt(index))
                    index++
                }
                return newToolIds
            }
        }
        toolIds
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        toolIds
    }
}

/**
 * 获取本地对应的item id
 */
fun getToolItemId(itemIdStr: String): Int {
    // Keys that are not mapped yield -1.
    return TOOL_ID_MAP[itemIdStr] ?: -1
}
