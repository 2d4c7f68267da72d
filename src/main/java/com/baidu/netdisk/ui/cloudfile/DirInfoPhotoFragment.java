/*
 * Directory info for a photo directory, with no editable views. It never reports a change, always
 * reports complete information, and builds its attribute from the file id with 1 as the second
 * argument. Its onDestroyView hook only logs.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;

public class DirInfoPhotoFragment extends DirInfoFragment {

    private static final String TAG = "DirInfoPhotoFragment";

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_dir_info_photo;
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
        Logger2.d(TAG,"DirInfoPhotoFragment onDestroyView");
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
        // Fails with a NullPointerException when mFileWrapper is null, that is, when no
        // FILE_WRAPPER argument was supplied.
        return new DirectoryAttribute(mFileWrapper.getFileId(),1);
    }

    @Override
    public void disablePropertyEdit() {

    }
}
