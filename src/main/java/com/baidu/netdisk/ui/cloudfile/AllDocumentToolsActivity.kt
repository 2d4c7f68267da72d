/*
 * Shows every document tool as a stack of cards. A server-config JSON is grouped by category
 * through DocumentGridPresenter, and each group becomes a grid inside a ToolsCardView that is
 * appended to a vertical layout. The title bar's back button closes the screen.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import android.widget.LinearLayout
import androidx.gridlayout.widget.GridLayout
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.storage.config.ConfigQuery
import com.baidu.netdisk.base.storage.config.DocumentGridConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.recent.ui.grid.documentgrid.DocumentGridPresenter
import com.baidu.netdisk.recent.ui.grid.documentgrid.GridItemView
import com.baidu.netdisk.ui.cloudfile.view.ToolsCardView
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener

class AllDocumentToolsActivity : BaseActivity(), ICommonTitleBarClickListener {

    private lateinit var mLinearLayout: LinearLayout
    private lateinit var mPresenter: DocumentGridPresenter
    /**
     * Maps each category name to that category's tool configs, as grouped by the presenter; filled
     * once in initGrid.
     */
    private lateinit var mConfigMap: Map<String, List<DocumentGridConfig>>

    override fun getLayoutId(): Int {
        return R.layout.all_document_tools_activity
    }

    override fun initView() {
        initTitle()
        initGrid()
    }

    private fun initTitle() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setTitle("全部工具")
        mTitleBar.setOnCommonClickListener(this)
    }

    private fun initGrid() {
        mLinearLayout = findViewById(R.id.tools_ll)
        val gridConfigJson = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_TOOLS_GRID_CONFIG)
        val configQuery = ConfigQuery(gridConfigJson)
        mPresenter = DocumentGridPresenter(this)
        mConfigMap = mPresenter.groupByCategory(configQuery)

        // Cards are added in the map's iteration order; a category whose createItemViews returns
        // null gets no card at all.
        for (entry in mConfigMap) {
            val toolList: List<GridItemView>? = mPresenter.createItemViews(entry.value)
            if (toolList != null) {
                // Each card gets a fresh GridLayout, which the presenter fills with the tool views
                // before the card is added.
                val toolsCardView = ToolsCardView(context, null)
                val gridLayout = GridLayout(context)
                mPresenter.layoutGrid(toolList, gridLayout)
                toolsCardView.addGridView(gridLayout)
                // A null key leaves the card's type unset, but the card is still shown.
                entry.key?.let { key -> toolsCardView.setCardType(key) }
                mLinearLayout.addView(toolsCardView)
            }
        }
    }

    override fun onBackButtonClicked() {
        finish()
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    override fun onRightButtonClicked(rightIcon: View?) {
    }
}
