/*
 * Factory calls, declared under the class name given in @Caller, that build download machinery
 * from plain values: probationary objects, download and preview schedulers, download tasks,
 * processor factories, and file info and task generators. Their types chain: an IProbationary from
 * the first two calls fits createDownloadTaskScheduler, and the generators built by the personal
 * dlink and cloudp2p calls fit createOtherFileDownloadProcessorFactory.
 */
package com.baidu.netdisk.media_base.main.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

import java.util.List;

@Caller(value = "com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public interface FDCreateObjectApiGen{
	public IProbationary createProbationaryManager() ;
	public IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler) ;
	/**
	 * Takes the notification listener, an IProbationary and a P2pTransmitter; the preview
	 * scheduler below takes only a listener.
	 */
	public IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener callBack,IProbationary probationaryManager,P2pTransmitter p2pTransmitter) ;
	public IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener listener) ;
	public DownloadTask createDownloadTask(String serverPath,String localPath,long size,String serverMd5) ;
	/**
	 * Overload of the call above that builds a task from a Cursor instead of an explicit path,
	 * size and md5, adding a rate limiter, two md5 strings and a calculable.
	 */
	public DownloadTask createDownloadTask(Cursor cursor,IRateLimitable limitable,String liveMd5,String cloudMd5,ITransferCalculable calculable) ;
	public IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> cloudFileList,int taskType,OnProcessListener listener,Processor.OnAddTaskListener addTaskCallBack) ;
	/**
	 * Unlike the cloud file factory, this one gets no OnProcessListener, only the add-task
	 * callback and an int autoStart.
	 */
	public IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String shareId,long fsid,Processor.OnAddTaskListener addTaskCallBack,int autoStart) ;
	public IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator infoGenerator,ITaskGenerator taskGenerator,OnProcessListener listener) ;
	/**
	 * Takes eight values describing one file; argument order matters since several share the type
	 * String or int.
	 */
	public IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String path,String serverMd5,String dlink,long size,int streamType,int serverCtime,boolean isBDUpload,String url) ;
	public ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> cloudFileList,String startFrom,String end,String serverMd5,int stream_type) ;
	public IFileInfoGenerator createCloudp2pFileInfoGenerator(long off,long len,long sharedFid,int accessType,int autoStart) ;
	public ITaskGenerator createCloudp2pTaskGenerator(long sharedFid,long shardUk,long fileId,int bdstoken,int enableOffline) ;
}
