/*
 * Turns a ConfigQuery of document-grid entries into GridItemView cells and places them in a
 * GridLayout. It first drops entries that lack a jump URL, icon URL or title. The typeId 0 entry
 * is set apart and added after the regular cells, and the query's count caps how many regular
 * cells there are. layoutGrid then gives each view a row and column from its list index, four to a
 * row.
 */
package com.baidu.netdisk.recent.ui.grid.documentgrid

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.gridlayout.widget.GridLayout
import com.baidu.netdisk.base.storage.config.ConfigQuery
import com.baidu.netdisk.base.storage.config.DocumentGridConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.recent.ui.grid.documentgrid.DocumentGridConstants.COLUMN_COUNT
import com.example.baidunetdiskmodules_recent.R

/**
 * 文档功能分类模块的数据处理层
 * 负责数据处理、分类筛选等业务逻辑
 */
class DocumentGridPresenter(context: Context) {

    /**
     * Used to build every GridItemView and to read orientation and dimensions in layoutGrid.
     */
    var mContext: Context = context
    
    /**
     * 构建网格项列表
     */
    fun buildGridItems(allDocumentConfig: ConfigQuery): List<GridItemView> {
        val gridItems = mutableListOf<GridItemView>()
        
        // 创建first替换数据
        val filteredConfigs = filterValidConfigs(allDocumentConfig.list)
        // A null list is treated as empty for this lookup, so no trailing item is built.
        val firstGridItem = createFirstItemView(filteredConfigs ?: emptyList())
        
        // 获取设置的分类数量
        val configCount = if (allDocumentConfig.count > 0) allDocumentConfig.count else 0
        
        // 创建常规文档项
        filteredConfigs?.filter { it.typeId != 0 }  // 排除first的原始数据
            ?.take(configCount)
            ?.forEach { config ->
                GridItemView(mContext, null).apply {
                    initParams(config)
                    register()
                    gridItems.add(this)
                }
            }
        
        // 添加first替换项到末尾
        firstGridItem?.let { gridItems.add(it) }
        
        // For example, six valid entries (one with typeId 0) and count 3 return three regular
        // items followed by the typeId 0 one. A count of zero or less means take(0), so only that
        // one item is returned.
        return gridItems
    }
    
    /**
     * 创建first替换数据GridItemView
     */
    private fun createFirstItemView(gridConfigList: List<DocumentGridConfig>): GridItemView? {
        // Only the first typeId 0 match is used; if there is none the result is null.
        return gridConfigList.firstOrNull { it.typeId == 0 }?.let { firstConfig ->
            GridItemView(mContext, null).apply {
                initParams(firstConfig)
            }
        }
    }
    
    /**
     * 创建网格项视图列表
     */
    fun createItemViews(gridConfigList: List<DocumentGridConfig>): List<GridItemView>? {
        // Null input gives null; each valid config gets one view in input order, initialised but
        // not registered.
        return filterValidConfigs(gridConfigList)?.map { config ->
            createItemView(config)
        }
    }
    
    /**
     * 创建单个网格项视图
     */
    private fun createItemView(config: DocumentGridConfig): GridItemView {
        return GridItemView(mContext, null).apply {
            initParams(config)
        }
    }
    
    /**
     * 根据分类对数据进行分组
     */
    fun groupByCategory(allDocumentConfig: ConfigQuery): Map<String, List<DocumentGridConfig>> {
        // Jump URL, icon and title are not checked here; each group keeps the list's order.
        return allDocumentConfig.list
            .filter { it.typeId != 0 }
            .filter { !TextUtils.isEmpty(it.typeName) }
            .groupBy { it.typeName.orEmpty() }
    }
    
    /**
     * 过滤有效的配置
     * 排除缺少必要字段的配置项
     */
    private fun filterValidConfigs(list: List<DocumentGridConfig>?): List<DocumentGridConfig>? {
        // Null stays null so callers can tell it apart from an empty list; a single empty field is
        // enough to drop the entry.
        return list?.filterNot {
            TextUtils.isEmpty(it.jumpUrl) ||
                    TextUtils.isEmpty(it.itemIconUrl) ||
                    TextUtils.isEmpty(it.itemTitle)
        }
    }
    
    /**
     * 布局网格项到GridLayout
     */
    fun layoutGrid(list: List<GridItemView>, gridLayout: GridLayout) {
        if (list.isEmpty()) {
            return
        }
        
        val itemCount = list.size
        // Index i maps to row i / 4 and column i % 4, so index 5 lands at row 1, column 1.
        for (i in 0 until itemCount) {
            // 计算行和列的索引
            val rowIndex = i / COLUMN_COUNT
            val columnIndex = i % COLUMN_COUNT
            
            // 创建GridLayout的位置规格
            val rowSpec = GridLayout.spec(rowIndex, 1)
            val colSpec = GridLayout.spec(columnIndex, 1)
            
            // 创建GridLayout的布局参数
            val layoutParams = GridLayout.LayoutParams(rowSpec, colSpec).apply {
                // Usable width is the screen size minus 12dp on each side, using the screen height
                // in landscape. Dividing by four drops any remainder, so 1003 px gives 250 px
                // cells.
                val screenWidth: Int = if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏处理
                    DimensionUtils.getScreenHeight() - mContext.resources.getDimension(R.dimen.dimen_12dp).toInt() * 2
                } else {
                    // 竖屏处理
                    DimensionUtils.getScreenWidth() - mContext.resources.getDimension(R.dimen.dimen_12dp).toInt() * 2
                }
                
                // 设置单元格的宽度为屏幕宽度的1/4
                width = screenWidth / COLUMN_COUNT
                
                // 动态从资源文件获取高度
                val targetHeight = BaseApplication.getInstance().resources.getDimensionPixelSize(
                    R.dimen.document_grid_item_high
                )
                
                // 设置单元格的高度
                height = targetHeight
                
                // 设置单元格之间的间距
                bottomMargin = BaseApplication.getInstance().resources.getDimensionPixelSize(
                    R.dimen.document_grid_item_margin
                )
                
                
            }
            
            // 将网格项添加到GridLayout中
            gridLayout.addView(list[i], layoutParams)
        }
    }
}
