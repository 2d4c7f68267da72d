/*
 * Click callbacks for two tabs and two buttons.
 */
package com.baidu.netdisk.ui.localfile.upload;

public interface IFragmentInterface {

	public void clickAllUploadTab();

	public void clickUnUploadTab();

	public void clickUploadPathBtn();

	public void clickSelectOkBtn();
}
