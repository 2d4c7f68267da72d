/*
 * Builds and drives the toolbar header above a file list: a sort label and arrow, a mode switch, a
 * filter icon, a layout toggle and a horizontal strip of filter tags. onCreateView inflates the
 * views and routes clicks to the current FileListToolBarHeader. onAttached then subscribes one
 * observer per LiveData on that header, each redrawing one part of the views, and onDetached
 * removes them again from the same header. bind may swap the header between these calls, so the
 * header used for attaching is remembered separately. Scrolling the tag strip publishes its
 * position through indicatorTarget, and positions published by other lists are followed here.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.binding.SearchFilterHolder
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.extraview.IListHeaderView
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filetag.FileTagItem
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.ui.widget.TextPopupMenu
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.v
import com.bralatec.themeskin.util.SkinResourcesUtils

/**
 * Accepts any ListHeader through the interface, but bind casts to FileListToolBarHeader, so any
 * other subclass throws ClassCastException.
 */
@Tag("FileListToolBarHeaderView")
internal class ToolBarHeaderView(
    val activity: Activity,
    val fragment: Fragment,
    header: FileListToolBarHeader
) : IListHeaderView<ListHeader> {
    /**
     * Read at click time by the click handlers, so they follow bindHeader. The tab adapter and the
     * registered observers keep the header they were given.
     */
    var header: FileListToolBarHeader
    /**
     * Null until onCreateView runs; onAttached changes no views before that.
     */
    private var binding: SearchFilterHolder? = null

    /**
     * Each observer is kept so onDetached can remove the exact instance it registered, then null
     * it so a second detach does nothing.
     */
    private var totalCountObserver: Observer<Int>? = null
    private var orderIconObserver: Observer<Float>? = null
    private var switchModeObserver: Observer<Boolean>? = null
    private var checkedStateObserver: Observer<Boolean>? = null
    private var filterVisibilityObserver: Observer<Boolean>? = null
    private var filterListObserver: Observer<List<FileTagItem>>? = null
    private var filterSelectionObserver: Observer<Int>? = null
    private var scrollPositionObserver: Observer<Triple<View?, Int, Int>>? = null
    private var layoutIconObserver: Observer<Int>? = null
    /**
     * The header whose LiveData the observers were registered on; onDetached uses it so a
     * bindHeader between attach and detach cannot leave them registered.
     */
    private var attachedHeader: FileListToolBarHeader? = null

    init {
        this.header = header
    }

    override fun onCreateView(): View {
        v("Created #${hashCode()} - #${header.hashCode()}")
        // Inflated without a parent, so the root's XML layout params are not applied at this
        // point.
        val holder = SearchFilterHolder.inflate(LayoutInflater.from(activity), null, false)
        binding = holder

        // 不要把这个头的点击事件穿透到list view
        holder.root.setOnClickListener(null)

        // The sort label and the arrow share this handler.
        fun onSortClick() {
            header.onSortClick(activity)
        }

        holder.sortText.setOnClickListener {
            onSortClick()
        }

        holder.orderIcon.setOnClickListener {
            onSortClick()
        }

        holder.switchModeIcon.setOnClickListener {
            header.onAlbumClick()
        }

        holder.filterIcon.setOnClickListener {
            header.onScreenClick()
        }

        holder.switchLayoutIcon.setOnClickListener {
            header.onLayoutClick()
        }

        holder.fileList.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = FilterTabAdapter(header)

            // Each scroll publishes (this list, first visible position, left offset of child 0) to
            // indicatorTarget; the observer in onAttached skips values that come from this same
            // list.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val position = getScrollPosition(recyclerView)
                    header.indicatorTarget.value = Triple(recyclerView, position.first, position.second)
                }
            })

            // 绑定tab滚动列表
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = FilterTabAdapter(header)
        }
        return holder.root
    }

    /**
     * Returns the first visible adapter position and the left pixel edge of child 0, e.g. (3, -40)
     * when item 3 is scrolled 40px past the left edge. Falls back to 0 when the layout manager is
     * not linear or the list has no children.
     */
    fun getScrollPosition(recyclerView: RecyclerView): Pair<Int, Int> {
        // 获取可见范围内的第一个条目的位置
        val firstVisibleItemPosition =
            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        // 获取第一个可见条目的偏移
        val childAt = recyclerView.getChildAt(0)
        val left = childAt?.left ?: 0
        return Pair(firstVisibleItemPosition, left)
    }

    /**
     * Registers every observer with the given lifecycle owner. LiveData delivers each current
     * value once the owner is at least STARTED and drops the observer when the owner is destroyed.
     * If onCreateView has not run, only attachedHeader is set.
     */
    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {
        v("Attached #${hashCode()}")
        attachedHeader = header
        binding?.run {
            totalCountObserver = TotalCountObserver(this).apply {
                header.sortTitle.observe(lifecycleOwner, this)
            }
            orderIconObserver = OrderIconObserver(this).apply {
                header.sortArrowRotation.observe(lifecycleOwner, this)
            }
            switchModeObserver = SwitchModeObserver(this).apply {
                header.fromShare.observe(lifecycleOwner, this)
            }
            checkedStateObserver = FilterVisibilityObserver(this).apply {
                header.filterEnabled.observe(lifecycleOwner, this)
            }
            // Follows filterSelected: when true it shows the tag strip and logs the tags,
            // otherwise it hides the strip, then it recolours the filter icon using the current
            // selectedTabIndex.
            filterVisibilityObserver = object : Observer<Boolean> {
                private fun applyVisibility(show: Boolean?) {
                    fileList.visibility = if (show == true) {
                        logFilterTabs()
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // With show false and tab 0 selected the icon turns gray; with show true it is
                    // blue for any tab.
                    setFilterIconColor(filterIcon, show == true, header.selectedTabIndex.value == 0)
                }

                override fun onChanged(t: Boolean?) {
                    applyVisibility(t)
                }

            }.apply {
                header.filterSelected.observe(lifecycleOwner, this)
            }
            filterListObserver = FilterListObserver(this).apply {
                header.filterTags.observe(lifecycleOwner, this)
            }
            // Follows selectedTabIndex: it recolours the icon and rebinds every tab, because
            // updateTabStyle reads the selected index from the header and not from adapter state.
            filterSelectionObserver = object : Observer<Int> {
                private fun updateSelection(selected: Int?) {
                    setFilterIconColor(filterIcon, header.filterSelected.value == true, selected == 0)
                    fileList.adapter?.notifyDataSetChanged()
                }

                override fun onChanged(value: Int?) {
                    updateSelection(value)
                }

            }.apply {
                header.selectedTabIndex.observe(lifecycleOwner, this)
            }
            // Follows indicatorTarget so this strip scrolls to a position published by another
            // list.
            scrollPositionObserver = object : Observer<Triple<View?, Int, Int>> {
                private fun syncScroll(pair: Triple<View?, Int, Int>?) {
                    pair ?: return
                    val listTarget = pair.first ?: return
                    // A value published by this strip's own scroll is skipped, otherwise its
                    // scrolling would feed back into itself.
                    if (listTarget === fileList) {
                        return
                    } else {
                        fileList.let {
                            val position = getScrollPosition(it)
                            // Scrolls only when position or offset differ. At (3, -40) with a
                            // target of (3, -40) nothing happens, so the other list's echo of this
                            // list's position stops here.
                            if (position.first != pair.second || position.second != pair.third)
                                (it.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                    pair.second,
                                    pair.third
                                )
                        }
                    }
                }

                override fun onChanged(t: Triple<View?, Int, Int>?) {
                    syncScroll(t)
                }
            }.apply {
                header.indicatorTarget.observe(lifecycleOwner, this)
            }
            // Follows currentLayoutType to pick or hide the layout toggle icon.
            layoutIconObserver = object : Observer<Int> {
                private fun updateLayoutIcon(type: Int?) {
                    setSwitchLayoutIcon(type, switchLayoutIcon)
                }

                override fun onChanged(t: Int?) {
                    updateLayoutIcon(t)
                }
            }.apply {
                header.currentLayoutType.observe(lifecycleOwner, this)
            }

            // The tip is only shown if the icon is VISIBLE at this moment, which depends on
            // fromShare having been delivered during observe.
            showFolderPropertyTip(switchModeIcon)
        }
    }

    /**
     * Unregisters from attachedHeader, falling back to header if attach never ran, and clears each
     * stored observer.
     */
    override fun onDetached(view: View?) {
        v("Detached #${hashCode()}")
        val header = attachedHeader ?: header
        totalCountObserver?.let {
            header.sortTitle.removeObserver(it)
            totalCountObserver = null
        }
        orderIconObserver?.let {
            header.sortArrowRotation.removeObserver(it)
            orderIconObserver = null
        }
        switchModeObserver?.let {
            header.fromShare.removeObserver(it)
            switchModeObserver = null
        }
        checkedStateObserver?.let {
            header.filterEnabled.removeObserver(it)
            checkedStateObserver = null
        }
        filterVisibilityObserver?.let {
            header.filterSelected.removeObserver(it)
            filterVisibilityObserver = null
        }
        filterListObserver?.let {
            header.filterTags.removeObserver(it)
            filterListObserver = null
        }
        filterSelectionObserver?.let {
            header.selectedTabIndex.removeObserver(it)
            filterSelectionObserver = null
        }
        scrollPositionObserver?.let {
            header.indicatorTarget.removeObserver(it)
            scrollPositionObserver = null
        }
        layoutIconObserver?.let {
            header.currentLayoutType.removeObserver(it)
            layoutIconObserver = null
        }
    }

    /**
     * Sends one display statistics event per current tag, using the name from getStatisticTabName;
     * with no tags nothing is sent.
     */
    private fun logFilterTabs() {
        header.filterTags.value?.map {
            val info = NetdiskFileFragment.getStatisticTabName(it.name)
            UBCStatistics.onEventStatistics(
                "2226",
                "file",
                "display",
                "file_list",
                info,
                ""
            )
        }
    }

    /**
     * Type 0 shows the grid icon and 1 the list icon; any other value, including null, hides the
     * toggle.
     */
    private fun setSwitchLayoutIcon(type: Int?, switchLayoutIcon: UISVGView) {
        // 修改切换布局图标的显示
        when (type) {
            0 -> {
                switchLayoutIcon.visibility = View.VISIBLE
                switchLayoutIcon.setImageResource(R.drawable.icon_s_grid)
            }
            1 -> {
                switchLayoutIcon.visibility = View.VISIBLE
                switchLayoutIcon.setImageResource(R.drawable.icon_s_list)
            }
            else -> {
                switchLayoutIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Blue whenever the strip is showing. When it is hidden, the icon is gray only if tab 0 is
     * selected, so a hidden strip with a later tab selected still shows blue.
     */
    private fun setFilterIconColor(
        view: UISVGView,
        filterShowing: Boolean,
        isCommonTag: Boolean,
    ) {
        val color = when {
            filterShowing -> BaseApplication.mContext.resources.getColor(R.color.blue)
            isCommonTag -> BaseApplication.mContext.resources.getColor(R.color.gray_999999)
            else -> BaseApplication.mContext.resources.getColor(R.color.blue)
        }
        view.setSvgColor(color)
    }

    /**
     * Only swaps the reference; observers registered earlier stay on attachedHeader until
     * onDetached.
     */
    fun bindHeader(header: FileListToolBarHeader) {
        v("Bound #${hashCode()} - #${header.hashCode()}")
        this.header = header
    }

    /**
     * 相册页切换归类/相册样式提示
     */
    private fun showFolderPropertyTip(view: View) {
        // A stored true means the tip was already shown, so it appears at most once while that
        // flag stays stored.
        val isShowTips = AppConfig4.getInstance().getBoolean("key_is_shown_folder_property_change_tip")
        if (isShowTips) {
            return
        }
        // If the icon is hidden now, the flag stays unset and the tip can still appear on a later
        // attach.
        if (view.visibility == View.VISIBLE) {
            TextPopupMenu(
                activity,
                true,
                activity.resources.getString(R.string.change_folder_property_tip), null
            ).showRightScreenBelow(view)
            AppConfig4.getInstance().putBoolean("key_is_shown_folder_property_change_tip", true)
            UBCStatistics.onEventStatistics(
                "2458",
                "netdisk_album",
                "display",
                "",
                "",
                "switchtip_show"
            )
        }
    }

    override fun bind(header: ListHeader) {
        bindHeader(header as FileListToolBarHeader)
    }

    /**
     * Holds the tag list given by setData and the header, which it uses to route tab clicks and to
     * read the selected index while binding.
     */
    class FilterTabAdapter(private val header: FileListToolBarHeader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var data: List<FileTagItem>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createTabHolder(parent, viewType)
        }

        private fun createTabHolder(parent: ViewGroup, viewType: Int): FilterTabViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_item_layout, null, true)
            return FilterTabViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A holder of any other type is left unbound.
            bindTabItem(holder as? FilterTabViewHolder ?: return, position)
        }

        private fun bindTabItem(holder: FilterTabViewHolder, position: Int) {
            // While data is null, getItemCount returns 0, so this is not reached.
            this.data?.let { list ->
                with(holder) {
                    textView.text = list[position].name
                    updateTabStyle(position, textView)
                    itemView.setOnClickListener {
                        // Sends the position captured at bind time; setData calls
                        // notifyDataSetChanged, which rebinds every tab after the data is swapped.
                        header.onTabSelected(position)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        /**
         * Replaces the list as a whole and redraws every tab; null empties the strip.
         */
        fun setData(data: List<FileTagItem>?) {
            this.data = data
            notifyDataSetChanged()
        }

        /**
         * The selected tab gets light blue bold text on a rounded background, all others gray
         * regular text with no background. Both branches set each property because holders are
         * recycled.
         */
        private fun updateTabStyle(position: Int, textView: TextView) {
            val selectedTabIndex = header.selectedTabIndex.value
            if (selectedTabIndex != null && position == selectedTabIndex) {
                textView.setTextColor(textView.context.resources.getColor(R.color.light_blue))
                textView.background = SkinResourcesUtils.getDrawable(R.drawable.bg_color_f0f0ff_corner_12dp)
                textView.paint.isFakeBoldText = true // 加粗
            } else {
                textView.setTextColor(textView.context.resources.getColor(R.color.color_999999))
                textView.background = null
                textView.paint.isFakeBoldText = false // 常规
            }
        }
    }

    /**
     * Caches the tab's text view so binding does not look it up again.
     */
    private class FilterTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tab_item_text)
    }
}
