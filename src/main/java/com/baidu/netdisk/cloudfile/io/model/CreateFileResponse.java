/*
 * Carries the server's reply to a file or directory creation: the new fs_id, path, times,
 * directory flag and creation status, parsed from JSON into BaseResponse.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CreateFileResponse extends BaseResponse {
	@SerializedName("fs_id")
	public long fid; //文件创建成功后的fs_id。
	public String path; //文件的绝对路径。
	public long mtime; //修改时间。
	public long ctime; //创建时间。
	public int isdir; //是否为目录，0 是文件，1 是目录。
	public int status; //服务端状态为0，表示文件成功创建，为1表示已经存在相同文件。
	
	@Override
	public String toString() {
		// Includes errno from BaseResponse alongside the parsed fields, so a failed creation shows
		// its error code in logs.
		return "CreateFileResponse [errno="+errno+", fid=" + fid + ", path=" + path + ", mtime=" + mtime + ", ctime="
				+ ctime + ", isdir=" + isdir + ", status=" + status + "]";
	}
	
}
