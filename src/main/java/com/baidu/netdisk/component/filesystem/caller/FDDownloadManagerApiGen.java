/*
 * Declares the download queue controls reached through the provider named in @Caller. It adds
 * single or list tasks with an IDownloadProcessorFactory, pauses, resumes, removes and restarts
 * tasks, and reads task counts. Tasks are addressed by int ids, except reDownload, which takes
 * long values.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.file.download.component.provider.FDDownloadManagerApi")
public interface FDDownloadManagerApiGen {
	public void startAllTasks();
	public void removeTask(java.util.List<java.lang.Integer> tasks, boolean isForce);
	public void addOpenDownloadListTask(android.app.Activity activity, java.util.List<? extends com.baidu.netdisk.transfer.base.IDownloadable> downloadables, com.baidu.netdisk.transfer.task.IDownloadProcessorFactory factory, int category);
	/**
	 * The wildcard lets a list of any IDownloadable subtype be passed. This six-argument overload
	 * ends with int saveMode, while the seven-argument one takes int category plus an
	 * ITaskStateCallback.
	 */
	public void addDownloadListTask(android.app.Activity activity, boolean openAfterFinished, java.util.List<? extends com.baidu.netdisk.transfer.base.IDownloadable> downloadables, com.baidu.netdisk.transfer.task.IDownloadProcessorFactory factory, com.baidu.netdisk.transfer.task.TaskResultReceiver receiver, int saveMode);
	public int getAllProcessingTaskSize();
	/**
	 * This is varargs, so a call with no arguments compiles and passes an empty long array.
	 */
	public void reDownload(long... taskWrapperSignatures);
	public com.baidu.netdisk.transfer.task.TransferTask3 getTaskByID(int localId);
	/**
	 * It returns an int, unlike pauseTask, which returns void.
	 */
	public int pauseAllTasks();
	public int pauseAllTasksForPreview();
	public void resumeToRunning(int taskID);
	public void addDownloadTask(android.app.Activity activity, com.baidu.netdisk.transfer.base.IDownloadable downloadable, com.baidu.netdisk.transfer.task.IDownloadProcessorFactory factory, com.baidu.netdisk.transfer.task.TaskResultReceiver receiver, int category);
	public void startScheduler();
	/**
	 * The NoToastAndPermission variants take no Activity, unlike addDownloadListTask and
	 * addDownloadTask.
	 */
	public void addDownloadListTaskNoToastAndPermission(java.util.List<? extends com.baidu.netdisk.transfer.base.IDownloadable> downloadables, com.baidu.netdisk.transfer.task.IDownloadProcessorFactory factory, com.baidu.netdisk.transfer.task.TaskResultReceiver receiver, int category);
	public void addDownloadListTask(android.app.Activity activity, boolean openAfterFinished, java.util.List<? extends com.baidu.netdisk.transfer.base.IDownloadable> downloadables, com.baidu.netdisk.transfer.task.IDownloadProcessorFactory factory, com.baidu.netdisk.transfer.task.TaskResultReceiver receiver, int category, com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback callback);
	public void addDownloadTaskNoToastAndPermission(com.baidu.netdisk.transfer.base.IDownloadable downloadable, com.baidu.netdisk.transfer.task.IDownloadProcessorFactory factory, com.baidu.netdisk.transfer.task.TaskResultReceiver receiver, int category);
	public void restartAllTasks();
	public void resumeToPending(int taskID);
	public int getAllActiveTaskSize();
	public void pauseTask(int taskID);
}
