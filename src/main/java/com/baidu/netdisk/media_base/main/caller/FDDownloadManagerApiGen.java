/*
 * Download manager calls, declared under the class name given in @Caller: queueing one or many
 * IDownloadable items with a processor factory and result receiver, some paths taking an Activity
 * and others skipping toast and permission handling, plus starting the scheduler, counting tasks
 * and pausing, resuming, removing or redownloading tasks.
 */
package com.baidu.netdisk.media_base.main.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

@Caller(value = "com.baidu.netdisk.file.download.component.provider.FDDownloadManagerApi")
public interface FDDownloadManagerApiGen{
	/**
	 * Overloaded by addDownloadListTask below, which drops the ITaskStateCallback; both take the
	 * same first five argument types, so the count of arguments picks the overload.
	 */
	public void addDownloadListTask(Activity activty,boolean hasPermissionToOpenDownloadedFile,List<? extends IDownloadable> list,IDownloadProcessorFactory factory,TaskResultReceiver resultReceiver,int startType,ITaskStateCallback taskCallback) ;
	public void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> list,IDownloadProcessorFactory factory,TaskResultReceiver resultReceiver,int startType) ;
	public void addDownloadTaskNoToastAndPermission(IDownloadable downloadable,IDownloadProcessorFactory factory,TaskResultReceiver resultReceiver,int startType) ;
	public void addDownloadTask(Activity activity,IDownloadable downloadable,final IDownloadProcessorFactory processorFactory,TaskResultReceiver resultReceiver,int fileType) ;
	public void addOpenDownloadListTask(Activity activty,List<? extends IDownloadable> list,final IDownloadProcessorFactory processorFactory,int fileType) ;
	public void addDownloadListTask(Activity activity,boolean hasPermissionToOpenDownloadedFile,List<? extends IDownloadable> downloadables,final IDownloadProcessorFactory processorFactory,TaskResultReceiver resultReceiver,int fileType) ;
	public void startScheduler() ;
	public int getAllActiveTaskSize() ;
	/**
	 * Single-task control is by int id, while reDownload at the end takes long file ids.
	 */
	public void pauseTask(int taskId) ;
	public void resumeToRunning(int taskId) ;
	public void resumeToPending(int taskId) ;
	public int getAllProcessingTaskSize() ;
	public TransferTask3 getTaskByID(int id) ;
	public int pauseAllTasks() ;
	public void startAllTasks() ;
	public void restartAllTasks() ;
	public int pauseAllTasksForPreview() ;
	public void removeTask(List<Integer> list,boolean removeFile) ;
	/**
	 * Varargs, so a call with no arguments passes an empty array rather than null.
	 */
	public void reDownload(long... fileIds) ;
}
