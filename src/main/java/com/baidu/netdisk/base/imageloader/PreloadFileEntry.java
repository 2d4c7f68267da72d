/*
 * Holds the metadata of one file to preload, identified by fsid and md5 rather than by a local
 * path.
 */
package com.baidu.netdisk.base.imageloader;

import com.baidu.netdisk.preload.IPreloadFileInfo;

public class PreloadFileEntry implements IPreloadFileInfo {

	/**
	 * Returned by getFsid, while the other metadata is read only through these public fields.
	 */
	public long fsid;
	
	public String mMd5;
	
	public int mType;
	
	public String mResolution;
	
	public long fileSize;
	
	public long createTime;
	
	public long modifyTime;
	
	public PreloadFileEntry(long fsid, String md5, int type, String resolution,
			long fileSize, long createTime, long modifyTime) {
		this.fsid = fsid;
		this.mMd5 = md5;
		this.mType = type;
		this.mResolution = resolution;
		this.fileSize = fileSize;
		this.createTime = createTime;
		this.modifyTime = modifyTime;
	}
	
	/**
	 * Always null, because entries carry no local path and callers must rely on fsid or md5.
	 */
	@Override
	public String getPath() {
		return null;
	}

	@Override
	public String getMd5() {
		return mMd5;
	}

	@Override
	public long getFsid() {
		return fsid;
	}

}
