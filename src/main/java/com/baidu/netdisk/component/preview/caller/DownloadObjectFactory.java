/*
 * Builds download-related objects by delegating each creation call to an FDCreateObjectApiGen
 * obtained from the CommunicationManager proxy. These objects are processor factories, file-info
 * and task generators, download tasks, task schedulers and probationary managers. The parts fit
 * together through their types: the generators made here feed
 * createOtherFileDownloadProcessorFactory, the IProbationary results feed
 * createDownloadTaskScheduler, and the processor factories are what DownloadManagerFacade's add
 * methods accept. Each method fetches the proxy anew, keeps no state, and returns null when no
 * implementation is available, so every result needs a null check before it is passed on.
 */
package com.baidu.netdisk.component.preview.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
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

/**
 * Static-only factory with no fields; its methods depend on one another only through the objects
 * callers pass between them.
 */
public final  class DownloadObjectFactory{

	public static  IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(final IFileInfoGenerator fileInfoGenerator, final ITaskGenerator taskGenerator, final OnProcessListener listener) {
		// Looked up on every call rather than cached, so the result depends on what the proxy can
		// supply at that moment.
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		// A null here would reach DownloadManagerFacade as a null factory argument, so check it
		// before adding a task with it.
		return gen != null? gen.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, listener):null;
	}

	/**
	 * All eight arguments are forwarded in the same order; nothing is validated or converted at
	 * this level.
	 */
	public static  IFileInfoGenerator createPersonalDlinkFileInfoGenerator(final String path, final String server_filename, final String md5, final long size, final int skip_site, final int conflict_strategy, final boolean check_conflict, final String fs_id) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createPersonalDlinkFileInfoGenerator(path, server_filename, md5, size, skip_site, conflict_strategy, check_conflict, fs_id):null;
	}

	/**
	 * The list and strings go through unchanged; an empty or null cloudFiles list is not rejected
	 * here.
	 */
	public static  ITaskGenerator createPersonalDlinkTaskGenerator(final List<CloudFile> cloudFiles, final String localPath, final String savedFilemd5, final String prefix, final int urlConfirmParams) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createPersonalDlinkTaskGenerator(cloudFiles, localPath, savedFilemd5, prefix, urlConfirmParams):null;
	}

	/**
	 * Overload built from a local path, file name, shared id and saved md5; the other overload
	 * builds from a database Cursor instead.
	 */
	public static  DownloadTask createDownloadTask(final String localPath, final String fileName, final long sharedId, final String savedFilemd5) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createDownloadTask(localPath, fileName, sharedId, savedFilemd5):null;
	}

	/**
	 * The cursor is forwarded as given; this method neither moves nor closes it.
	 */
	public static  DownloadTask createDownloadTask(final Cursor cursor, final IRateLimitable ratelimiter, final String server_path, final String savedFile, final ITransferCalculable calculateable) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createDownloadTask(cursor, ratelimiter, server_path, savedFile, calculateable):null;
	}

	/**
	 * Takes the same five values as createCloudp2pTaskGenerator, so one set of ids can yield both
	 * generators that createOtherFileDownloadProcessorFactory combines.
	 */
	public static  IFileInfoGenerator createCloudp2pFileInfoGenerator(final long bsFid, final long fileSize, final long fid, final int moduleId, final int conflictStrategy) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createCloudp2pFileInfoGenerator(bsFid, fileSize, fid, moduleId, conflictStrategy):null;
	}

	public static  ITaskGenerator createCloudp2pTaskGenerator(final long bsFid, final long fileSize, final long fid, final int moduleId, final int conflictStrategy) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createCloudp2pTaskGenerator(bsFid, fileSize, fid, moduleId, conflictStrategy):null;
	}

	/**
	 * The probationaryManager may come from createProbationaryManager or
	 * createProbationaryServiceInfo, either of which can itself return null.
	 */
	public static  IMultiTaskScheduler createDownloadTaskScheduler(final OnTransferNotificationListener listener, final IProbationary probationaryManager, final P2pTransmitter p2pTransmitter) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createDownloadTaskScheduler(listener, probationaryManager, p2pTransmitter):null;
	}

	/**
	 * Unlike createDownloadTaskScheduler, this takes only a notification listener and no
	 * probationary manager or p2p transmitter.
	 */
	public static  IMultiTaskScheduler createPreviewTaskScheduler(final OnTransferNotificationListener listener) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createPreviewTaskScheduler(listener):null;
	}

	public static  IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(final String mPath, final long mSize, final Processor.OnAddTaskListener addTaskListener, final int tag) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createLinkFileDownloadProcessorFactory(mPath, mSize, addTaskListener, tag):null;
	}

	public static  IProbationary createProbationaryManager() {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createProbationaryManager():null;
	}

	/**
	 * The jobScheduler is passed straight through; a null result again means no implementation was
	 * reached.
	 */
	public static  IProbationary createProbationaryServiceInfo(final JobScheduler jobScheduler) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createProbationaryServiceInfo(jobScheduler):null;
	}

	/**
	 * Returns null if no implementation exists; the tag and both listeners are passed through as
	 * given.
	 */
	public static  IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(final List<CloudFile> cloudFiles, final int tag, final OnProcessListener listener, final Processor.OnAddTaskListener addTaskListener) {
		final FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
		return gen != null? gen.createCloudFileDownloadProcessorFactory(cloudFiles, tag, listener, addTaskListener):null;
	}

}
