/*
 * Hosts a ViewPager of cloud-file selection pages, one for each tab type held in pageData. It
 * reads the arguments first, fills pageData according to the space type, and then attaches the
 * adapter, whose getCount reads pageData. The adapter turns each tab type into a child fragment
 * and copies the two listener callbacks into it. The public accessors forward to whichever page is
 * currently shown. The listeners need to be set before the pages are built, because each page
 * copies them when it is created and again when it is selected.
 */
package com.baidu.netdisk.ui.localfile.selectfile

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.filesystemcommon.databinding.FragmentSelectFileTabBinding
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ui.localfile.selectpath.FolderTabConfig
import com.baidu.netdisk.ui.localfile.selectpath.SelectableTab
import com.baidu.netdisk.ui.widget.BaseFragmentPagerAdapter
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.setShownIf
import com.baidu.netdisk.utils.SizeUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * SelectFileTabFragment
 * 网盘文件选择，单Tab用于直接展示完整文件列表，多Tab用于区分各个Tab
 */
class SelectFileTabFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so it is null before then; every use goes through a safe call.
     */
    private var binding: FragmentSelectFileTabBinding? = null

    private var selectSpace: NetworkSpaceType = NetworkSpaceType.DEFAULT

    /**
     * Falls back to an empty string when the current enterprise config has no cid, and is replaced
     * by the "select_cid" argument when one is present.
     */
    private var selectCid: String = EnterpriseConfig.current.cid ?: ""

    /**
     * Used when the arguments carry no "select_tab" value: tab types 0, 1 and 2 are all enabled,
     * and 0 is the selected one.
     */
    private var tabConfig: FolderTabConfig = FolderTabConfig(
        null,
        SelectableTab(mutableMapOf(0 to true, 1 to true, 2 to true), 0)
    )

    /**
     * When the page changes, it is called with 0 and the new page's adapter item count.
     */
    var selectFileChangedListener : ((Int, Int) -> Unit)? = null

    var curDirChangedListener: ((CloudFile) -> Unit)? = null

    /**
     * Lazy, so childFragmentManager is read only on first use, which comes after the fragment is
     * attached.
     */
    private val fileTabAdapter by lazy {
        FileTabAdapter(childFragmentManager)
    }

    /**
     * Holds a tab type for each page position; for example, enabled types 0 and 2 give [0, 2] and
     * two pages.
     */
    private val pageData = mutableListOf<Int>()

    fun getCurDir(): CloudFile {
        // Falls back to the root path "/" when no current page is a SelectFileFragment.
        return getCurrentFragment()?.getCurDir()?: CloudFile("/")
    }

    fun getSelectedFiles() : List<CloudFile> {
        return getCurrentFragment()?.getSelectedFiles() ?: emptyList()
    }

    fun back(): Boolean {
        return getCurrentFragment()?.back() ?: false
    }

    fun toggleSelectAll() {
        getCurrentFragment()?.toggleSelectAll()
    }

    private fun getCurrentFragment(): SelectFileFragment? {
        // Uses position 0 before the binding exists, and a page that is not a SelectFileFragment
        // gives null.
        val currentItem = binding?.viewPager?.currentItem ?: 0
        return fileTabAdapter.getFragment(currentItem) as? SelectFileFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelectFileTabBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // The order matters: the arguments decide the space, the space fills pageData, and the
        // adapter attached below sizes itself from pageData.
        decodeArguments()

        when (selectSpace) {
            NetworkSpaceType.ENTERPRISE -> setEnterpriseSpace()
            else -> setDefaultSpace()
        }

        binding?.let {
            it.viewPager.adapter = fileTabAdapter
            it.pagerTabStrip.setViewPager(it.viewPager)
            it.pagerTabStrip.setOnPageChangeListener(PageChangeListener())
            // Each tab gets 67dp of minimum width, so three tabs need 3 × 67dp of the strip.
            it.pagerTabStrip.minimumWidth = pageData.size * SizeUtils.dp2px(67f)
        }
    }

    private fun decodeArguments() {
        arguments?.let {
            selectSpace =
                it.getSerializable("select_space") as? NetworkSpaceType ?: NetworkSpaceType.DEFAULT
            selectCid = it.getString("select_cid") ?: selectCid
            tabConfig = it.getParcelable<Parcelable>("select_tab") as? FolderTabConfig ?: tabConfig
        }
    }

    private fun setDefaultSpace() {
        // Non-enterprise selection always shows exactly one page, of type 1, with the tab strip
        // hidden.
        binding?.pagerTabStrip?.let { it.hide() }
        pageData.add(1)
    }

    private fun setEnterpriseSpace() {
        val selectableTab = tabConfig.selectableTab
        if (selectableTab == null) {
            pageData.add(1)
        } else {
            // Only enabled types are added, in the map's iteration order; for example, {0:true,
            // 1:false, 2:true} gives [0, 2].
            selectableTab.tabs.forEach { (type, isSelect) ->
                if (isSelect) {
                    pageData.add(type)
                }
            }
        }

        // 超过一个Tab才展示
        binding?.pagerTabStrip?.let {
            it.setShownIf(pageData.size > 1)
        }

        if (pageData.size > 1) {
            tabConfig.selectableTab?.let {
                if (it.tabs.containsKey(it.selectedTab)) {
                    // Posted so the page switch runs after initView has attached the adapter,
                    // which happens after this method returns; selectedTab is used directly as the
                    // pager item.
                    binding?.viewPager?.let { pager -> pager.post { pager.currentItem = it.selectedTab } }
                }
            }
        }
    }

    /**
     * The argument is a tab type taken from pageData, not a page position.
     */
    private fun buildTabFragmentByIndex(position: Int): Fragment {
        return if (selectSpace != NetworkSpaceType.ENTERPRISE) {
            SelectFileFragment().apply {
                arguments = this@SelectFileTabFragment.arguments
                selectFileChangedListener = this@SelectFileTabFragment.selectFileChangedListener
                curDirChangedListener = this@SelectFileTabFragment.curDirChangedListener
            }
        } else {
            SelectEnterpriseFileFragment().apply {
                // Copies the bundle, so each enterprise page gets its own folder type without
                // changing the parent's arguments; when the arguments are null, the child also
                // gets null.
                arguments = this@SelectFileTabFragment.arguments?.let {
                    Bundle(it).apply {
                        putInt("extra_enterprise_folder_type", position)
                    }
                }
                selectFileChangedListener = this@SelectFileTabFragment.selectFileChangedListener
                curDirChangedListener = this@SelectFileTabFragment.curDirChangedListener
            }
        }
    }

    private inner class FileTabAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }

        override fun getCount(): Int {
            return pageData.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Looks up the title by the tab type stored at this position, not by the position
            // itself.
            return when (pageData[position]) {
                0 -> getString(com.baidu.netdisk.filesystemcommon.R.string.enterprise_tab_public)
                1 -> getString(com.baidu.netdisk.filesystemcommon.R.string.enterprise_tab_share)
                2 -> getString(com.baidu.netdisk.filesystemcommon.R.string.enterprise_tab_personal)
                else -> throw IllegalArgumentException("unSupport fragment type $position")
            }
        }

        private fun createFragment(position: Int): Fragment {
            return buildTabFragmentByIndex(pageData[position])
        }
    }

    @Tag("PageChangeListener")
    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            d("onPageSelected:$position")

            // On a switch, it resets the selection count, clears the selected ids, reports the
            // page's current directory if it has one, and re-attaches the listeners to the page.
            val fragment = fileTabAdapter.getFragment(position) as? SelectFileFragment
            fragment?.also {
                selectFileChangedListener?.invoke(0, it.adapter.itemCount)
                it.adapter.apply {
                    selectedIds.clear()
                    notifyDataSetChanged()
                }

                it.viewModel?.curDir?.value?.let { value ->
                    curDirChangedListener?.invoke(value)
                }

                // 状态同步
                it.selectFileChangedListener = selectFileChangedListener
                it.curDirChangedListener = curDirChangedListener
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    companion object {
        const val DEFAULT_TAB_COUNT = 1
    }
}
