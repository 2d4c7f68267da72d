/*
 * Gson model of one dialog's content: texts, an image URL and the button's text, colour,
 * background and link.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

import com.google.gson.annotations.SerializedName;

public class ConfigDialogItem {
	
	@SerializedName("title")
	public String mTitle;
	
	@SerializedName("subtitle")
	public String mSubtitle;
	
	@SerializedName("image_url")
	public String imageUrl;
	
	@SerializedName("button_text")
	public String buttonText;
	
	@SerializedName("button_text_color")
	public String buttonTextColor;
	
	@SerializedName("button_background")
	public String buttonBackground;
	
	/**
	 * This link is the value passed to ConfigDialogCtrListener.onLinkClick.
	 */
	@SerializedName("button_link")
	public String buttonLink;

}
