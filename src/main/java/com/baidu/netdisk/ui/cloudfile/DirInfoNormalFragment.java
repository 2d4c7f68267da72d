/*
 * Directory info for a plain directory, with no editable views. It never reports a change, always
 * reports complete information, and builds its attribute from the file id with 0 as the second
 * argument. saveDataToLocal only logs.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;

public class DirInfoNormalFragment extends DirInfoFragment {
    private static final String TAG = "DirInfoNormalFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dir_info_normal;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // saveDataToLocal only writes a log line; nothing is saved.
        saveDataToLocal();
    }

    private void saveDataToLocal() {
        Logger2.d(TAG,"DirInfoNormalFragment onDestroyView");
    }

    @Override
    public boolean isChangeDirInfo() {
        return false;
    }

    @Override
    public boolean isCompleteInformation() {
        return true;
    }

    @Override
    public DirectoryAttribute getDirectoryAttribute() {
        // Throws a NullPointerException if the fragment was created without a FILE_WRAPPER
        // argument, because mFileWrapper is then null.
        return new DirectoryAttribute(mFileWrapper.getFileId(),0);
    }

    @Override
    public void disablePropertyEdit() {

    }
}
