/*
 * Shows the document-category file list, keeping its own sort rule and order in a SortConfig and
 * turning them into an order-by string through FileListSortConverter. When the tab becomes visible
 * for the first time, it syncs mSort and posts EnterRootRunnable 10 ms later. On later visits it
 * reloads only if the order-by string has changed. If the fragment is detached at that point, the
 * reload is deferred to onViewCreated. Entering or cancelling edit mode locks or unlocks tab
 * switching through the tab listener, and a requested scroll position is applied after the next
 * load that has enough rows.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.loader.content.Loader;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.sort.converter.FileListSortConverter;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.view.ITabChangeEditModeListener;

import java.lang.reflect.Field;

public class DocumentCategoryFileListFragment extends CategoryFileFragment {
    /**
     * True until the fragment is first shown; that first showing enters the root instead of
     * reloading by sort.
     */
    private boolean isFirstInit = true;

    /** 文档目录排序规则 */
    private SortConfig mDocSortConfig;

    /**
     * Only used in the visibility log messages here.
     */
    public int currentPosition;

    public static final String TAG = "DocumentCategoryFileListFragment";

    private FileListSortConverter mSortConverter;

    /**
     * Zero-based data row; the list's header count is added when the selection is applied.
     */
    private int scrollPosition = 0;

    /**
     * Cleared only once the selection has run, so a load with too few rows leaves the request
     * pending for the next load.
     */
    private boolean needScrollToPosition = false;

    // 视图创建时是否需要按当前排序重新加载列表
    private boolean needReloadOnAttach = false;

    private ISearchListener mSearchListener;

    public ITabChangeEditModeListener mTabChangeListener;


    public DocumentCategoryFileListFragment() {
        // The converter is built on the same SortConfig instance that the read and write sort
        // methods below use.
        mDocSortConfig = new SortConfig("sort_config_document_service");
        mSortConverter = new FileListSortConverter(mDocSortConfig);
    }

    @Override
    protected void initFileRunnable() {

    }

    @Override
    protected void initListHeaderView() {

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Logger2.d(TAG, " mListView = "+mListView);
        if(mListView!=null) {
            setFastScrollTrackImage(mListView);
        }
        if (mPresenter != null) {
            mPresenter.setOptionEnabled(false);
        }
    }

    /**
     * 通过反射清除ListView快速滑动条的轨道图片
     * @param listView listview
     */
    private void setFastScrollTrackImage(ListView listView) {
        try {
            //获取FastScroller对象
            Field fastScrollerField = AbsListView.class.getDeclaredField("mFastScroll");
            fastScrollerField.setAccessible(true);
            Object fastScroller = fastScrollerField.get(listView);

            Class<?> fastScrollerClass = fastScrollerField.getType();

            //获取自定义背景轨道图片
            Field fastScrollerTrackDrawField = fastScrollerClass.getDeclaredField("mTrackImage");
            fastScrollerTrackDrawField.setAccessible(true);
            ImageView trackImageView = (ImageView)fastScrollerTrackDrawField.get(fastScroller);

            trackImageView.setImageDrawable(null);
            fastScrollerTrackDrawField.set(fastScroller, trackImageView);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.d(TAG, "onViewCreated");
        Logger2.d(TAG, "isDetached:" + isDetached());
        // Applies a reload that setUserVisibleHint deferred while the fragment was detached, then
        // clears the flag so it runs only once.
        if(needReloadOnAttach) {
            refreshListBySort(mDocSortConfig.getSortRule());
            needReloadOnAttach = false;
        }
        mCursorAdapter.setShowCollectionButton(true);
    }


    @Override
    protected void setSortType(){
        mSort = mSortConverter.getOrderBy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger2.d(TAG, currentPosition + " 可见");
            // On the first showing, the sync result is ignored; the root list is loaded by the
            // posted runnable instead.
            if (isFirstInit) {
                changChildCort();
                new Handler().postDelayed(new EnterRootRunnable(this), 10);
                isFirstInit = false;
            }else{
                // Reloads only when the converter's order-by differs from mSort, for example after
                // the stored rule was changed elsewhere; otherwise the current list is kept.
                if(changChildCort()) {
                    if(!isDetached()) {
                        refreshListBySort(mDocSortConfig.getSortRule());
                        needReloadOnAttach = false;
                    } else {
                        needReloadOnAttach = true;
                    }
                }
            }
            UBCStatistics.onEventStatistics("2105", "doc", "display", "all_files", "list_view", "");
        }else{
            Logger2.d(TAG, currentPosition + " 不可见");
        }
    }


    @Override
    protected void writeSortRule(int sortRule) {
        this.mDocSortConfig.setSortRule(sortRule);
    }

    @Override
    protected int readSortRule() {
        return mDocSortConfig.getSortRule();
    }

    @Override
    protected int readSortOrder() {
        return mDocSortConfig.getSortOrder();
    }

    @Override
    protected void writeSortOrder(int sortOrder) {
        mDocSortConfig.setSortOrder(sortOrder);
    }

    @Override
    protected String generateCurrentSort(int sortRule) {
        // Combines the requested rule with the stored order, so changing the rule keeps the
        // current ascending or descending setting.
        return mSortConverter.applySort(sortRule, mDocSortConfig.getSortOrder());
    }


    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> data) {
        super.onLoadFinished(loader, data);
        Logger2.d(TAG, "onLoadFinished");
        // 加载完成后滚动到指定位置
        if (needScrollToPosition && data != null) {
            // Example: scrollPosition 20 needs at least 21 rows; with 2 header views the list
            // selects row 22. The selection is posted to mMutiHandler, so it runs after
            // onLoadFinished has returned.
            if (data.getCount() > scrollPosition) {
                Logger2.d(TAG, "onLoadFinished setSelection  scroll pos:" + scrollPosition);
                mMutiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.setSelection(scrollPosition + mListView.getHeaderViewsCount());
                        needScrollToPosition = false;
                    }
                });
            }
        }
    }

    @Override
    protected String getCategoryTitleName() {
        Activity activity = getActivity();
        return activity == null ? "" : activity.getString(R.string.tab_document_last);
    }


    /**
     * Returns true and updates mSort when the converter's order-by differs; TextUtils.equals
     * treats two nulls as equal, so that case reports no change.
     */
    private Boolean changChildCort() {
        if (!TextUtils.equals(mSort, mSortConverter.getOrderBy())) {
            mSort = mSortConverter.getOrderBy();
            return true;
        }
        return false;
    }

    @Override
    public void refreshListBySort(int order) {
        super.refreshListBySort(order);
    }

    @Override
    public void showEditModeView(int count) {
        super.showEditModeView(count);
        // While editing, tab switching is disabled; cancelEditMode re-enables it and refreshes the
        // listener's edit state.
        updateTitleBar();
        if(mTabChangeListener!=null) {
            mTabChangeListener.canChangeTab(false);
            mTabChangeListener.updateEditMode();
        }
    }


    @Override
    public void cancelEditMode(){
        super.cancelEditMode();
        if(mTabChangeListener!=null) {
            mTabChangeListener.canChangeTab(true);
            mTabChangeListener.updateEditMode();
        }
    }

    public void setTabChangeListener(ITabChangeEditModeListener listener) {
        mTabChangeListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean initUriInBundle(Bundle bundle, String uri, CloudFile cloudfile) {
        return super.initUriInBundle(bundle, uri, cloudfile);
    }

    @Override
    protected void viewItem(ObjectCursor<CloudFile> objectCursor, int position) {
        super.viewItem(objectCursor, position);
        UBCStatistics.onEventStatistics("2056", "doc", "clk", "", "", "All_files");

        if(mSearchListener!=null){
            // Reports the click to the search listener with the fixed value 4.
            mSearchListener.onResultClick(4);
        }
    }


    public void setSearchListener(ISearchListener searchListener){
        mSearchListener=searchListener;
    }

    public int getFirstVisiblePosition(){
        // Needs the list view to exist, so this must only be called after initView has run.
        return mListView.getFirstVisiblePosition();
    }

    public void setScrollPosition(int position){
        // Records the target row; the scroll itself waits for onLoadFinished.
        scrollPosition = position;
        needScrollToPosition = true;
    }
}
