/*
 * Two-tab header that switches an upload list between not-yet-uploaded files and all files. A
 * click first notifies mClickListener, if one is set, and then restyles both buttons; the tab
 * counts arrive through setSpinnerListItemNum. The view starts with both counts at zero and the
 * not-yet-uploaded tab highlighted.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileOperationBaseFragment;

public class TabFragment extends UploadFileOperationBaseFragment
		implements View.OnClickListener {

	private static final String TAG = "TabFragment";
	
	private Button mUnUploadButton;
	private Button mAllUploadButton;

	/**
	 * These ids are also compared against the adapter tab state in UploadFileAudioFragment;
	 * UNUPLOADED_FILE is the initial tab.
	 */
	public static final int UNUPLOADED_FILE = 0;
	public static final int ALL_FILE = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.upload_category_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mUnUploadButton = (Button)view.findViewById(R.id.unupload_tab);
		mUnUploadButton.setOnClickListener(this);
		mAllUploadButton = (Button)view.findViewById(R.id.all_upload_tab);
		mAllUploadButton.setOnClickListener(this);
		
		setSpinnerListItemNum(UNUPLOADED_FILE, 0);
		setSpinnerListItemNum(ALL_FILE, 0);
		setAllUploadButtonSelected(false);
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.unupload_tab) {
			if(mClickListener != null) {
				mClickListener.clickUnUploadTab();
			}
			// The highlight changes even when no listener is set.
			setAllUploadButtonSelected(false);
		} else if(id == R.id.all_upload_tab) {
			if(mClickListener != null) {
				mClickListener.clickAllUploadTab();
			}
			setAllUploadButtonSelected(true);
		}
	}
	
	/**
	 * The buttons are bound in onViewCreated, so this must not run before it; a type other than
	 * the two ids is ignored, and num fills the count in the tab label string.
	 */
	public void setSpinnerListItemNum(int type, int num) {
		switch (type) {
		case UNUPLOADED_FILE:
			mUnUploadButton.setText(getString(R.string.backup_label_not_yet_upload, num));
			break;
		case ALL_FILE:
			mAllUploadButton.setText(getString(R.string.both_unupload_upload, num));
			break;
		}
	}
	
	/**
	 * Exactly one tab gets the pressed background and black text, while the other gets the normal
	 * background and gray text.
	 */
	private void setAllUploadButtonSelected(boolean isSelected){
		if(isSelected){
            mAllUploadButton.setBackgroundResource(R.drawable.transfer_titlebar_download_tab_pressed);
            mAllUploadButton.setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Middle_Black);
            mUnUploadButton.setBackgroundResource(R.drawable.transfer_titlebar_upload_tab_normal);
            mUnUploadButton.setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Middle_Gray);
		}else{
            mAllUploadButton.setBackgroundResource(R.drawable.transfer_titlebar_download_tab_normal);
            mAllUploadButton.setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Middle_Gray);
            mUnUploadButton.setBackgroundResource(R.drawable.transfer_titlebar_upload_tab_pressed);
            mUnUploadButton.setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Middle_Black);
		}
	}

}
