/*
 * Declares download-side helpers reached through the provider named in @Caller. They cover queries
 * over stored download tasks that return android.database.Cursor objects, updates and deletes
 * against those records, and hooks for download start, completion and activity event registration.
 * Even counts such as getDownloadingTaskNum and getPausingTaskNum come back as a Cursor, not an
 * int. Callers read the value from the cursor and close it when done.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.file.download.component.provider.FDCommonApi")
public interface FDCommonApiGen {
	public void getDeviceOverrun();
	public java.lang.String getFileNameDisplay(java.lang.String fileName);
	public java.lang.String getLocalImagePath(java.lang.String path);
	public void setP2PEncodeSK(java.lang.String sk);
	public boolean isDownloadTaskExist(java.lang.String serverPath);
	public int updateDownloadTaskToProvider(android.net.Uri uri, long id, android.content.ContentValues values);
	public int updateDownloadingRemoteUrlbyTaskId(long taskId, java.lang.String remoteUrl);
	public int getDownloadTaskStateByServerPath(java.lang.String serverPath);
	public android.database.Cursor getDownloadingTaskNum();
	public android.database.Cursor getDownloadFileCursorByServerPath(java.lang.String path);
	public android.database.Cursor getDownloadFilesCursorByCloudFileList(java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFileList);
	/**
	 * This takes a caller-built batch of ContentProviderOperation objects rather than task ids,
	 * unlike deleteDownloadTaskToProvider.
	 */
	public void updateFinishedTaskAsDeleted(java.util.ArrayList<android.content.ContentProviderOperation> operations);
	public android.net.Uri addDownloadTaskToProvider(com.baidu.netdisk.transfer.task.DownloadTask task, boolean raw, boolean openAfterFinished);
	public android.database.Cursor queryAllFinishedDownloadTasks(boolean openWithRaw);
	public android.database.Cursor getPausingTaskNum();
	public void startDownloadFromH5(android.app.Activity activity, boolean fromRecent, java.lang.String shareId, java.lang.String fsId, java.lang.String sign, java.lang.String transferId, long selectNum);
	/**
	 * It has the same shape as DownloadTaskChangeCallBack.notifyDownloadStart: one int count and
	 * no return value.
	 */
	public void notifyDownloadStart(int taskCount);
	public void notifyDownloadDone();
	public void deleteDownloadTaskToProvider(boolean byTaskId, java.util.List<java.lang.Integer> taskIds, boolean isNativeTask);
	public void shutdownDownloadTaskExecutor();
	public android.database.Cursor getDownloadFinishFilesCursorByLocalUrl(java.lang.String localUrl, java.lang.String serverPath);
	public android.database.Cursor getDownloadFinishedFileCursorByServerPath(java.lang.String serverPath);
	public void unregisterDownloadEvent(android.app.Activity activity);
	/**
	 * Function1<Activity, Unit> is a Kotlin function type. A Java lambda passed here takes the
	 * Activity and must return Unit.INSTANCE.
	 */
	public void registerDownloadEvent(android.app.Activity activity, kotlin.jvm.functions.Function1<android.app.Activity, kotlin.Unit> callbacks);
}
