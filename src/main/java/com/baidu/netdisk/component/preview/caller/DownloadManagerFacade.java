/*
 * Forwards download-management requests to whatever FDDownloadManagerApiGen the
 * CommunicationManager proxy supplies. These include adding single or list download tasks,
 * pausing, resuming, removing and restarting tasks, and querying task counts or a task by id. Each
 * static method asks the singleton's proxy for an FDDownloadManagerApiGen on every call, keeps no
 * state of its own, and forwards its arguments unchanged. When the proxy yields null, void methods
 * do nothing, count-returning methods return -1, and getTaskByID returns null, so those values are
 * the only sign that a request was skipped.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

/**
 * Holds only static methods and no fields, so nothing is shared between calls except what the
 * proxy itself returns.
 */
public final  class DownloadManagerFacade{

	public static void addDownloadTaskNoToastAndPermission(final IDownloadable downloadable, final IDownloadProcessorFactory factory, final TaskResultReceiver receiver, final int previewtype) {
		// The proxy lookup is repeated in every method rather than cached, so each call uses
		// whatever implementation is available at that moment.
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		// Without this guard a missing implementation would throw NullPointerException; with it,
		// the request is silently dropped and the caller gets no signal.
		if(gen != null)
		gen.addDownloadTaskNoToastAndPermission(downloadable, factory, receiver, previewtype);
	}

	public static void addDownloadListTask(final Activity activity, final boolean showPreviewErrorToast, final List<? extends IDownloadable> downloadables, final IDownloadProcessorFactory factory, final TaskResultReceiver receiver, final int previewtype) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.addDownloadListTask(activity, showPreviewErrorToast, downloadables, factory, receiver, previewtype);
	}

	public static void addDownloadListTaskNoToastAndPermission(final List<? extends IDownloadable> downloadables, final IDownloadProcessorFactory factory, final TaskResultReceiver receiver, final int previewtype) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.addDownloadListTaskNoToastAndPermission(downloadables, factory, receiver, previewtype);
	}

	public static void addOpenDownloadListTask(final Activity activity, final List<? extends IDownloadable> downloadables, final IDownloadProcessorFactory factory, final int previewtype) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.addOpenDownloadListTask(activity, downloadables, factory, previewtype);
	}

	/**
	 * Same as the six-argument overload, but also hands an ITaskStateCallback through to the
	 * implementation.
	 */
	public static void addDownloadListTask(final Activity activity, final boolean showPreviewErrorToast, final List<? extends IDownloadable> downloadables, final IDownloadProcessorFactory factory, final TaskResultReceiver receiver, final int previewtype, final ITaskStateCallback callback) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.addDownloadListTask(activity, showPreviewErrorToast, downloadables, factory, receiver, previewtype, callback);
	}

	public static void addDownloadTask(final Activity activity, final IDownloadable downloadable, final IDownloadProcessorFactory factory, final TaskResultReceiver receiver, final int previewtype) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.addDownloadTask(activity, downloadable, factory, receiver, previewtype);
	}

	/**
	 * -1 is returned only when no implementation is available, which keeps it apart from a genuine
	 * count of zero.
	 */
	public static int getAllActiveTaskSize() {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		return gen != null? gen.getAllActiveTaskSize():-1;
	}

	public static int getAllProcessingTaskSize() {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		return gen != null? gen.getAllProcessingTaskSize():-1;
	}

	/**
	 * A null result can mean that no implementation was reached, so callers must null-check before
	 * using the task.
	 */
	public static TransferTask3 getTaskByID(final int downloadID) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		return gen != null? gen.getTaskByID(downloadID):null;
	}

	public static void startScheduler() {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.startScheduler();
	}

	/**
	 * As with the counters, -1 signals that no implementation was reached; any other value comes
	 * straight from the implementation.
	 */
	public static int pauseAllTasks() {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		return gen != null? gen.pauseAllTasks():-1;
	}

	public static int pauseAllTasksForPreview() {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		return gen != null? gen.pauseAllTasksForPreview():-1;
	}

	public static void pauseTask(final int downloadID) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.pauseTask(downloadID);
	}

	/**
	 * The varargs array is forwarded as is; calling with no arguments passes an empty array, not
	 * null.
	 */
	public static void reDownload(final long... uid) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.reDownload(uid);
	}

	/**
	 * The id list and the bRetainDB flag go through untouched; this method does not check the list
	 * for null, emptiness or duplicate ids.
	 */
	public static void removeTask(final List<Integer> downloadIds, final boolean bRetainDB) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.removeTask(downloadIds, bRetainDB);
	}

	public static void resumeToPending(final int downloadID) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.resumeToPending(downloadID);
	}

	public static void resumeToRunning(final int downloadID) {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.resumeToRunning(downloadID);
	}

	public static void startAllTasks() {
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.startAllTasks();
	}

	/**
	 * 重建所有下载任务
	 */

	public static void restartAllTasks() {
		// Follows the same null-guarded forwarding as the other methods, so a missing
		// implementation turns the restart into a no-op.
		final FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
		if(gen != null)
		gen.restartAllTasks();
	}

}
