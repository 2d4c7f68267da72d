/*
 * Abstract list adapter base. It forwards every ISelectionInterface method except getSelectedFile
 * to a SelectionImpl built around the adapter itself. Subclasses must still supply getSelectedFile
 * and the usual BaseAdapter data methods.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;

/**
 *
 * 可多选的列表Adapter的基类
 *
 */
public abstract class LocalFileBaseAdapter extends BaseAdapter implements ISelectionInterface {

    private static final String TAG = "LocalFileBaseAdapter";

    protected Context mContext;

    /**
     * Protected so subclasses can reach the selection state directly, beyond the forwarding
     * methods below.
     */
    protected SelectionImpl mSelectionImpl;

    public LocalFileBaseAdapter(final Context context) {
        mContext = context;
        // The helper is created in the constructor and given this adapter, so it exists before any
        // selection call arrives.
        mSelectionImpl = new SelectionImpl(this);
    }

    @Override
    public void addSelectedPosition(int index) {
        mSelectionImpl.addSelectedPosition(index);
    }

    @Override
    public void removeSelectedPosition(int index) {
        mSelectionImpl.removeSelectedPosition(index);
    }

    @Override
    public void removeAllSelectedPositions() {
        mSelectionImpl.removeAllSelectedPositions();
    }

    @Override
    public int getSelectedFilesCount() {
        return mSelectionImpl.getSelectedFilesCount();
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        return mSelectionImpl.getSelectedFiles();
    }

    @Override
    public boolean isSelected(int index) {
        return mSelectionImpl.isSelected(index);
    }
}
