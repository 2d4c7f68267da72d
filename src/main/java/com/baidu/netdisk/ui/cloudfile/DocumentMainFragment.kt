/*
 * Host page for documents. It holds a swipe-refresh wrapper, an app bar with a backup banner and a
 * tools grid, and a pager in which this code treats page 0 as DocumentMainRecentFragment and page
 * 1 as DocumentMainCollectionFragment. refresh runs from initView and on every resume: it sets
 * banner visibility, refreshes the current page, then redraws the hide icon and that page's view
 * status. The hide button flips a per-page preference chosen by getShowKey, and the child pages
 * read that same key when they render. Back presses, isEmpty, edit mode and activity results go to
 * whichever page is selected. editState and normalState lock or unlock the app bar, pager and tabs
 * before passing the call on.
 */
package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import androidx.viewpager.widget.ViewPager
import com.baidu.netdisk.NoScrollViewPager
import com.baidu.netdisk.base.storage.config.ConfigQuery
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.recent.main.caller.CommonApiHelper
import com.baidu.netdisk.recent.main.caller.DocumentBackupCaller
import com.baidu.netdisk.recent.ui.grid.documentgrid.DocumentGridPresenter
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.EditCallBack
import com.baidu.netdisk.ui.home.swiperefresh.CustomSwipeRefreshLayout
import com.baidu.netdisk.ui.home.swiperefresh.NetdiskSwipeRefreshLayout
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.widget.pagertabstrip.PagerFixedTabStrip
import com.google.android.material.appbar.AppBarLayout

class DocumentMainFragment : BaseFragment(), EditCallBack {

    private var refreshLayout: NetdiskSwipeRefreshLayout? = null

    private var viewPager: NoScrollViewPager? = null

    private var tabStrip: PagerFixedTabStrip? = null

    private var hideBtn: UISVGView? = null

    private var appBar: AppBarLayout? = null

    private var converterGridView: GridLayout? = null

    private var backupBannerView: ImageView? = null

    private var editCallBack: EditCallBack? = null

    private var viewPagerAdapter: DocumentPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container.
        return inflater.inflate(getLayoutId(), null, false)
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_document_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    private fun initView(view: View) {
        refreshLayout = view.findViewById(R.id.document_main_swipe_refresh)
        refreshLayout?.setNestedScrollingEnabled(true)
        refreshLayout?.setOnRefreshListener(object : CustomSwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
                // The spinner is cleared right after refresh() returns; it does not wait for any
                // loading the pages start.
                refreshLayout?.isRefreshing = false
            }
        })

        appBar = view.findViewById(R.id.document_main_appbar)
        appBar?.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                refreshLayout?.apply {
                    // Swipe refresh is enabled only while the app bar is fully expanded (offset
                    // 0); the isEnabled checks skip redundant sets on every offset change.
                    if (i == 0 && !isEnabled) {
                        isEnabled = true
                    } else if (i != 0 && isEnabled) {
                        isEnabled = false
                    }
                }
            }
        })

        initBackupBanner(view)

        initConverterGridView(view)

        initViewPager(view)

        // Puts the page into its normal, non-edit layout before the first refresh.
        showAppBar(true)

        // 刷新页面
        refresh()

        // A missing sub_index gives -1, and 0 is already the default page, so only 1 or more
        // changes the selection; for example 1 opens the collection page.
        val initIndex = arguments?.getInt("sub_index", -1)?:-1
        if (initIndex >= 1) {
            viewPager?.setCurrentItem(initIndex)
        }
    }

    private fun initBackupBanner(view: View) {
        backupBannerView = view.findViewById(R.id.document_main_banner)
        backupBannerView?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                val activity = activity
                // Clicks that arrive while the fragment is detached are ignored.
                if (activity == null) {
                    return
                }

                DocumentBackupCaller.openDocumentBackupSettingActivity(
                    activity
                )
                // One banner click records two events, one for opening backup and one for the ad
                // click.
                UBCStatistics.onEventStatistics(
                    "2055",
                    "doc",
                    "clk",
                    "",
                    "backup_open",
                    "")
                UBCStatistics.onEventStatistics(
                    "2057",
                    "doc",
                    "clk",
                    "",
                    "ads",
                    "")
            }
        })
    }

    private fun initConverterGridView(view: View) {
        converterGridView = view.findViewById(R.id.document_tools_grid)
        converterGridView?.also {
            // The grid is filled only while a context is attached; its items come from the server
            // config value for the document tools grid.
            context?.also { context ->
                val configQuery = ConfigQuery(
                    ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_TOOLS_GRID_CONFIG)
                )
                val presenter = DocumentGridPresenter(context)
                val itemList = presenter.queryItems(configQuery)
                presenter.render(itemList, it)
            }
        }
    }

    private fun initViewPager(view: View) {
        tabStrip = view.findViewById(R.id.pager_tab_strip)
        hideBtn = view.findViewById(R.id.hide_btn)
        viewPager = view.findViewById(R.id.view_pager)

        hideBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val show = getShowKey()
                // The stored value defaults to true, so the first tap on a page writes false;
                // refreshViewPager then redraws the icon and the page.
                AppConfig4.getPreferences().putBoolean(show, !AppConfig4.getPreferences().getBoolean(show, true))
                refreshViewPager()
            }
        })

        viewPagerAdapter = DocumentPagerAdapter(activity as Activity, this, childFragmentManager)
        viewPager?.adapter = viewPagerAdapter

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Redrawn on every page change so the hide icon reflects the newly selected page's
                // key.
                refreshViewPager()
                when (position) {
                    1 -> {
                        UBCStatistics.onEventStatistics("3193", "doc", "", "",
                            "doc_collect_dis", "")
                    }
                }
            }
        })

        tabStrip?.setViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()

        // initView already calls refresh, so on first display refresh runs once there and again
        // here.
        refresh()
    }

    private fun refresh() {
        refreshBanner()
        refreshCurrentFragment()
        refreshViewPager()
    }

    private fun refreshBanner() {
        // The banner shows only while document backup is off, and a display event is logged on
        // each refresh in that state.
        if (!CommonApiHelper.isDocumentBackUpOpen()) {
            backupBannerView?.visibility = View.VISIBLE

            UBCStatistics.onEventStatistics(
                "2057",
                "doc",
                "display",
                "",
                "ads_display",
                "")
        } else {
            backupBannerView?.visibility = View.GONE
        }
    }

    /**
     * Reads the flag for the currently selected page, so the icon and the child render always use
     * the same key.
     */
    private fun refreshViewPager() {
        //隐藏显示按钮
        val show = AppConfig4.getPreferences().getBoolean(getShowKey(), true)

        hideBtn?.apply {
            if (show) {
                // The two icons are drawn at different sizes: 19×14 for shown and 21×11 for
                // hidden.
                setImageResource(R.drawable.svg_s_display_19_14, 19, 14)
            } else {
                setImageResource(R.drawable.svg_s_hide_21_11, 21, 11)
            }
        }

        // Only the two known page types redraw; a null or other fragment is skipped.
        val currentFragment = getCurrentFragment()
        when (currentFragment) {
            is DocumentMainRecentFragment -> {
                currentFragment.refreshViewStatus()
            }
            is DocumentMainCollectionFragment -> {
                currentFragment.refreshViewStatus()
            }
        }
    }

    private fun refreshCurrentFragment() {
        when (val currentFragment = getCurrentFragment()) {
            is DocumentMainRecentFragment -> {
                currentFragment.refresh()
            }
            is DocumentMainCollectionFragment -> {
                currentFragment.refresh()
            }
        }
    }

    private fun getShowKey(): String {
        // A missing pager is treated as page 0.
        when (viewPager?.currentItem ?: 0) {
            0 -> {
                return "recent_show_flag"
            }
            1 -> {
                return "key_document_main_collection_show_flag"
            }
            else -> {
                return ""
            }
        }
    }

    private fun getCurrentFragment(): Fragment? {
        // Returns null when there is no adapter; a null pager falls back to page 0.
        return viewPagerAdapter?.getFragment(viewPager?.currentItem ?: 0)
    }

    fun setEditCall(callBack: EditCallBack) {
        editCallBack = callBack
    }

    fun isEmpty(): Boolean {
        return when (val currentFragment = getCurrentFragment()) {
            is DocumentMainRecentFragment -> {
                currentFragment.isEmpty()
            }
            is DocumentMainCollectionFragment -> {
                currentFragment.isEmpty()
            }
            else -> {
                // A missing or unknown page counts as empty.
                true
            }
        }
    }

    fun showEditModeView(position: Int) {
        when (val currentFragment = getCurrentFragment()) {
            is DocumentMainRecentFragment -> {
                currentFragment.showEditModeView(position)
            }
            is DocumentMainCollectionFragment -> {
                currentFragment.showEditModeView(position)
            }
        }
    }

    override fun onBackKeyPressed(): Boolean {
        when (val currentFragment = getCurrentFragment()) {
            is DocumentMainRecentFragment -> {
                return currentFragment.onBackKeyPressed()
            }
            is DocumentMainCollectionFragment -> {
                return currentFragment.onBackKeyPressed()
            }
        }

        // The base handling runs only when the current page is neither known type.
        return super.onBackKeyPressed()
    }

    override fun editState() {
        // Entering edit mode collapses and locks the app bar before the outer callback hears of
        // it.
        showAppBar(false)

        editCallBack?.editState()
    }

    override fun normalState() {
        showAppBar(true)

        editCallBack?.normalState()
    }

    /**
     * With isShow false, this disables swipe refresh, collapses the app bar without animation,
     * stops paging and blocks tab clicks. It also turns off nested scrolling on both pages,
     * looking each up by its fixed index.
     */
    private fun showAppBar(isShow: Boolean) {
        refreshLayout?.let { NetdiskSwipeRefreshLayout.canRefresh(it, isShow) }
        appBar?.setExpanded(isShow, false)
        viewPager?.setCanScroll(isShow)
        tabStrip?.setEditCanClickTab(isShow)

        (viewPagerAdapter?.getFragment(0) as? DocumentMainRecentFragment)?.setNestedScrollingEnabled(isShow)
        (viewPagerAdapter?.getFragment(1) as? DocumentMainCollectionFragment)?.setNestedScrollingEnabled(isShow)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the current page receives the result; super is not called.
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }
}
