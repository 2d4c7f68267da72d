/*
 * Abstract cursor adapter base that starts with no cursor and auto-requery off. It forwards the
 * single-selection methods to a SingleSelectionImpl wrapping itself. getFileAtPosition and the
 * cursor view binding are left to subclasses.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.localfile.model.FileItem;

/**
 *
 * 可以进行单选操作的BaseCursorAdapter
 *
 */
public abstract class SingleSelectionBaseCursorAdapter extends CursorAdapter implements ISingleSelectionInterface {

    private static final String TAG = "SingleSelectionBaseCursorAdapter";

    protected SingleSelectionImpl mSingleSelectionImpl;

    public SingleSelectionBaseCursorAdapter(Context context) {
        super(context, null, false);
        // The helper is built with this adapter in the constructor, so every forwarding method
        // below can use it straight away.
        mSingleSelectionImpl = new SingleSelectionImpl(this);
    }

    @Override
    public void setCurrentSelectionPosition(final int position) {
        mSingleSelectionImpl.setCurrentSelectionPosition(position);
    }

    @Override
    public void removeCurrentSelectionPosition() {
        mSingleSelectionImpl.removeCurrentSelectionPosition();
    }

    @Override
    public FileItem getCurrentSelectedItem() {
        return mSingleSelectionImpl.getCurrentSelectedItem();
    }

    @Override
    public boolean isCurrentSelectedPosition(final int position) {
        return mSingleSelectionImpl.isCurrentSelectedPosition(position);
    }

    @Override
    public int getCurrentSelectedPosition() {
        return mSingleSelectionImpl.getCurrentSelectedPosition();
    }
}
