/*
 * Callback with one method receiving an int state; @CallbackParam carries a class name string.
 */
package com.baidu.netdisk.media_base.main.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.file.download.component.provider.DownloadTaskChangeCallBack")
public interface DownloadTaskChangeCallBack{
	public void notifyDownloadStart(int state) ;
}
