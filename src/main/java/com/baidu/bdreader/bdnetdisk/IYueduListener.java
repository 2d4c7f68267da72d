/*
 * Callback told whenever the reader menu is shown or hidden.
 */
package com.baidu.bdreader.bdnetdisk;

/**
 * 阅读器的一些事件回调
 * 
 */
public interface IYueduListener {

	public void bdreaderMenuShowOrHide(boolean show);
}
