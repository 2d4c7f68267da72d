/*
 * Gson model holding a config id and the list of dialog categories, each with its default item.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpaceConfigData {

	@SerializedName("config_id")
	public int configId;
	
	@SerializedName("config_data")
	public ArrayList<ConfigDialogCategory> configData;
}
