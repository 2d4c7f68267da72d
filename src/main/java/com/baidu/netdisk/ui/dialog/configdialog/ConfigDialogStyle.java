/*
 * Int constants for the two dialog styles, primary (1) and secondary (2).
 */
package com.baidu.netdisk.ui.dialog.configdialog;

public interface ConfigDialogStyle {

	public static final int STYLE_PRIMARY = 1;
	
	public static final int STYLE_SECONDARY = 2;

}
