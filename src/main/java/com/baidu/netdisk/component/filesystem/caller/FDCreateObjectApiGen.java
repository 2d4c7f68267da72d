/*
 * Declares factory methods, reached through the provider named in @Caller, that build the objects
 * a download needs. These are processor factories, file-info and task generators, probationary
 * objects, schedulers and DownloadTask instances. The return types chain together. The
 * IFileInfoGenerator and ITaskGenerator from the cloudp2p or personal dlink methods fit
 * createOtherFileDownloadProcessorFactory. An IProbationary from either probationary method fits
 * createDownloadTaskScheduler, and the schedulers' notification listeners are supplied by the
 * caller.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public interface FDCreateObjectApiGen {
	/**
	 * totalSize is int here but long in createLinkFileDownloadProcessorFactory, so a long total
	 * needs an explicit narrowing cast to call this method.
	 */
	public com.baidu.netdisk.transfer.task.IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> selectFileList, int totalSize, com.baidu.netdisk.transfer.base.OnProcessListener onProcessListener, com.baidu.netdisk.transfer.base.Processor.OnAddTaskListener onAddTaskListener);
	public com.baidu.netdisk.transfer.task.IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(java.lang.String actionId, long totalSize, com.baidu.netdisk.transfer.base.Processor.OnAddTaskListener onAddTaskListener, int rLinkFlag);
	/**
	 * This has the same five-parameter shape as createCloudp2pTaskGenerator, with fsIds, a single
	 * long, in place of taskId.
	 */
	public com.baidu.netdisk.transfer.base.IFileInfoGenerator createCloudp2pFileInfoGenerator(long fsIds, long offlineTaskId, long uk, int categoDown, int folderSize);
	public com.baidu.netdisk.transfer.base.ITaskGenerator createCloudp2pTaskGenerator(long taskId, long offlineTaskId, long uk, int categoDown, int folderSize);
	public com.baidu.netdisk.transfer.base.IFileInfoGenerator createPersonalDlinkFileInfoGenerator(java.lang.String shareIds, java.lang.String userkey, java.lang.String sign, long timestamp, int selectedCount, int singleSize, boolean encrypt, java.lang.String password);
	/**
	 * timestamp is int here but long in createPersonalDlinkFileInfoGenerator, so passing one long
	 * value to both needs a cast on this call.
	 */
	public com.baidu.netdisk.transfer.base.ITaskGenerator createPersonalDlinkTaskGenerator(java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> clouds, java.lang.String shareUrl, java.lang.String userKey, java.lang.String sign, int timestamp);
	public com.baidu.netdisk.transfer.task.IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(com.baidu.netdisk.transfer.base.IFileInfoGenerator infoGenerator, com.baidu.netdisk.transfer.base.ITaskGenerator taskGenerator, com.baidu.netdisk.transfer.base.OnProcessListener onProcessListener);
	public com.baidu.netdisk.transfer.probationary.IProbationary createProbationaryManager();
	public com.baidu.netdisk.transfer.probationary.IProbationary createProbationaryServiceInfo(com.baidu.netdisk.executor.job.JobScheduler mJobScheduler);
	public com.baidu.netdisk.transfer.task.IMultiTaskScheduler createPreviewTaskScheduler(com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener onPreviewTasksStateChange);
	public com.baidu.netdisk.transfer.task.IMultiTaskScheduler createDownloadTaskScheduler(com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener onTransferNotificationListener, com.baidu.netdisk.transfer.probationary.IProbationary iProbationary, com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter p2pTransmitter);
	/**
	 * This overload builds a task from a Cursor plus a rate limiter and a transfer calculator. The
	 * overload below takes taskId, localUrl, createTime and operator as plain values.
	 */
	public com.baidu.netdisk.transfer.task.DownloadTask createDownloadTask(android.database.Cursor cursor, com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable iRateLimitable, java.lang.String localFilepath, java.lang.String taskId, com.baidu.netdisk.log.transfer.ITransferCalculable iTransferCalculable);
	public com.baidu.netdisk.transfer.task.DownloadTask createDownloadTask(java.lang.String taskId, java.lang.String localUrl, long createTime, java.lang.String operator);
}
