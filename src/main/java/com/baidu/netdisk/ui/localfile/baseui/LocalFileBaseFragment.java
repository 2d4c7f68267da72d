package com.baidu.netdisk.ui.localfile.baseui;

import android.os.Bundle;
import android.view.View;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.widget.EmptyView;

import java.util.ArrayList;

/**
 * The base of the multi-select lists of local files (audio, video, documents, apps, folders, the
 * photo timeline): the empty view, the loader started once the view exists, selecting all or
 * none, the picked files and the listener told how many are picked.
 */
public abstract class LocalFileBaseFragment extends BaseFragment {

    protected static final int LOADER_ID = 0;

    // 用于显示空界面,文件夹为空或sdcard不可用
    protected EmptyView mEmptyView;

    protected LocalFileBaseCursorAdapter mAdapter;

    protected ISelectChangeListener mSelectChangeListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        mEmptyView.setLoading(R.string.loading);
    }

    /**
     * The loader starts once the subclass has made its adapter in onViewCreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoader(LOADER_ID, getArguments());
    }

    public void setSelectChangeListener(ISelectChangeListener listener) {
        mSelectChangeListener = listener;
    }

    /**
     * 文件夹为空时显示的界面
     */
    protected void showEmptyView() {
        showEmptyView(R.string.this_folder_is_empty);
    }

    protected void showEmptyView(int title) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoadNoData(title);
    }

    protected void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Picks every row, or none, and tells the listener the new count out of the selectable ones.
     */
    public void selectAll(boolean selectAll) {
        if (mAdapter == null) {
            return;
        }
        if (selectAll) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mAdapter.addSelectedPosition(i);
            }
        } else {
            mAdapter.removeAllSelectedPositions();
        }
        mAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(), mAdapter.getSelectableCount());
        }
    }

    public ArrayList<FileItem> getSelectedFiles() {
        if (mAdapter == null) {
            return new ArrayList<FileItem>();
        }
        return mAdapter.getSelectedFiles();
    }

    /**
     * The folder shown, for lists that browse folders; null for the others.
     */
    public String getCurrentPath() {
        return null;
    }

    /**
     * 加载数据
     *
     * @param id   加载器Id
     * @param args 参数
     */
    protected abstract void initLoader(int id, Bundle args);
}
