/*
 * Hosts a seven-page document picker, where one loader delivers a pair of cursors: all documents
 * first, not-yet-uploaded documents second. Those cursors and seven list fragments, created once
 * when the view is built, go to a pager adapter. The first delivery also adds the tab titles and
 * links the tabs to the pager; later deliveries only rebuild the adapter. The chosen filter (all
 * or unuploaded) is read from and written to the "key_document_upload_state" config key and pushed
 * to the hosting UploadFileSelectActivity, and a bottom dialog lets the user switch it.
 * Select-all, selected-file queries and filter changes go only to the list fragment of the
 * selected tab, whose selection changes come back through onSelectedCountChanged.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.loader.UploadFileLoader;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UploadFileDocumentFragment extends UploadFileListBaseFragment<UploadFileDocumentAdapter> implements
        LoaderManager.LoaderCallbacks<Pair<? extends Cursor, ? extends Cursor>>, ISelectChangeListener {
    private static final String TAG = "UploadFileDocumentFragment";
    /**
     * ALL_FILE and UNUPLOADED_FILE are the two filter values stored under the config key and
     * passed down as a page's tab state; UNUPLOADED_FILE is the default wherever the key is read.
     */
    public static final int ALL_FILE = 1;
    public static final int UNUPLOADED_FILE = 0;
    /**
     * Number of list fragments built in initTabFragments and of tab titles added on the first
     * load, so pages are indexed 0 to 6.
     */
    public static final int TAB_NUMBER = 7;
    private EnhanceTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Filled once when the view is created, before any load result, and handed to every
     * DocumentPagerAdapter built afterwards.
     */
    List<UploadFileDocumentListFragment> mFragmentList = new ArrayList<UploadFileDocumentListFragment>();
    private static final int LOADER_ID = 0;
    /**
     * Reloaded from config on each new delivery and when the dialog opens; tabSelect compares
     * against it to skip a change to the filter already shown.
     */
    public int currentState = UNUPLOADED_FILE;
    /**
     * Row counts of the two delivered cursors, shown in the dialog; both stay 0 until the first
     * delivery.
     */
    public int unuploadedFileCount = 0;
    public int allFileCount = 0;
    private View mLine;
    private DocumentPagerAdapter mPagerAdapter;

    /**
     * The last delivered cursors, kept so onLoadFinished can tell a repeated delivery from a new
     * one.
     */
    public Cursor mAllCursor;
    public Cursor mUnUploadCursor;

    /**
     * Left empty: this fragment only initializes its loader and never restarts it.
     */
    @Override
    protected void restartLoader(final int index, final Bundle args) {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against container.
        return inflater.inflate(R.layout.upload_file_document_fragment, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        mTabLayout = (EnhanceTabLayout) view.findViewById(R.id.document_tab);
        mViewPager = (ViewPager) view.findViewById(R.id.document_pager);
        // Links the tab layout to the pager before the pager has an adapter; tab titles are added
        // later, in the first onLoadFinished.
        mTabLayout.setupWithViewPager(mViewPager);

        initLoader();
        initTabFragments();

        mEmptyView = (EmptyView)view.findViewById(R.id.empty_view);
        // The loading message stays up until onLoadFinished calls hideEmptyView.
        mEmptyView.setLoading(R.string.loading);

        // The divider is made visible only after the tabs are built on the first load.
        mLine = view.findViewById(R.id.line);
    }

    /**
     * Every page gets this fragment as its select change listener, so a selection made in any page
     * is reported to onSelectedCountChanged.
     */
    private void initTabFragments() {
        for (int i = 0; i < TAB_NUMBER; i ++) {
            UploadFileDocumentListFragment fragment = new UploadFileDocumentListFragment();
            mFragmentList.add(fragment);
            fragment.setSelectChangeListener(this);
        }
    }

    @Override
    protected void initLoader(final int index, final Bundle args) {
        // The args parameter is ignored and null is passed. LoaderManager reuses an existing
        // loader with the same id, so onCreateLoader runs only when none exists yet.
        getLoaderManager().initLoader(index, null, this);
    }

    private void initLoader() {
        initLoader(LOADER_ID, null);
    }

    @Override
    public Loader<Pair<? extends Cursor, ? extends Cursor>> onCreateLoader(final int id, final Bundle args) {
        // Its result is read as a pair: first is the all-documents cursor, second the unuploaded
        // cursor.
        return new UploadFileLoader(getContext());
    }

    @Override
    public void onLoadFinished(final Loader<Pair<? extends Cursor, ? extends Cursor>> loader,
            final Pair<? extends Cursor, ? extends Cursor> data) {
        if (data == null) {
            return;
        }

        // Returns if either cursor is the same object already stored, so a delivery counts as new
        // only when both cursors are new instances.
        if (mAllCursor == data.first || mUnUploadCursor == data.second) {
            return;
        }
        mAllCursor = data.first;
        mUnUploadCursor = data.second;
        // Both cursors are dereferenced without a null check; the counts are kept for the dialog.
        allFileCount = data.first.getCount();
        unuploadedFileCount = data.second.getCount();
        //本次应该显示的tab
        currentState = AppConfig4.getInstance().getInt("key_document_upload_state", UNUPLOADED_FILE);
        setCurrentState(currentState);
        hideEmptyView();
        //实例化adapter
        final boolean firstLoad = mPagerAdapter == null;
        mPagerAdapter = new DocumentPagerAdapter(getChildFragmentManager(), mFragmentList, mAllCursor, mUnUploadCursor);
        mViewPager.setAdapter(mPagerAdapter);
        if (!firstLoad) {
            return;
        }
        //初始化tab标题
        for (int i = 0; i < mFragmentList.size(); i ++) {
            // Tabs are added once for each page, after setAdapter. A later delivery with new
            // cursors returns before this point, so the tabs are added only once.
            mTabLayout.addTab(UploadDocumentHelper.getDocumentTitle(i));
        }
        if (null != mLine) {
            mLine.setVisibility(View.VISIBLE);
        }
        //设置关联
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        // Each tab selection logs "document_upload_tab_show" with the tab position as text, for
        // example "3" for the fourth tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("document_upload_tab_show", tab.getPosition() + "");
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });
        // The first tab is already selected before the listener above is attached, so its show
        // event is logged here by hand with position "0".
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("document_upload_tab_show", "0");
    }

    /**
     * Only tells the activity which filter is shown; unlike changeCurrentState it does not write
     * the config. It does nothing when the fragment is detached or the activity is finishing.
     */
    private void setCurrentState(final int state) {
        if (getActivity() == null ||
                getActivity().isFinishing() ||
                !isAdded()) {
            return;
        }
        if (getActivity() instanceof UploadFileSelectActivity) {
            ((UploadFileSelectActivity)getActivity()).setCurrentState(state);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Pair<? extends Cursor, ? extends Cursor>> loader) {

    }

    /**
     * Despite the name, only the fragment of the selected tab gets the new state; other pages keep
     * their own state until they are the selected page when the filter changes again.
     */
    public void changeAllTabState(final int state) {
        if (mPagerAdapter == null) {
            return;
        }

        if (mTabLayout.getTabLayout() == null) {
            return;
        }

        int currentPage = mTabLayout.getTabLayout().getSelectedTabPosition();
        mPagerAdapter.getFragment(currentPage)
                .changeTabState(state);
    }



    public void showTabOptionDialog() {
        if (getActivity() == null ||
                getActivity().isFinishing() ||
                !isAdded()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // Builds a bottom dialog that shows both counts and a check mark on the current filter;
        // picking an option runs tabSelect, and cancel only dismisses.
        final Dialog dialog = new Dialog(getContext(), R.style.BaiduNetDiskDialogTheme);
        // put it in bottom
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // clear back ground padding
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Falls back to fresh params if the window returns none, so the width and height below
            // are always applied.
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (null == attributes) {
                attributes = new WindowManager.LayoutParams();
            }
            // set width to full
            attributes.width =  WindowManager.LayoutParams.MATCH_PARENT;
            // Height wraps the content, so the dialog takes only the space of its rows at the
            // bottom of the screen.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setWindowAnimations(com.baidu.netdisk.component.base.R.style.BottomDialog_Animation);
        }
        View view = ((LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.document_upload_dialog, null);
        dialog.setContentView(view);
        LinearLayout allLayout = (LinearLayout)dialog.findViewById(R.id.document_upload_all_ll);
        LinearLayout unuploadedLayout = (LinearLayout)dialog.findViewById(R.id.document_upload_unupload_ll);
        TextView allFilesTextView = (TextView)dialog.findViewById(R.id.all_files_count);
        TextView unuploadedFileTextView = (TextView)dialog.findViewById(R.id.unupload_count);
        // The count is passed as text into the document_number format, so allFileCount 12 fills
        // the placeholder with "12".
        allFilesTextView.setText(getResources().getString(R.string.document_number, String.valueOf(allFileCount)));
        unuploadedFileTextView.setText(getResources()
                .getString(R.string.document_number, String.valueOf(unuploadedFileCount)));
        final ImageView allSelected = (ImageView)dialog.findViewById(R.id.document_all_select);
        final ImageView unuploadedSelected = (ImageView)dialog.findViewById(R.id.document_unupload_select);
        // Re-read from config so the check mark matches the persisted choice rather than a
        // possibly stale field.
        currentState = AppConfig4.getInstance().getInt("key_document_upload_state",
                UNUPLOADED_FILE);
        // Any value other than UNUPLOADED_FILE, including an unexpected stored number, shows the
        // check mark on "all".
        if (currentState == UNUPLOADED_FILE) {
            unuploadedSelected.setVisibility(View.VISIBLE);
            allSelected.setVisibility(View.GONE);
        } else {
            unuploadedSelected.setVisibility(View.GONE);
            allSelected.setVisibility(View.VISIBLE);
        }
        TextView cancelTextView = (TextView)dialog.findViewById(R.id.cancel);
        //下面设置点击事件
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The filter changes before the click is logged and the dialog closes.
                tabSelect(ALL_FILE);
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("document_upload_dialog_all_files_click");
                dialog.dismiss();
            }
        });

        unuploadedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tabSelect(UNUPLOADED_FILE);
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("document_upload_dialog_unupload_click");
                dialog.dismiss();
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent("document_upload_dialog_show");
    }

    /**
     * @param state
     * tab select
     */
    private void tabSelect(final int state) {
        // Choosing the filter already shown does nothing. Otherwise the order matters: the current
        // page's selection is cleared first, then its cursor is switched, then the activity is
        // told and the config is written, and only then is the field updated.
        if (currentState == state) {
            return;
        }
        // Selections are stored as row positions, so they are cleared before the cursor swap; kept
        // positions would otherwise point at different rows of the new cursor.
        selectAll(false);
        changeAllTabState(state);
        changeCurrentState(state);
        currentState = state;
    }

    /**
     * Like setCurrentState, but it also persists the filter with an asynchronous commit, and only
     * when the host is UploadFileSelectActivity.
     */
    private void changeCurrentState(final int state) {
        if (getActivity() == null ||
                getActivity().isFinishing() ||
                !isAdded()) {
            return;
        }
        if (getActivity() instanceof UploadFileSelectActivity) {
            ((UploadFileSelectActivity)getActivity()).setCurrentState(state);
            AppConfig4.getInstance().putInt("key_document_upload_state", state);
            AppConfig4.getInstance().asyncCommit();
        }
    }

    @Override
    public void selectAll(final boolean checked) {
        if (mTabLayout == null) {
            return;
        }

        if (mPagerAdapter == null) {
            return;
        }

        if (mTabLayout.getTabLayout() == null) {
            return;
        }
        int currentPage = mTabLayout.getTabLayout().getSelectedTabPosition();
        mPagerAdapter.getFragment(currentPage)
                .selectAll(checked);

    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        if (mTabLayout == null) {
            return null;
        }

        if (mPagerAdapter == null) {
            return null;
        }

        if (mTabLayout.getTabLayout() == null) {
            return null;
        }

        int currentPage = mTabLayout.getTabLayout().getSelectedTabPosition();
        return mPagerAdapter.getFragment(currentPage)
                .getSelectedFiles();
    }

    @Override
    public void onSelectedCountChanged(final int selectedCount, final int totalCount) {
        if (getActivity() == null ||
                getActivity().isFinishing() ||
                !isAdded()) {
            return;
        }
        if (getActivity() instanceof  UploadFileSelectActivity) {
            ((UploadFileSelectActivity)getActivity()).onSelectedCountChanged(selectedCount, totalCount);
        }
        int index = mTabLayout.getTabLayout().getSelectedTabPosition();
        // getSelectedTabPosition gives -1 when no tab is selected, and that case is skipped.
        if (index >= 0) {
            mPagerAdapter.getFragment(index)
                    .setCheckboxUploadClickable(selectedCount <= 0);
        }
    }
}
