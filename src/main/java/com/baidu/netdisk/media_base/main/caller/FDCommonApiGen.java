/*
 * Download calls declared under the class name given in @Caller: adding, updating and deleting
 * download task rows through Uri and ContentValues, Cursor queries keyed by server path, local
 * url, dlink or cloud file list, per-Activity event registration, starting a download from a
 * content url with target folder and name, and executor shutdown.
 */
package com.baidu.netdisk.media_base.main.caller;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Caller(value = "com.baidu.netdisk.file.download.component.provider.FDCommonApi")
public interface FDCommonApiGen{
	public void shutdownDownloadTaskExecutor() ;
	/**
	 * The returned Uri has the same type as the first argument of updateDownloadTaskToProvider
	 * below.
	 */
	public Uri addDownloadTaskToProvider(DownloadTask task,boolean hasPermissionToOpenDownloadedFile,boolean moveDownloadedFiles) ;
	public int updateDownloadTaskToProvider(Uri uri,long id,ContentValues values) ;
	public void deleteDownloadTaskToProvider(boolean isClear,List<Integer> items,boolean hasFullAutoPermission) ;
	public void notifyDownloadStart(int streamType) ;
	public void notifyDownloadDone() ;
	public boolean isDownloadTaskExist(String serverPath) ;
	public void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> list) ;
	public void setP2PEncodeSK(String sk) ;
	/**
	 * Both counts come back as a Cursor, not an int; like any Cursor it should be closed once
	 * read.
	 */
	public Cursor getDownloadingTaskNum() ;
	public Cursor getPausingTaskNum() ;
	public int getDownloadTaskStateByServerPath(String serverPath) ;
	/**
	 * The callback is a Kotlin Function1 taking the Activity and returning Unit;
	 * unregisterDownloadEvent takes only the Activity, not the callback.
	 */
	public void registerDownloadEvent(Activity activity,Function1<Activity, Unit> callback) ;
	public void unregisterDownloadEvent(Activity activity) ;
	public void startDownloadFromH5(Activity activity,boolean isNeedWifi,String contentUrl,String serverPath,String localFolder,String localName,long size) ;
	public Cursor getDownloadFileCursorByServerPath(String serverPath) ;
	public Cursor getDownloadFinishedFileCursorByServerPath(String serverPath) ;
	public String getFileNameDisplay(String serverFilename) ;
	public void getDeviceOverrun() ;
	public int updateDownloadingRemoteUrlbyTaskId(long id,String remoteUrl) ;
	public Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> cloudFileList) ;
	public Cursor getDownloadFinishFilesCursorByLocalUrl(String localUrl,String dlinkUrl) ;
	public String getLocalImagePath(String dlinkUrl) ;
	public Cursor queryAllFinishedDownloadTasks(boolean addToMainPage) ;
}
