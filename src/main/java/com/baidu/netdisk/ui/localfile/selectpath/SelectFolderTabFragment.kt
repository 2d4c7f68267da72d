/*
 * Hosts a tabbed cloud-folder picker: a pager of SelectFolderFragment pages with a fixed tab strip
 * on top. onViewCreated first decides the page count from the space type and an optional JSON tab
 * config, and only then attaches the adapter. initTab then either hides the strip for a single
 * page or locks the pager onto the configured tab. The public query and navigation methods forward
 * to whichever page the strip reports as current, while page changes and child folder changes are
 * relayed outward through folderChangeListener and tabClickListener.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.baidu.netdisk.NoScrollViewPager
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.widget.BaseFragmentPagerAdapter
import com.baidu.netdisk.widget.pagertabstrip.OnTabClickListener
import com.baidu.netdisk.widget.pagertabstrip.PagerFixedTabStrip
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull

@Tag("SelectFolderTabFragment")
class SelectFolderTabFragment : BaseFragment() {
    private var folderTabAdapter: FolderTabAdapter? = null
    private var pagerTabStrip: PagerFixedTabStrip? = null
    private var viewPager: NoScrollViewPager? = null
    var folderChangeListener: ((CloudFile) -> Unit)? = null
    var tabClickListener: ((Int) -> Unit)? = null
    /**
     * The adapter's getCount reads this value, so onViewCreated overwrites it before the adapter
     * is attached.
     */
    private var pageCount = 3
    /**
     * Set only by isDefaultTabCount, so it stays null when the space is not enterprise or no JSON
     * argument was passed.
     */
    private var tabConfig: FolderTabConfig? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_folder_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type: NetworkSpaceType? = arguments?.getSerializable("extra_space_type") as? NetworkSpaceType
        // The && short-circuits, so the config is parsed only for enterprise spaces. Example:
        // enterprise with initSelectedPath "a" gives 1 page, and a personal space also gives 1
        // page.
        pageCount = if (type == NetworkSpaceType.ENTERPRISE && isDefaultTabCount()) 3 else 1

        folderTabAdapter = FolderTabAdapter(childFragmentManager)
        viewPager = view.findViewById(R.id.fragment_container)
        viewPager?.adapter = folderTabAdapter

        pagerTabStrip = view.findViewById(R.id.pager_tab_strip)
        pagerTabStrip?.let { tab ->
            tab.setViewPager(viewPager)
            tab.setOnTabClickListener(object : OnTabClickListener {
                override fun onClick(view: View, position: Int) {
                    tabClickListener?.invoke(position)
                }
            })
            tab.setOnPageChangeListener(PageChangeListener())
        }
        initTab()
    }

    private fun isDefaultTabCount(): Boolean {
        // A missing JSON argument counts as the default three-tab layout.
        val json = arguments?.getString("extra_enterprise_tab_info") ?: return true
        val either = try {
            success(Gson().fromJson<FolderTabConfig>(json, object : TypeToken<FolderTabConfig>() { }.type))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // A parse failure, already logged in the catch, ends here in an IllegalArgumentException,
        // which aborts view creation.
        val config = either.successOrNull()
            ?: throw IllegalArgumentException("only support one tab or error config")

        tabConfig = config
        // Only a null or blank initial path keeps three tabs; any real path collapses the picker
        // to one page.
        return config.initSelectedPath.isNullOrBlank()
    }

    private fun initTab() {
        d("initTab")
        // With one page there is no strip, offscreen limit or cached-tab restore.
        if (pageCount == 1) {
            pagerTabStrip?.visibility = View.GONE
            return
        }
        // 切换tab时，保留之前的tab的缓存数
        pagerTabStrip?.visibility = View.VISIBLE
        // With 3 pages the limit is 2, so every page stays loaded.
        viewPager?.offscreenPageLimit = pageCount - 1

        val config = tabConfig
        if (config == null) {
            d("tabConfig == null")
            initTargetTab()
            return
        }
        // A null selectableTab yields null, which is not true, so it fails too. The map must hold
        // exactly one entry, keyed by selectedTab.
        require(config.selectableTab?.run {
            tabs.size == 1 && tabs.containsKey(selectedTab)
        } == true) { "only support one tab or error config" }
        // 选择某个tab，设置viewPager选中
        viewPager?.apply {
            setCurrentItem(config.selectableTab?.selectedTab
                ?: throw IllegalArgumentException("only support one tab or error config"))
            d("setCanScroll(false)")
            // After jumping to the configured tab, swiping is disabled so the user cannot leave
            // it.
            setCanScroll(false)
        }
        initTargetTab()
    }

    private fun initTargetTab() {
        d("initTargetTab")
        // 缓存的tab
        val path = arguments?.getString("extra_target_path")
        d("缓存路径 path = $path")
        // Restoring a cached tab applies only to the three-page layout with a non-blank target
        // path.
        if (pageCount != 3) {
            return
        }
        if (path == null || path.isBlank()) {
            return
        }
        // Bundle.getInt already returns 0 for a missing key; the elvis only covers null arguments.
        val tab = arguments?.getInt("extra_target_tab") ?: 0
        d("缓存路径 tab = $tab")
        pagerTabStrip?.initTabPosition(tab)
    }

    /**
     * Returns null when there is no strip, no page at the current position, or the page is not a
     * SelectFolderFragment.
     */
    fun getCurDir(): CloudFile? {
        pagerTabStrip?.run {
            val index = currentPosition
            folderTabAdapter?.getFragment(index)?.let {
                return (it as? SelectFolderFragment)?.getCurDir()
            }
        }
        return null
    }

    fun enterDir(targetDir: String) {
        pagerTabStrip?.run {
            val index = currentPosition
            folderTabAdapter?.getFragment(index)?.let {
                (it as? SelectFolderFragment)?.enterDir(targetDir)
            }
        }
    }

    /**
     * Returns false when no current page consumed the back action, leaving the caller to handle
     * it.
     */
    fun back(): Boolean {
        pagerTabStrip?.run {
            val index = currentPosition
            folderTabAdapter?.getFragment(index)?.let {
                return (it as? SelectFolderFragment)?.back() ?: false
            }
        }
        return false
    }

    fun getCurrentFolderTab(): Int {
        return pagerTabStrip?.currentPosition ?: 0
    }

    /**
     * Defaults to true when no current page can answer.
     */
    fun isConfirmButtonEnable(): Boolean {
        pagerTabStrip?.run {
            val index = currentPosition
            folderTabAdapter?.getFragment(index)?.let {
                return (it as? SelectFolderFragment)?.isConfirmButtonEnable() ?: true
            }
        }
        return true
    }

    @Tag("PageChangeListener")
    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) = Unit

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) = Unit

        /**
         * Position 1 is the share tab, per getPageTitle. The new position is pushed into the
         * page's view model, and that page's current folder is re-emitted so the host tracks the
         * folder of the visible tab.
         */
        override fun onPageSelected(position: Int) {
            d("onPageSelected:${position}")
            (activity as? SelectFolderDialogActivity)?.changeToShareTabListener?.invoke(position == 1)
            (folderTabAdapter?.getFragment(position) as? SelectFolderFragment)
                ?.viewModel?.run {
                    tabPositionLiveData().value = position
                    curDir().value?.let {
                        folderChangeListener?.invoke(it)
                    }
                }
        }
    }

    internal inner class FolderTabAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }

        override fun getCount(): Int {
            return pageCount
        }

        /**
         * Positions map to fixed titles: 0 public, 1 share, 2 personal. Anything else throws.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.enterprise_tab_public)
                1 -> getString(R.string.enterprise_tab_share)
                2 -> getString(R.string.enterprise_tab_personal)
                else -> throw IllegalArgumentException("unSupport fragment type $position")
            }
        }

        private fun createFragment(folderType: Int): Fragment {
            // With a single page, position 0 is replaced by the configured selectedTab so the one
            // page shows that folder type. Without a config, it stays 0.
            var folderTypeReal = folderType
            if (pageCount == 1) {
                folderTypeReal = tabConfig?.selectableTab?.selectedTab ?: folderTypeReal
            }

            val fragment = SelectFolderFragment()
            // Each child gets its own copy of this fragment's arguments plus the config and type.
            // If arguments is null, the child gets none.
            val extras = arguments?.let { Bundle(it) }
            extras?.putParcelable("extra_enterprise_folder_config", tabConfig)
            extras?.putInt("extra_enterprise_folder_type", folderTypeReal)
            fragment.arguments = extras
            // The lambda reads folderChangeListener at call time, so a listener assigned after the
            // page is created still receives changes.
            fragment.folderChangeListener = { folderChangeListener?.invoke(it) }
            return fragment
        }
    }
}
