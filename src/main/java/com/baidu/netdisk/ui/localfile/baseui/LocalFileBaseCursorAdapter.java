package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;

/**
 * The base of the multi-select cursor lists of local files: the rows come from a cursor swapped
 * in by the screen's loader, the picked rows are kept by position in a SelectionImpl, and each
 * subclass tells which file a row stands for (getSelectedFile).
 */
public abstract class LocalFileBaseCursorAdapter extends CursorAdapter implements ISelectionInterface {

    protected SelectionImpl mSelectionImpl;

    public LocalFileBaseCursorAdapter(Context context) {
        super(context, null, false);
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

    /**
     * How many rows can be picked: every row, unless a subclass holds rows that can't (folders).
     */
    public int getSelectableCount() {
        return getCount();
    }
}
