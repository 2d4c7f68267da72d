package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * Callback for getFilesMeta and getFilesMetaByFsid; what namePath holds depends on which lookup
 * key was used.
 */
@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {

	/**
	 * @param fsid 文件id
	 * @param namePath 如果路径key 为serverPath 则namePath 为文件名称 如果key为fsid 则为文件相对云端路径
	 */
	void onResult(long fsid, String namePath);
}
