package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;

/**
 * A page of local files to pick from; the listener hears how many are picked.
 */
public abstract class LocalFileBaseFragment extends BaseFragment {

    protected ISelectChangeListener mSelectChangeListener;

    public void setSelectChangeListener(ISelectChangeListener listener) {
        mSelectChangeListener = listener;
    }

    public abstract ArrayList<FileItem> getSelectedFiles();

    public abstract void selectAll(boolean isAll);
}
