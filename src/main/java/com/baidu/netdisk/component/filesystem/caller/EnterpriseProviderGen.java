/*
 * Declares permission queries answered by the provider named in @Caller. Each PermissionsCheck
 * method maps an int permission to a boolean, getPermissionCode maps one to a String, and two
 * no-argument methods return int codes. startFilesPermissionsSetActivity instead takes a Context
 * and an ArrayList of CloudFile.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.enterprise.component.provider.EnterpriseProvider")
public interface EnterpriseProviderGen {
	public boolean fileDeletePermissionsCheck(int permission);
	public int getPermissionCode100();
	public boolean unzipDirPermissionsCheck(int permission);
	public boolean fileMovePermissionsCheck(int permission);
	public boolean fileSharePermissionsCheck(int permission);
	public boolean fileCopyPermissionsCheck(int permission);
	public boolean fileDownPermissionsCheck(int permission);
	public void startFilesPermissionsSetActivity(android.content.Context context, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> list);
	public boolean fileReNamePermissionsCheck(int permission);
	public java.lang.String getPermissionCode(int permission);
	public int getPermissionCode300();
	public boolean fileOpenWayPermissionsCheck(int permission);
}
