/*
 * Shows the transfer list as two pages, downloads at 0 and uploads at 1, with a SlideIndicator tab
 * strip and the host activity's title bar. currentTabIndex is the shared state: page selection and
 * switchCurrentTab update it, and getCurrentFragment uses it to route title bar clicks, back keys,
 * selection-mode wiring and empty-list updates. PageAdapter builds pages lazily and attaches the
 * starting page to the title bar, and onPageSelected rewires later pages. Tab changes and the
 * select button send click statistics.
 */
package com.baidu.netdisk.youth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.transfer.DownloadListFragment
import com.baidu.netdisk.ui.transfer.IRefreshBar
import com.baidu.netdisk.ui.transfer.ITransferBarListener
import com.baidu.netdisk.ui.transfer.ITransferController
import com.baidu.netdisk.ui.transfer.TransferListFragment
import com.baidu.netdisk.ui.transfer.UploadListFragment
import com.baidu.netdisk.ui.view.IPagerFragment
import com.baidu.netdisk.ui.widget.BaseFragmentPagerAdapter
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider
import com.baidu.netdisk.youth.widget.SlideIndicator
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext

class YouthFragment : BaseFragment(), ViewPager.OnPageChangeListener, IRefreshBar,
    ITransferController, ICommonTitleBarClickListener {

    /**
     * Borrowed from the host activity in initView; it stays null when the host is not a
     * BaseActivity, and every title bar action here then does nothing.
     */
    var titleBar: CommonTitleBar? = null

    private var slideIndicator: SlideIndicator? = null
    private var viewPager: ViewPager? = null
    private var pageAdapter: PageAdapter? = null
    /**
     * Kept in the fragment rather than the view, so initView restores it onto a rebuilt pager.
     */
    private var currentTabIndex = 0

    /**
     * Back presses within 500 ms of the last accepted one are dropped; onClickBackTime starts at
     * 0, so the first press always passes.
     */
    private val clickThreshold = 500L
    private var onClickBackTime: Long = 0

    private var titleList: MutableList<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_youth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        titleBar = if (activity is BaseActivity) (activity as BaseActivity?)?.titleBar else null
        titleBar?.setOnCommonClickListener(this)
        // The as? cast yields null if the view is not a ViewPager, and every pager call below is
        // then skipped.
        viewPager = view.findViewById<View>(R.id.fragment_container_youth) as? ViewPager
        slideIndicator = view.findViewById(R.id.pager_title)
        // Refilled on every view creation, so recreating the view without recreating the fragment
        // does not add the titles again.
        titleList.clear()
        titleList.add(resources.getString(R.string.statusbar_text_transfer_type_download))
        titleList.add(resources.getString(R.string.statusbar_text_transfer_type_upload))
        pageAdapter = PageAdapter(childFragmentManager)
        viewPager?.adapter = pageAdapter
        // With only two pages, a limit of 1 keeps both pages alive once created.
        viewPager?.offscreenPageLimit = 1
        slideIndicator?.setViewPager(viewPager, titleList)
        viewPager?.addOnPageChangeListener(this)
        // Reopens the last selected tab; for example, a rebuilt view with index 1 shows the upload
        // page again.
        viewPager?.currentItem = currentTabIndex
    }

    fun switchCurrentTab(tabIndex: Int) {
        if (currentTabIndex == tabIndex) return
        currentTabIndex = tabIndex
        // Changing the pager item also fires onPageSelected, which records the same index and does
        // the statistics and title bar rewiring.
        viewPager?.currentItem = tabIndex
    }

    inner class PageAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm),
        PagerTabProvider {

        /**
         * Only the page created at currentTabIndex is attached to the title bar, because the first
         * page gets no onPageSelected call; on first open with index 0 the download page is
         * attached and the off-screen upload page is not.
         */
        override fun getItem(index: Int): Fragment {
            val fragment = createFragment(index)
            if (index == currentTabIndex && fragment is ITitleBarSelectedModeListener) {
                titleBar?.setSelectedModeListener(fragment)
            }
            return fragment
        }

        override fun getTabView(position: Int): View {
            val view = LayoutInflater.from(requireActivity())
                .inflate(R.layout.tab_indicator_text_dot, null)
            val tabContent = view.findViewById<TextView>(R.id.tab_text)
            setTabText(position, tabContent)
            return view
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Unlike getTabView, an unknown position gets an empty title instead of an exception.
            return when (position) {
                0 -> resources.getString(R.string.statusbar_text_transfer_type_download)
                1 -> resources.getString(R.string.statusbar_text_transfer_type_upload)
                else -> ""
            }
        }

        override fun getCount(): Int {
            // Must stay 2: createFragment and setTabText throw for any index beyond the two tabs.
            return FRAGMENT_COUNT
        }
    }

    private fun setTabText(position: Int, tabContent: TextView) {
        when (position) {
            TAB_INDEX_DOWNLOAD -> {
                tabContent.setText(R.string.statusbar_text_transfer_type_download)
            }
            TAB_INDEX_UPLOAD -> {
                tabContent.setText(R.string.statusbar_text_transfer_type_upload)
            }
            else -> throw IllegalArgumentException("$position illegalArgument Exception ")
        }
    }

    private fun createFragment(index: Int): Fragment {
        return when (index) {
            TAB_INDEX_DOWNLOAD -> DownloadListFragment()
            TAB_INDEX_UPLOAD -> UploadListFragment()
            else -> throw IllegalArgumentException("createFragment illegalArgument Exception")
        }
    }

    override fun onRightButtonClicked(view: View?) {
        // Right button clicks reach only the current page, and only if it implements
        // ITransferBarListener.
        if (getCurrentFragment() is ITransferBarListener) {
            (getCurrentFragment() as ITransferBarListener).onRightBtnClick()
        }
    }

    private fun getCurrentFragment(): Fragment? {
        // Null before initView creates the adapter; otherwise the page is looked up by
        // currentTabIndex.
        return pageAdapter?.getFragment(currentTabIndex)
    }

    override fun onBackButtonClicked() {
        // Acts only in title bar edit mode; outside it this handler does nothing.
        if (titleBar != null && titleBar!!.isEditMode) {
            val activity: FragmentActivity? = activity
            if (activity == null || !activity.isFinishing) {
                val currentTimeMillis = System.currentTimeMillis()
                val timeLag: Long = currentTimeMillis - onClickBackTime
                // Example: after a press accepted at 1000 ms, a press at 1300 (lag 300) is ignored
                // and one at 1600 (lag 600) goes through.
                if (timeLag < clickThreshold) {
                    return
                }
                onClickBackTime = currentTimeMillis
                activity?.onBackPressed()
            }
        }
    }

    /**
     * ViewPager左右滑动回调
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // Updated first so the lookups below resolve to the newly selected page.
        currentTabIndex = position
        ubcStatisticsYouthTransfer(
            when (position) {
                TAB_INDEX_DOWNLOAD -> "download"
                else -> "upload"
            }
        )
        if (getCurrentFragment() is ITitleBarSelectedModeListener) {
            titleBar?.setSelectedModeListener(getCurrentFragment() as ITitleBarSelectedModeListener)
        }
        // Only the newly current page is notified, and it gets false.
        handleFragmentChange(false)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onSetListViewEmpty(isEmpty: Boolean) {
    }

    /**
     * 切换TAB
     */
    override fun switchTabIndex(tabIndex: Int) {
        switchCurrentTab(tabIndex)
    }

    override fun rightButtonClick() {
        // Logs a choose click, then runs the same path as a title bar right button click.
        ubcStatisticsYouthTransfer("choose")
        onRightButtonClicked(null)
    }

    /**
     * 设置标题栏
     */
    override fun setTitleClickListener() {
        // Re-attaches the current page as the title bar's selection listener and lets a
        // TransferListFragment refresh the bar.
        if (getCurrentFragment() is ITitleBarSelectedModeListener) {
            titleBar?.setSelectedModeListener(getCurrentFragment() as ITitleBarSelectedModeListener)
        }
        if (getCurrentFragment() is TransferListFragment) {
            (getCurrentFragment() as TransferListFragment).refreshTittleBar()
        }
    }

    private fun handleFragmentChange(show: Boolean) {
        val fragment = getCurrentFragment()
        if (fragment is IPagerFragment) {
            fragment.onFragmentChanged(show)
        }
    }

    override fun onBackKeyPressed(): Boolean {
        // The current page gets the back key first; a page that is not a BaseFragment, or that
        // does not handle it, falls through to the default handling.
        val fragment = getCurrentFragment() as? BaseFragment
        if (fragment?.onBackKeyPressed() == true) {
            return true
        }
        return super.onBackKeyPressed()
    }

    /**
     * 统计传输页ubc点击打点
     */
    private fun ubcStatisticsYouthTransfer(value: String) {
        // Event ids are fixed and only the value varies: download, upload or choose.
        UBCStatistics.onEventStatistics(
            YOUTH_UBC_EXTRA_TRANSMIT_ULTRAVIOLET_PAGE,
            EXCEPTION_TYPE_NETDISK,
            UBC_BEHAVE_CLICK,
            UBC_FROM_TRANSMIT_PAGE, value, ""
        )
    }

    companion object {
        /**
         * 传输页 ubc 打点 id:3805
         */
        private const val YOUTH_UBC_EXTRA_TRANSMIT_ULTRAVIOLET_PAGE = "3805"
        private const val EXCEPTION_TYPE_NETDISK = "netdisk"
        private const val UBC_BEHAVE_CLICK = "clk"
        private const val UBC_FROM_TRANSMIT_PAGE = "transfer_page"
        private const val FRAGMENT_COUNT = 2

        private const val TAB_INDEX_DOWNLOAD = 0
        private const val TAB_INDEX_UPLOAD = 1
    }

    override fun onSetListViewEmpty(fragment: Fragment?, isEmpty: Boolean) {
        // Events from a page that is not showing are ignored, so a hidden empty list cannot hide
        // the select button.
        if (fragment != getCurrentFragment()) return
        activity?.let {
            // The select button is visible exactly when the current list is not empty.
            HomeContext.setTitleBarSelectIsVisible(it, !isEmpty)
        }
    }

}
