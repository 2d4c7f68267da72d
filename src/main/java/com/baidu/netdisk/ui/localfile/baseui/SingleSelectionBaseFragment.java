/*
 * Base fragment for single-choice file lists. It starts a loader when its view is created and
 * shows an EmptyView that begins in the loading state. Selection changes go to mAdapter, and the
 * list is refreshed after each one; the back key closes the hosting activity. Subclasses supply
 * initLoader and must assign mAdapter before any selection method is used.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.os.Bundle;
import android.view.View;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.selectpath.SingleSelectionSdcardFileAdapter;
import com.baidu.netdisk.ui.widget.EmptyView;

/**
 * 功能描述: 用于单选的文件列表基类，按返回键后关闭当前页面
 */

public abstract class SingleSelectionBaseFragment extends BaseFragment implements ICurrentPositionSelectedListener {

    protected static final int LOADER_ID = 0;

    private static final String TAG = "SingleSelectionBaseFragment";

    // 用于显示空界面,文件夹为空或sdcard不可用
    protected EmptyView mEmptyView;

    protected SingleSelectionSdcardFileAdapter mAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tears down loader LOADER_ID, the same id that onViewCreated passed to initLoader.
        destroyLoader();
    }

    protected void destroyLoader() {
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 启动加载器
        initLoader(LOADER_ID, null);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        // The empty view shows a loading message until a subclass calls showEmptyView to switch it
        // to the no-data state.
        mEmptyView.setLoading(R.string.loading);
    }

    /**
     * 文件夹为空时显示的界面
     */
    protected void showEmptyView() {
        showEmptyView(R.string.this_folder_is_empty);
    }

    /**
     * 文件夹为空时显示的界面
     */
    protected void showEmptyView(int title) {
        mEmptyView.setLoadNoData(title);
    }

    /**
     * 返回当前被选中的条目
     */
    public FileItem getCurrentSelectedItem() {
        return mAdapter.getCurrentSelectedItem();
    }

    /**
     * 更改被选中的条目
     * @param position 被选中条目的位置
     */
    public void selectCurrentItem(int position) {
        mAdapter.setCurrentSelectionPosition(position);
        // Refreshing the whole list lets the previously selected row lose its mark as well as the
        // new row gain it.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 清空条目的选中状态
     */
    public void clearCurrentItem() {
        mAdapter.removeCurrentSelectionPosition();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 响应物理返回键，关闭当前页面
     */
    @Override
    public boolean onBackKeyPressed() {
        // The activity is finished first; the value from the base class is still what gets
        // returned.
        getActivity().finish();
        return super.onBackKeyPressed();
    }

    /**
     * 加载数据
     *
     * @param id     加载器Id
     * @param bundle 参数
     */
    protected abstract void initLoader(int id, Bundle bundle);
}
