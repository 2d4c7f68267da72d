/*
 * Base fragment for the upload file list, holding an IUploadFileAdapter whose tab state picks
 * which selection is in use. changeTabState sets a new tab on the adapter and reloads through the
 * subclass's restartLoader. selectAll adds or clears the adapter's selection, redraws the list and
 * reports the counts to mSelectChangeListener.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.os.Bundle;

import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.upload.ITabChangeListener;
import com.baidu.netdisk.ui.localfile.upload.IUploadFileAdapter;

import java.util.ArrayList;

/**
 * 
 * 功能描述: <br>
 * 上传页面保存本地文件列表的基类
 * 
 */

public abstract class UploadFileListBaseFragment<A extends IUploadFileAdapter> extends
        LocalFileBaseFragment {

    private static final String TAG = "UploadFileListBaseFragment";
    
    // cursorAdapter
    protected A mUploadAdapter;
    
    protected ITabChangeListener mTabChangeListener;
    
    public void setTabChangeListener(ITabChangeListener listener) {
        mTabChangeListener = listener;
    }
    
    /**
     * 切换tab页面时更新数据
     */
    public void changeTabState(int id) {
        if (mUploadAdapter == null) {
            return;
        }
        // Choosing the tab already shown returns early, so no reload happens.
        if (mUploadAdapter.getCurrentTabState() == id) {
            return;
        }
        mUploadAdapter.setCurrentTabState(id);
        // The adapter's tab is set before the reload under id 0, so the rebuilt list and later
        // selection calls both see the new tab.
        restartLoader(0, null);
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        if (mUploadAdapter == null) {
            // With no adapter the caller gets null, not an empty list.
            return null;
        }
        return mUploadAdapter.getSelectedFiles();
    }
    
    @Override
    public void selectAll(boolean isAll) {
        if (mUploadAdapter == null) {
            return;
        }
        int fileCounts = mUploadAdapter.getCount();
        if (fileCounts == 0) {
            return;
        }
        if (isAll) {
            for (int index = 0; index < fileCounts; index++) {
                // Rows whose file lookup yields null are skipped by the adapter, so with 5 rows
                // and one such row the selected count becomes 4.
                mUploadAdapter.addSelectedPosition(index);
            }
        } else {
            // 取消全选
            mUploadAdapter.removeAllSelectedPositions();
        }
        // 刷新ui界面
        mUploadAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            // Reports the selected count together with the adapter's selectable count, after the
            // list has been redrawn.
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(), mUploadAdapter.getSelectableCount());
        }
    }
    protected abstract void restartLoader(int id, Bundle bundle);
}
