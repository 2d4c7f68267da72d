/*
 * String keys naming the dialog categories, matched against the category field of the config.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

public class ConfigDialogTypes {
	
	public static final String TYPE_UPLOAD  = "upload";
	
	public static final String TYPE_SAVE = "save";
	
	public static final String TYPE_RECYCLE = "recycle";
	
	public static final String TYPE_UNZIP = "unzip";
	
	/**
	 * This is an int style equal to STYLE_PRIMARY (1), not a type string.
	 */
	public static final int TYPE_DEFAULT = ConfigDialogStyle.STYLE_PRIMARY;

}
