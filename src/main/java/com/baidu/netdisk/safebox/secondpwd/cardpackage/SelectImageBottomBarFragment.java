package com.baidu.netdisk.safebox.secondpwd.cardpackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;

/**
 * The image pager's bottom bar when a picture is picked (for the card package or as a cover):
 * cancel and confirm, handed to the listener.
 */
public class SelectImageBottomBarFragment extends Fragment {

    private OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_image_bottom_bar, container, false);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onCancelClick();
                }
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onConfirmClick();
                }
            }
        });
        return view;
    }
}
