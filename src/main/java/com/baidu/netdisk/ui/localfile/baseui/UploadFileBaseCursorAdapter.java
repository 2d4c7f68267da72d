/*
 * Cursor adapter base that keeps two independent multi-selections and routes every selection call
 * by currentTabState: tab 0 uses mUnUploadSelectionImpl, and any other value uses the inherited
 * mSelectionImpl. Switching tabs with setCurrentTabState clears neither set, so each tab's
 * selection survives a switch and is seen again on switching back. For example, selecting position
 * 3 on tab 0 and then setting tab 1 makes isSelected(3) consult mSelectionImpl, which reports
 * false unless 3 was also picked there.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.upload.IUploadFileAdapter;

import java.util.ArrayList;

/**
 * 
 * 功能描述: <br>
 * 本地文件列表的cursor adapter基类,功能：设置是否可选
 * 
 */

public abstract class UploadFileBaseCursorAdapter extends LocalFileBaseCursorAdapter implements
        IUploadFileAdapter {

    private static final String TAG = "UploadFileBaseCursorAdapter";
    
    private int currentTabState = 0;
    
    // 保存显示文件列表中的所有选中条目
    private SparseArray<FileItem> mAllSelectedItems = new SparseArray<FileItem>();
    
    // 保存显示未上传文件中的所有选中条目
    private SparseArray<FileItem> mUnUploadSelectedItems = new SparseArray<FileItem>();
    
    // 实现对未上传列表中的条目的选择
    private SelectionImpl mUnUploadSelectionImpl = new SelectionImpl(this);
    
    public UploadFileBaseCursorAdapter(Context context) {
        super(context);
    }

    protected void setChooseRes(View item) {
 
    }

    @Override
    public void addSelectedPosition(int position) {
        FileItem item = getSelectedFile(position);
        // Positions without a file are dropped before either selection is touched.
        if (item == null) {
            return;
        }
        if (currentTabState == 0) {
            // 添加到未上传选中条目集合
            mUnUploadSelectionImpl.addSelectedPosition(position);
        } else {
            // 添加到文件列表选中条目集合
            mSelectionImpl.addSelectedPosition(position);
        }
    }

    @Override
    public void removeSelectedPosition(int position) {
        if (currentTabState == 0) {
            mUnUploadSelectionImpl.removeSelectedPosition(position);
        } else {
            mSelectionImpl.removeSelectedPosition(position);
        }
    }

    @Override
    public void removeAllSelectedPositions() {
        if (currentTabState == 0) {
            mUnUploadSelectionImpl.removeAllSelectedPositions();
        } else {
            mSelectionImpl.removeAllSelectedPositions();
        }
    }

    @Override
    public int getSelectedFilesCount() {
        if (currentTabState == 0) {
            return mUnUploadSelectionImpl.getSelectedFilesCount();
        }
        return mSelectionImpl.getSelectedFilesCount();
    }

    @Override
    public boolean isSelected(int position) {
        if (currentTabState == 0) {
            return mUnUploadSelectionImpl.isSelected(position);
        }
        return mSelectionImpl.isSelected(position);
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        if (currentTabState == 0) {
            return mUnUploadSelectionImpl.getSelectedFiles();
        }
        return mSelectionImpl.getSelectedFiles();
    }
    @Override
    public void setCurrentTabState(int id) {
        currentTabState = id;
    }
    @Override
    public int getCurrentTabState() {
        return currentTabState;
    }
}
