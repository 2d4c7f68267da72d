/*
 * Adapter contract for upload file lists, adding tab state, item counts and refresh to the
 * selection interface.
 */
package com.baidu.netdisk.ui.localfile.upload;

import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;

public interface IUploadFileAdapter extends ISelectionInterface {

	public void setCurrentTabState(int currentTabState);
	
	public int getCurrentTabState();
	
	public int getCount();
	
	public int getSelectableCount();
	
	public void notifyDataSetChanged();

}
