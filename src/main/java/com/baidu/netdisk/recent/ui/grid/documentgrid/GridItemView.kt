/*
 * Inflates one document-tool grid cell and fills its icon, title, "new" label and dot from a
 * DocumentGridConfig. A click opens the configured route and sends statistics. initParams must run
 * before any click or dispatcher callback, because both read the lateinit config. After a click
 * the cell writes its badge keys as false in AppConfig4 and broadcasts its title through
 * GridItemClickDispatcher. Every registered cell with the same title, this one included once
 * registered, then hides its own badges.
 */
package com.baidu.netdisk.recent.ui.grid.documentgrid

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.storage.config.DocumentGridConfig
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.recent.main.caller.QuotaGuideRouteCaller
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.widget.DoubleClickGuard
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * @ClassName GridItemView
 * @Description GridView 的 Item 控件
 */
@Tag("GridItemView")
class GridItemView constructor(context: Context, attr: AttributeSet?) : RelativeLayout(context, attr), View.OnClickListener, IGridItemClickListener {

    // 按钮控制
    private val mButtonClickCtrl = DoubleClickGuard()

    // config 参数
    private lateinit var mGridItemConfig: DocumentGridConfig

    // 控件
    private val mIconImage: ImageView
    private val mTitle: TextView
    private val mRedView: ImageView
    private val mNewView: TextView

    init {
        // 加载 xml，并关联到 this
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // 关联 this
        inflater.inflate(R.layout.document_tool_item, this)

        mIconImage = findViewById(R.id.document_tool_item_img)
        mTitle = findViewById(R.id.document_tool_item_title)
        mRedView = findViewById(R.id.document_tool_item_red)
        mNewView = findViewById(R.id.document_tool_item_new)

        setOnClickListener(this)
    }

    /**
     * 设置图标 url
     * @param url icon url
     */
    private fun setIconUrl(url: String) {
        ImageLoader.getInstance().displayImage(
            url, 0,
            0,
            0, true, mIconImage, null)
    }

    /**
     * 设置图标标题
     * @param title 标题
     */
    private fun setTitle(title: String) {
        mTitle.text = title
    }

    /**
     * 设置小绿点的显示与否
     */
    private fun setIsShowRedPoint(isRed: Boolean) {
        mRedView.visibility = if (isRed) VISIBLE else GONE
    }

    /**
     * 初始化小绿点
     */
    private fun initRedPoint() {
        // The "new" label takes precedence, so the dot is never shown while isShowNewFlag is set.
        // Otherwise the dot shows only with isShowRedPoint and a non-empty redPointKey, and it
        // counts as shown (default true) until that key has been stored as false.
        val isShowRed = if (mGridItemConfig.isShowNewFlag) {
            false
        } else if (mGridItemConfig.isShowRedPoint) {
            if (!TextUtils.isEmpty(mGridItemConfig.redPointKey)) {
                AppConfig4.getInstance().getBoolean(mGridItemConfig.redPointKey, true)
            } else {
                false
            }
        } else {
            false
        }
        setIsShowRedPoint(isShowRed)
    }

    /**
     * 刷新小绿点
     */
    private fun refreshRedPoint() {
        // Mirrors initRedPoint: redPointKey is cleared only when the dot could have been shown, so
        // a cell in new-label mode leaves it untouched. The dot is hidden in every case.
        if (mGridItemConfig.isShowNewFlag) {

        } else if (mGridItemConfig.isShowRedPoint) {
            if (!TextUtils.isEmpty(mGridItemConfig.redPointKey)) {
                AppConfig4.getInstance().putBoolean(mGridItemConfig.redPointKey, false)
                AppConfig4.getInstance().asyncCommit()
            }
        }
        mRedView.visibility = GONE
    }

    /**
     * 设置显示 new 提示标签
     */
    private fun setIsShowNewFlag(isNew: Boolean) {
        mNewView.visibility = if (isNew) VISIBLE else GONE
        mNewView.text = mGridItemConfig.newFlagValue
    }

    /**
     * 初始化new标签
     */
    private fun initNewTag() {
        // Shown by default (true) until refreshNewFlag writes keyOfNew as false; an empty key
        // never shows the label.
        val isNew = if (mGridItemConfig.isShowNewFlag) {
            if (!TextUtils.isEmpty(mGridItemConfig.keyOfNew)) {
                AppConfig4.getInstance().getBoolean(mGridItemConfig.keyOfNew, true)
            } else {
                false
            }
        } else {
            false
        }
        setIsShowNewFlag(isNew)
    }

    /**
     * 刷新 new 标签
     */
    private fun refreshNewFlag() {
        if (mGridItemConfig.isShowNewFlag) {
            if (!TextUtils.isEmpty(mGridItemConfig.keyOfNew)) {
                // Storing false makes later initNewTag calls that read this key, in any cell, hide
                // the label.
                AppConfig4.getInstance().putBoolean(mGridItemConfig.keyOfNew, false)
                AppConfig4.getInstance().asyncCommit()
            }
        }
        mNewView.visibility = GONE
    }

    override fun onClick(v: View) {
        // 双击校验
        if (mButtonClickCtrl.isFastDoubleClick()) return
        refreshNewFlag()
        refreshRedPoint()
        jump()
        toolsUBC()
        // 通知同标题的 item 修改小绿点
        "点击事件 =  ${mGridItemConfig.itemTitle}".d()
        // Other cells with this title hide their badges in onClick(title); this cell already
        // cleared its own above.
        GridItemClickDispatcher.getInstance().dispatchClick(mGridItemConfig.itemTitle)
    }

    /**
     * 上传 ubc
     */
    private fun toolsUBC() {
        // Two events go out for each click: one carries the item's keyOfStatistics and one carries
        // the fixed "tools" value.
        UBCStatistics.onEventStatistics(
            "2057",
            "doc",
            "clk",
            "",
            mGridItemConfig.keyOfStatistics,
            ""
        )
        UBCStatistics.onEventStatistics(
            "2057",
            "doc",
            "clk",
            "",
            "tools",
            ""
        )
    }

    /**
     * 跳转逻辑
     */
    private fun jump() {
        // The route always opens first. Then, for isTypeIdOne items, the quota check with
        // "PDFtool" runs unless jumpUrl equals the mini-program route compared below.
        Router.open(mGridItemConfig.jumpUrl.toString())

        // tools_pdf点击流程
        if (mGridItemConfig.isTypeIdOne) {
            // PDF转换、不支持小程序跳转
            if (mGridItemConfig.jumpUrl != "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/YOUR_SWAN_APP_KEY/pages/index/index?from=jiugongge") {
                // 节点监控参数默认传递PDF转换信息
                QuotaGuideRouteCaller.checkQuotaStatus("PDFtool")
            }
        }
    }

    /**
     * 赋值初始化参数
     */
    public fun initParams(gridViewConfig: DocumentGridConfig) {
        mGridItemConfig = gridViewConfig
        // An empty icon URL or title leaves the inflated layout's defaults in place.
        if (!TextUtils.isEmpty(gridViewConfig.itemIconUrl)) {
            setIconUrl(gridViewConfig.itemIconUrl)
        }
        if (!TextUtils.isEmpty(mGridItemConfig.itemTitle)) {
            setTitle(mGridItemConfig.itemTitle)
        }
        initNewTag()
        initRedPoint()
        // The icon background and title color come from ThemeSkinLoader, so they follow the skin
        // that is active when the cell is bound.
        initDark()
    }

    /**
     * 注册点击事件通知
     */
    public fun register() {
        // initParams does not call this. Until register runs, same-title clicks on other cells
        // won't clear this cell's badges.
        GridItemClickDispatcher.getInstance().addListener(this)
    }

    private fun initDark() {
        mIconImage.background = ThemeSkinLoader.getInstance()
            .getDrawable(R.drawable.oval_f9_to_1e_bg)
        mTitle.setTextColor(
            ThemeSkinLoader.getInstance().getColor(R.color.document_tools_text)
        )
    }

    override fun onClick(title: String) {
        "收到点击事件 =  ${mGridItemConfig.itemTitle}".d()
        // Only a matching title clears this cell's badges; a notification for another title is
        // just logged.
        if (TextUtils.equals(mGridItemConfig.itemTitle, title)) {
            refreshNewFlag()
            refreshRedPoint()
        }
    }
}
