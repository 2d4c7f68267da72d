/*
 * Gson model for one entry of the config_data list, pairing a category key with its default dialog
 * item.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

import com.google.gson.annotations.SerializedName;

public class ConfigDialogCategory {

	@SerializedName("category")
	public String mCategory;

	@SerializedName("default")
	public ConfigDialogItem defaultItem;

}
