package com.baidu.netdisk.ui.localfile.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileOperationBaseFragment;

/**
 * The audio upload list's switch between not-yet-uploaded files and all files: a check box, as the
 * document list has it; checked shows only the files not uploaded yet.
 */
public class AllOrUnUploadFragment extends UploadFileOperationBaseFragment {

    private CheckBox mCheckBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_all_or_unupload_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCheckBox = (CheckBox) view.findViewById(R.id.checkbox_upload);
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mClickListener == null) {
                return;
            }
            if (isChecked) {
                mClickListener.clickUnUploadTab();
            } else {
                mClickListener.clickAllUploadTab();
            }
        });
    }

    /** While all files are picked the switch is locked. */
    public void setCheckBoxEnabled(boolean enabled) {
        if (mCheckBox != null) {
            mCheckBox.setEnabled(enabled);
        }
    }
}
