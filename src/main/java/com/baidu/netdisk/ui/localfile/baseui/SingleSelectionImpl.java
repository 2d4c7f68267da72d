/*
 * Holds one selected list row as a position and its FileItem, and looks the item up through the
 * parent ISingleSelectionInterface at selection time; -1 with a null item means nothing is
 * selected.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.localfile.model.FileItem;

/**
 * 功能描述: <br>
 * 单选被选中条目的实现类，包括对条目的选中与取消选中操作
 */

public class SingleSelectionImpl implements ISingleSelectionInterface {

    private static final String TAG = "SingleSelectionImpl";

    // 通过对应的适配器现实对应的方法获取
    private ISingleSelectionInterface parentSingleSelection;

    private int mCurrentPosition = -1;

    private FileItem currentSelectedItem;

    public SingleSelectionImpl(ISingleSelectionInterface parentSingleSelection) {
        this.parentSingleSelection = parentSingleSelection;
    }

    @Override
    public void setCurrentSelectionPosition(int position) {
        // The item is fetched before the fields change and stored as returned, so a position with
        // no file still becomes the current position, with a null item.
        FileItem item = getFileAtPosition(position);
        mCurrentPosition = position;
        currentSelectedItem = item;
    }

    @Override
    public void removeCurrentSelectionPosition() {
        mCurrentPosition = -1;
        currentSelectedItem = null;
    }

    @Override
    public FileItem getFileAtPosition(int position) {
        return parentSingleSelection.getFileAtPosition(position);
    }

    @Override
    public FileItem getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    @Override
    public int getCurrentSelectedPosition() {
        return mCurrentPosition;
    }

    @Override
    public boolean isCurrentSelectedPosition(int position) {
        // With nothing selected this returns true for -1.
        return mCurrentPosition == position;
    }
}
