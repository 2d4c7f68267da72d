/*
 * Callback for a config dialog: one method gets the tapped button's link, the other a cancel
 * press.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

public interface ConfigDialogCtrListener {
    
	void onLinkClick(String buttonLink) ;
	
	void onCancelBtnClick();

}
