/*
 * Shows cloud documents as TAB_NUMBER filter tabs over a view pager, whose pages are either list
 * fragments or grid fragments depending on a view-mode toggle. Each mode has its own list of
 * fragments, built lazily and then reused, and mFragmentList points at the list for
 * mCurrentViewMode; each switch hands that list to the pager adapter. Back key, activity results,
 * edit mode, sorting and emptiness checks go to the fragment of the selected tab. View mode,
 * filter-strip visibility and sort rule and order are saved through AppConfig4, AppConfig2 and
 * SortConfig. Methods that do not null-check the tab layout and adapter need initView to have run
 * first.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filelist.FileListNavigation;
import com.baidu.netdisk.filelist.controller.FileListController;
import com.baidu.netdisk.filelist.view.FileListFragment;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.EditCallBack;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.ITabChangeEditModeListener;
import com.baidu.netdisk.ui.localfile.upload.UploadDocumentHelper;
import com.baidu.netdisk.ui.sortdialog.ISortableView;
import com.baidu.netdisk.ui.sortdialog.SortDialog;
import com.baidu.netdisk.ui.widget.CustomViewPager;
import com.baidu.netdisk.ui.widget.EnhanceTabLayout;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.utils.CollectionUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 云端文档tab页fragment
 */
public class DocumentCategoryFileFragment extends BaseFragment implements IBackKeyListener,
        IMyNetdiskFragment, ITabChangeEditModeListener, ISortableView {
    public static final String TAG = "DocumentCategoryFileFragment";

    /**
     * The two view modes, 0 and 1; their values are saved under "key_document_view_mode", so
     * changing them changes how saved preferences are read.
     */
    private static final int VIEW_MODE_LIST = 0;
    private static final int VIEW_MODE_GRID = VIEW_MODE_LIST + 1;

    private EnhanceTabLayout mTabLayout;

    private CustomViewPager mViewPager;
    private CloudFilePagerAdapter mPagerAdapter;

    private ISearchListener mSearchListener;

    /**
     * Points at mListFragmentList or mGridFragmentList, never a copy, so the adapter and the mode
     * list share one list instance.
     */
    List<Fragment> mFragmentList;
    private CommonTitleBar mTitleBar;

    private ImageView mFilterView;
    private LinearLayout mFilterLayout;
    /**
     * 类别页面数
     */
    public static final int TAB_NUMBER = 7;
    public static final String KEY_SHOW_FILTER_LAYOUT = "key_show_filter_layout";
    /**
     * Comes from the arguments; when false, the filter layout is hidden and tab switching is
     * always disabled in canChangeTab.
     */
    private boolean mShowFilter = true;

    private int mCurrentViewMode = VIEW_MODE_LIST;
    private ImageView mViewSwitch;
    /**
     * Each list holds TAB_NUMBER fragments once filled, indexed by tab position, so index i in one
     * mode matches index i in the other.
     */
    private List<Fragment> mListFragmentList = new ArrayList<>();
    private List<Fragment> mGridFragmentList = new ArrayList<>();
    /**
     * Updated only by the tab-selected listener and starts at 0 to match the default tab;
     * setScrollPosition uses it to pick which fragment pair to sync.
     */
    private int currentSelectTabPosition = 0;

    private TextView mSortView;
    // 排序配置
    private SortConfig mDocSortConfig;

    public DocumentCategoryFileFragment() {
        // Created in the constructor so the saved sort rule is ready when initSort labels the sort
        // button.
        mDocSortConfig = new SortConfig(
                "sort_config_document_service");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the last view mode that changeViewMode saved; list mode is the default when
        // nothing is saved.
        mCurrentViewMode = AppConfig4.getInstance().getInt("key_document_view_mode",
                VIEW_MODE_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When there is no arguments bundle, mShowFilter keeps its default of true.
            mShowFilter = bundle.getBoolean(KEY_SHOW_FILTER_LAYOUT, true);
        }
        return inflater.inflate(R.layout.document_category_file_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Assumes the host activity is a BaseActivity; the cast fails for any other host.
        mTitleBar = ((BaseActivity) getActivity()).getTitleBar();
        if (mTitleBar != null && getActivity() != null) {
            mTitleBar.setTitleText(getActivity().getString(R.string.tab_document_last));
        }

        mTabLayout = (EnhanceTabLayout) view.findViewById(R.id.document_tab);
        mViewPager = (CustomViewPager) view.findViewById(R.id.document_pager);
        mTabLayout.setupWithViewPager(mViewPager);
        // Runs before the adapter exists, so it only sets mFragmentList (the adapter update is
        // skipped while mPagerAdapter is null), and the constructor below then receives the right
        // mode's list.
        refreshTabFragments(mCurrentViewMode);
        mPagerAdapter = new CloudFilePagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mPagerAdapter);

        // Adds one tab per document category, index 0 to TAB_NUMBER - 1, in the same order as the
        // fragments built for each page.
        for (int i = 0; i < TAB_NUMBER; i++) {
            mTabLayout.addTab(UploadDocumentHelper.getDocumentTitle(i));
        }
        // 默认显示全部
        mTabLayout.setTabSelect(0);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "service_doc_tab_show", "0");
        UBCStatistics.onEventStatistics("1399", "doc", "display", "doc_index", "0", "");

        // Keeps the tab indicator in step when the user swipes the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "service_doc_tab_show",
                        tab.getPosition() + "");
                UBCStatistics.onEventStatistics("1399", "doc", "display", "doc_index", tab
                        .getPosition() + "", "");
                // Tab 0 is the unfiltered "all" view, so only other tabs are logged as a filter
                // click.
                if (tab.getPosition() != 0) {
                    UBCStatistics.onEventStatistics("2051", "doc", "clk", "", "files_filter", "");
                }
                currentSelectTabPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Locks tabs and paging at first; initFilter below then re-enables them if the saved
        // filter state shows the tab strip.
        canChangeTab(false);

        initSort(view);
        initFilter(view);
        initViewMode(view);
    }

    private void initSort(View view) {
        mSortView = (TextView) view.findViewById(R.id.sort_text);
        // Labels the button with the saved rule before any dialog is opened.
        refreshSortBtn(mDocSortConfig.getSortRule());
        mSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment is detached or the activity is closing,
                // when a dialog could not be shown.
                if (getActivity() == null || getActivity().isFinishing()
                        || !isAdded()) {
                    return;
                }
                showSortDialog();
                UBCStatistics.onEventStatistics("2051", "doc", "clk", "", "sort_click", "");
            }
        });
        UBCStatistics.onEventStatistics("2051", "doc", "clk", "", "sort_show", "");
    }

    private void initFilter(View view){
        mFilterLayout = (LinearLayout) view.findViewById(R.id.filter_layout);

        boolean isFilterShown = AppConfig2.getInstance().getBoolean("key_document_is_filter_show",
                false);
        mFilterView = (ImageView) view.findViewById(R.id.document_filter);
        // Visibility must be set before canChangeTab, because canChangeTab only allows switching
        // while the tab strip is visible.
        mTabLayout.setVisibility(isFilterShown ? View.VISIBLE : View.GONE);
        canChangeTab(isFilterShown);
        mFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTabLayout.getVisibility() == View.VISIBLE) {
                    mTabLayout.setVisibility(View.GONE);
                    canChangeTab(false);
                    AppConfig2.getInstance().putBoolean("key_document_is_filter_show", false);
                } else {
                    mTabLayout.setVisibility(View.VISIBLE);
                    // When the strip is shown again, switching is allowed only if the current page
                    // is not in edit mode.
                    canChangeTab(isViewMode());
                    AppConfig2.getInstance().putBoolean("key_document_is_filter_show", true);
                }
            }
        });
        // Hides the whole filter area when the arguments asked for no filter, whatever the saved
        // strip state.
        mFilterLayout.setVisibility(mShowFilter ? View.VISIBLE : View.GONE);
    }

    private void initViewMode(View view) {
        mViewSwitch = (ImageView) view.findViewById(R.id.document_view_switch);
        changeSwitchViewBg();
        mViewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeViewMode();
                UBCStatistics.onEventStatistics("2105", "doc", "clk", "all_files", "switch_view", "");
            }
        });
    }

    private void changeSwitchViewBg() {
        if (mCurrentViewMode == VIEW_MODE_LIST) {
            mViewSwitch.setImageResource(R.drawable.ic_doc_list);
        } else {
            mViewSwitch.setImageResource(R.drawable.ic_doc_grid);
        }
    }

    /**
     * Flips between the two modes, carries the scroll position across, swaps the pager's
     * fragments, updates the icon and saves the new mode asynchronously.
     */
    private void changeViewMode() {
        if (mCurrentViewMode == VIEW_MODE_LIST) {
            mCurrentViewMode = VIEW_MODE_GRID;
        } else {
            mCurrentViewMode = VIEW_MODE_LIST;
        }
        Logger2.d(TAG, "changeViewMode:" + mCurrentViewMode);

        // Must run before refreshTabFragments: it reads the fragment the adapter returns for the
        // old mode, then passes its first visible position to the same tab's fragment in the other
        // mode. For example, tab 2 scrolled to item 15 in list mode gives grid fragment 2 a scroll
        // position of 15.
        setScrollPosition();

        refreshTabFragments(mCurrentViewMode);
        changeSwitchViewBg();
        AppConfig4.getInstance().putInt("key_document_view_mode", mCurrentViewMode);
        AppConfig4.getInstance().asyncCommit();
    }

    private void setScrollPosition() {
        // Picks the direction by the fragment's type rather than by mCurrentViewMode, which has
        // already been flipped at this point.
        Fragment fragment = mPagerAdapter.getItem(currentSelectTabPosition);

        if (fragment instanceof DocumentCategoryFileListFragment) {
            int position = ((DocumentCategoryFileListFragment) fragment).getFirstVisiblePosition();
            Logger2.d(TAG, "scroll position DocumentCategoryFileListFragment: " + position);
            // The target mode's fragments may not exist yet, because each list is built only on
            // first use; building them here lets the position be stored before the pager shows
            // them.
            if (CollectionUtils.isEmpty(mGridFragmentList)) {
                initThumbnailTabFragments();
            }
            ((FileGridFragment) mGridFragmentList.get(currentSelectTabPosition)).setScrollPosition(position);
        } else {
            int position = ((FileGridFragment) fragment).getFirstVisiblePosition();
            Logger2.d(TAG, "scroll position FileGridFragment: " + position);
            if (CollectionUtils.isEmpty(mListFragmentList)) {
                initListTabFragments();
            }
            ((DocumentCategoryFileListFragment) mListFragmentList.get(currentSelectTabPosition)).setScrollPosition(position);
        }
    }

    /**
     * Fills the requested mode's fragment list on first use, points mFragmentList at it, and gives
     * it to the adapter once the adapter exists.
     */
    private void refreshTabFragments(int mode) {
        if (mode == VIEW_MODE_LIST) {
            if (CollectionUtils.isEmpty(mListFragmentList)) {
                initListTabFragments();
            }

            mFragmentList = mListFragmentList;
        } else {
            if (CollectionUtils.isEmpty(mGridFragmentList)) {
                initThumbnailTabFragments();
            }

            mFragmentList = mGridFragmentList;
        }

        if (mPagerAdapter != null) {
            mPagerAdapter.setFragmentList(mFragmentList);
        }
    }

    /**
     * Each list fragment gets its tab index both as currentPosition and as "category_tab_extra",
     * and all of them use category 4. The search listener is copied at creation, so only fragments
     * built after setSearchListener receive it.
     */
    private void initListTabFragments() {
        for (int i = 0; i < TAB_NUMBER; i++) {
            DocumentCategoryFileListFragment fileListFragment = new DocumentCategoryFileListFragment();
            fileListFragment.setSearchListener(mSearchListener);
            fileListFragment.currentPosition = i;

            Bundle bundle = new Bundle();
            bundle.putInt("category_tab_extra", i);
            bundle.putInt("category_extra", 4);
            fileListFragment.setArguments(bundle);

            fileListFragment.setTabChangeListener(this);

            mListFragmentList.add(fileListFragment);
        }
    }

    private void initThumbnailTabFragments() {
        for (int i = 0; i < TAB_NUMBER; i++) {
            FileGridFragment thumbnailFragment = new FileGridFragment();
            String selection = null;
            // Tab 0 passes a null selection and so shows the whole category; other tabs get a
            // selection built from their index.
            if (i > 0) {
                selection = UploadDocumentHelper.buildSelection(i);
            }
            // All grid pages query the category-4 URI built with the current account's getBduss()
            // value and differ only by selection.
            Bundle bundle = FileGridFragment.getFragmentArguments(CloudFileContract.CloudFileUris.getCategoryUri(4, AccountUtils.getInstance().getBduss()), null, selection, null, true);
            thumbnailFragment.setArguments(bundle);

            // Lets the grid page call canChangeTab to lock or unlock tab switching, for example
            // while it is in edit mode.
            thumbnailFragment.setTabChangeListener(this);

            mGridFragmentList.add(thumbnailFragment);
        }
    }

    private EditCallBack mEditCallBack;

    public void setEditCall(EditCallBack callBack) {
        mEditCallBack = callBack;
    }

    public void showEditModeView(int clickPosition) {
        Logger2.d(TAG, "showEditModeView");
        if (mTabLayout == null) {
            return;
        }

        if (mPagerAdapter == null) {
            return;
        }

        if (mTabLayout.getTabLayout() == null) {
            return;
        }

        // Uses the tab layout's selected position, not currentSelectTabPosition, and casts the
        // page according to mCurrentViewMode.
        int index = mTabLayout.getTabLayout().getSelectedTabPosition();

        if (mCurrentViewMode == VIEW_MODE_LIST) {
            DocumentCategoryFileListFragment fileListFragment = (DocumentCategoryFileListFragment) mPagerAdapter.getItem(index);
            fileListFragment.showEditModeView(clickPosition);
        } else {
            FileGridFragment fileThumbnailFragment = (FileGridFragment) mPagerAdapter.getItem(index);
            fileThumbnailFragment.showEditModeView(clickPosition);
        }
    }

    /**
     * Paging, touch and tab clicks are enabled only when mShowFilter is true, the tab strip is
     * visible and canChange is true. In every other case all three are disabled.
     */
    @Override
    public void canChangeTab(boolean canChange) {
        if (mViewPager == null) {
            return;
        }

        if (mTabLayout == null) {
            return;
        }

        boolean need = false;
        if (mTabLayout.getVisibility() == View.VISIBLE) {
            need = canChange;
        }

        if (mShowFilter) {
            mViewPager.setScrollable(need);
            mViewPager.setTouchable(need);
            mTabLayout.setAllTabClickable(need);
        } else {
            mViewPager.setScrollable(false);
            mViewPager.setTouchable(false);
            mTabLayout.setAllTabClickable(false);
        }
    }

    @Override
    public void handleStartPropertyAlbumResult(CloudFile file) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTabLayout == null) {
            return;
        }

        if (mPagerAdapter == null) {
            return;
        }

        if (mTabLayout.getTabLayout() == null) {
            return;
        }

        // Only the selected tab's fragment receives the result; other pages do not see it.
        int index = mTabLayout.getTabLayout().getSelectedTabPosition();
        Fragment fragment = mPagerAdapter.getItem(index);
        fragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onTitleBarUploadClick() {
    }

    /**
     * Has no null checks, so it may only be called after initView has set up the tab layout and
     * adapter.
     */
    public boolean isEmpty() {
        int index = mTabLayout.getTabLayout().getSelectedTabPosition();
        if (mCurrentViewMode == VIEW_MODE_LIST) {
            DocumentCategoryFileListFragment fileListFragment = (DocumentCategoryFileListFragment) this.mPagerAdapter.getItem(index);
            return fileListFragment.isEmpty();
        } else {
            FileGridFragment fileThumbnailFragment = (FileGridFragment) this.mPagerAdapter.getItem(index);
            return fileThumbnailFragment.isEmpty();
        }
    }

    /**
     * Asks the selected page whether it is in view (non-edit) mode; like isEmpty, it needs
     * initView to have run.
     */
    public boolean isViewMode() {
        int index = mTabLayout.getTabLayout().getSelectedTabPosition();
        INetdiskFileView fileView = (INetdiskFileView) this.mPagerAdapter.getItem(index);
        return fileView.isViewMode();
    }

    public void setSearchListener(ISearchListener listener) {
        this.mSearchListener = listener;
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returns false until the views exist, which leaves the back key to the host.
        if (mTabLayout == null) {
            return false;
        }

        if (mPagerAdapter == null) {
            return false;
        }

        if (mTabLayout.getTabLayout() == null) {
            return false;
        }

        int index = mTabLayout.getTabLayout().getSelectedTabPosition();
        // Assumes every page is a BaseFragment and lets the selected page decide whether it used
        // up the back key.
        BaseFragment fragment = (BaseFragment) mPagerAdapter.getItem(index);
        return fragment.onBackKeyPressed();
    }

    @Override
    public void onNavigationMoreClick(View v) {

    }

    @Override
    public void updateEditMode() {
        // Does nothing until setEditCall has given a callback; the filter layout is hidden in edit
        // mode and restored, subject to mShowFilter, in view mode.
        if (null != mEditCallBack) {
            if (isViewMode()) {
                mEditCallBack.normalState();
                mFilterLayout.setVisibility(mShowFilter ? View.VISIBLE : View.GONE);
            } else {
                mEditCallBack.editState();
                mFilterLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshListBySort(int sortProperty) {
        if (mTabLayout == null) {
            return;
        }

        if (mPagerAdapter == null) {
            return;
        }

        if (mTabLayout.getTabLayout() == null) {
            return;
        }

        int index = mTabLayout.getTabLayout().getSelectedTabPosition();
        Fragment fragment = mPagerAdapter.getItem(index);
        // List pages are re-sorted through their FileListNavigation controller; any other page is
        // re-sorted directly if it is an IMyNetdiskFragment, and is otherwise left alone.
        if (fragment instanceof FileListFragment) {
            FileListController controller = FileListController.from((FileListFragment) fragment);
            if (controller instanceof FileListNavigation) {
                ((FileListNavigation) controller).refreshListBySort(sortProperty);
            }
        } else {
            if (fragment != null && fragment instanceof IMyNetdiskFragment) {
                ((IMyNetdiskFragment) fragment).refreshListBySort(sortProperty);
            }
        }
    }

    // 显示排序对话框
    private void showSortDialog() {
        // Passes this fragment to the dialog as the ISortableView, together with the saved rule
        // and order, to open it with the current sort.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            new SortDialog(activity, readSortRule(), readSortOrder(), this).withNameSort()
                    .withModifyTimeSort().withCategorySort().withSizeSort().withOpenTimeSort().show();
        }
    }

    // 获取文档的排序规则。
    private int readSortRule() {
        return mDocSortConfig.getSortRule();
    }

    // 获取排序顺序
    private int readSortOrder() {
        return mDocSortConfig.getSortOrder();
    }

    @Override
    public void onSortChanged(int sortField, int sortOrder) {
        // Saves the new rule and order first, so the next readSortRule and readSortOrder, and
        // therefore the next dialog, show the choice just made.
        mDocSortConfig.setSortRule(sortField);
        mDocSortConfig.setSortOrder(sortOrder);
        // 更改排序，请求列表
        changeSort(sortField);

        UBCStatistics.onEventStatistics("2051", "doc", "clk", "", getStatisticRule(sortField), "");
    }

    /**
     * 切换排序，刷新列表和排序按钮
     *
     * @param sortField 0-名称 1-修改时间 2-类别 3-大小 4-打开时间
     */
    private void changeSort(int sortField) {
        refreshListBySort(sortField);
        refreshSortBtn(sortField);
    }

    private void refreshSortBtn(int sortField) {
        // Maps sort fields 0 to 4 to their labels. Any other value leaves resId at -1, so the
        // resId > 0 check keeps the button text as it was.
        int resId = -1;
        if (sortField == 0) {
            resId = R.string.toolbar_sort_by_name;
        } else if (sortField == 1) {
            resId = R.string.toolbar_sort_by_modify_time;
        } else if (sortField == 2) {
            resId = R.string.sort_by_file_category;
        } else if (sortField == 3) {
            resId = R.string.sort_by_file_size;
        } else if (sortField == 4) {
            resId = R.string.sort_by_atime_text;
        }

        if (resId > 0) {
            mSortView.setText(resId);
        }
    }

    // 获取统计规则(UBC 专用)
    private String getStatisticRule(int rule) {
        // Maps rules 0, 1, 3 and 4 to statistic names; every other value returns the empty string.
        String result = "";
        switch (rule) {
            case 0:
                result = "file_name";
                break;
            case 1:
                result = "edit_time";
                break;
            case 3:
                result = "file_size";
                break;
            case 4:
                result = "open_time";
            default:
        }
        return result;
    }
}
